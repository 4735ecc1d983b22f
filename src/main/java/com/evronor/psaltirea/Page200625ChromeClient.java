/*
 * Answers each WebView geolocation prompt without a dialog, from Custompage200625's
 * geolocationEnabled as read at prompt time.
 */
package com.evronor.psaltirea;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

/** Answers Custompage200625's geolocation prompts with the page's own setting. */
final class Page200625ChromeClient extends WebChromeClient {
    private final Custompage200625 page;

    Page200625ChromeClient(Custompage200625 page) {
        this.page = page;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // With retain false the answer is not stored, so later requests ask again.
        callback.invoke(origin, page.geolocationEnabled, false);
    }
}
