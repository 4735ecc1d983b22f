/*
 * Grants or refuses each geolocation prompt at once from Custompage200488's geolocationEnabled
 * field, showing no dialog.
 */
package com.evronor.psaltirea;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

/** Answers Custompage200488's geolocation prompts with the page's own setting. */
final class Custompage200488WebChromeClient extends WebChromeClient {
    private final Custompage200488 page;

    Custompage200488WebChromeClient(Custompage200488 page) {
        this.page = page;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // Retain false stores no answer, so every later request from the origin rereads
        // geolocationEnabled.
        callback.invoke(origin, page.geolocationEnabled, false);
    }
}
