/*
 * Drives Custompage200489's load indicator from WebView callbacks: a load start sets its
 * showProgress flag and calls showProgressIndicator, and a finished load clears the flag and calls
 * hideProgressIndicator.
 */
package com.evronor.psaltirea;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Shows Custompage200489's refresh spinner while a page loads. */
final class Custompage200489WebViewClient extends WebViewClient {
    private final Custompage200489 page;

    Custompage200489WebViewClient(Custompage200489 page) {
        this.page = page;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Set first, so the flag already reads true while showProgressIndicator runs.
        page.showProgress = true;
        page.showProgressIndicator();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        page.showProgress = false;
        page.hideProgressIndicator();
    }
}
