/*
 * Reads page.geolocationEnabled afresh on each prompt, so changing that field affects later
 * requests.
 */
package com.evronor.psaltirea;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

/** Answers Custompage200539's geolocation prompts with the page's own setting. */
final class Custompage200539ChromeClient extends WebChromeClient {
    private final Custompage200539 page;

    Custompage200539ChromeClient(Custompage200539 page) {
        this.page = page;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // Passing false as the retain argument stops WebView from storing the answer, so later
        // requests from the origin prompt again.
        callback.invoke(origin, page.geolocationEnabled, false);
    }
}
