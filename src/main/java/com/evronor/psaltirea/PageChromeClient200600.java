/*
 * Answers each WebView geolocation prompt without a dialog, from Custompage200600's
 * geolocationEnabled as read at prompt time.
 */
package com.evronor.psaltirea;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

/** Answers Custompage200600's geolocation prompts with the page's own setting. */
final class PageChromeClient200600 extends WebChromeClient {
    private final Custompage200600 page;

    PageChromeClient200600(Custompage200600 page) {
        this.page = page;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // With retain false the answer is not stored, so later requests ask again.
        callback.invoke(origin, page.geolocationEnabled, false);
    }
}
