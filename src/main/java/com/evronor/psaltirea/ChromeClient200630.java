/*
 * Relays the page's geolocation flag to WebView whenever a site requests location.
 */
package com.evronor.psaltirea;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

/** Answers Custompage200630's geolocation prompts with the page's own setting. */
final class ChromeClient200630 extends WebChromeClient {
    private final Custompage200630 page;

    ChromeClient200630(Custompage200630 page) {
        this.page = page;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // Read at prompt time; the final false keeps WebView from retaining the answer, so each
        // request is decided afresh.
        callback.invoke(origin, page.geolocationEnabled, false);
    }
}
