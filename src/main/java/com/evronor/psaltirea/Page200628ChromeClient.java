/*
 * Answers each WebView geolocation prompt without a dialog, from Custompage200628's
 * geolocationEnabled as read at prompt time.
 */
package com.evronor.psaltirea;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

/** Answers Custompage200628's geolocation prompts with the page's own setting. */
final class Page200628ChromeClient extends WebChromeClient {
    private final Custompage200628 page;

    Page200628ChromeClient(Custompage200628 page) {
        this.page = page;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // With retain false the answer is not stored, so later requests ask again.
        callback.invoke(origin, page.geolocationEnabled, false);
    }
}
