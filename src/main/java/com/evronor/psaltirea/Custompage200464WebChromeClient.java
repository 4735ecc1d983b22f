/*
 * Relays the page's geolocation flag to WebView whenever a site requests location access.
 */
package com.evronor.psaltirea;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

/** Answers Custompage200464's geolocation prompts with the page's own setting. */
final class Custompage200464WebChromeClient extends WebChromeClient {
    private final Custompage200464 page;

    Custompage200464WebChromeClient(Custompage200464 page) {
        this.page = page;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // Read at prompt time; the final false keeps WebView from retaining the answer, so each
        // request is decided afresh.
        callback.invoke(origin, page.geolocationEnabled, false);
    }
}
