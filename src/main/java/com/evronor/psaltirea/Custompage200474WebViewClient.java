/*
 * Drives Custompage200474's load indicator from WebView callbacks: a load start sets
 * showProgressOnMenu and calls showProgress, and a finished load clears the flag and calls
 * hideProgress.
 */
package com.evronor.psaltirea;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Shows Custompage200474's refresh spinner while a page loads. */
final class Custompage200474WebViewClient extends WebViewClient {
    private final Custompage200474 page;

    Custompage200474WebViewClient(Custompage200474 page) {
        this.page = page;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Set first, so the flag already reads true while showProgress runs.
        page.showProgressOnMenu = true;
        page.showProgress();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        page.showProgressOnMenu = false;
        page.hideProgress();
    }
}
