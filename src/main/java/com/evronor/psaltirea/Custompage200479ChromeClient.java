/*
 * Grants or refuses each geolocation prompt at once from Custompage200479's geolocationEnabled
 * field, showing no dialog.
 */
package com.evronor.psaltirea;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

/** Answers Custompage200479's geolocation prompts with the page's own setting. */
final class Custompage200479ChromeClient extends WebChromeClient {
    private final Custompage200479 page;

    Custompage200479ChromeClient(Custompage200479 page) {
        this.page = page;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // Retain false stores no answer, so every later request from the origin rereads
        // geolocationEnabled.
        callback.invoke(origin, page.geolocationEnabled, false);
    }
}
