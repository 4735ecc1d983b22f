/*
 * Answers WebView geolocation prompts for Custompage200641 from its geolocationEnabled field, read
 * anew at each prompt.
 */
package com.evronor.psaltirea;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

/** Answers Custompage200641's geolocation prompts with the page's own setting. */
final class Custompage200641ChromeClient extends WebChromeClient {
    private final Custompage200641 page;

    Custompage200641ChromeClient(Custompage200641 page) {
        this.page = page;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // Retain false keeps this answer only for the current page, so later pages prompt again.
        callback.invoke(origin, page.geolocationEnabled, false);
    }
}
