/*
 * Answers WebView geolocation prompts for Custompage200427 from its geolocationEnabled field, read
 * at each prompt.
 */
package com.evronor.psaltirea;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

/** Answers Custompage200427's geolocation prompts with the page's own setting. */
final class Page200427ChromeClient extends WebChromeClient {
    private final Custompage200427 page;

    Page200427ChromeClient(Custompage200427 page) {
        this.page = page;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // Retain false keeps this answer only for the current page, so later pages prompt again.
        callback.invoke(origin, page.geolocationEnabled, false);
    }
}
