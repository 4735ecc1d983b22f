/*
 * Answers WebView geolocation prompts for Custompage200640 from its geolocationEnabled field, read
 * anew at each prompt.
 */
package com.evronor.psaltirea;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

/** Answers Custompage200640's geolocation prompts with the page's own setting. */
final class Custompage200640ChromeClient extends WebChromeClient {
    private final Custompage200640 page;

    Custompage200640ChromeClient(Custompage200640 page) {
        this.page = page;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // Retain false keeps this answer only for the current page, so later pages prompt again.
        callback.invoke(origin, page.geolocationEnabled, false);
    }
}
