/*
 * Relays the page's geolocation flag to WebView whenever a site requests location.
 */
package com.evronor.psaltirea;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

/** Answers Custompage200632's geolocation prompts with the page's own setting. */
final class ChromeClient200632 extends WebChromeClient {
    private final Custompage200632 page;

    ChromeClient200632(Custompage200632 page) {
        this.page = page;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // Read at prompt time; the final false keeps WebView from retaining the answer, so each
        // request is decided afresh.
        callback.invoke(origin, page.geolocationEnabled, false);
    }
}
