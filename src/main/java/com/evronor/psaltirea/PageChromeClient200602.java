/*
 * Answers each WebView geolocation prompt without a dialog, from Custompage200602's
 * geolocationEnabled as read at prompt time.
 */
package com.evronor.psaltirea;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

/** Answers Custompage200602's geolocation prompts with the page's own setting. */
final class PageChromeClient200602 extends WebChromeClient {
    private final Custompage200602 page;

    PageChromeClient200602(Custompage200602 page) {
        this.page = page;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // With retain false the answer is not stored, so later requests ask again.
        callback.invoke(origin, page.geolocationEnabled, false);
    }
}
