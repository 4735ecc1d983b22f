/*
 * Mirrors WebView page-load callbacks onto Custompage200543: the loading field and the progress
 * view go on at start and off at finish.
 */
package com.evronor.psaltirea;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Shows Custompage200543's refresh spinner while a page loads. */
final class Custompage200543ViewClient extends WebViewClient {
    private final Custompage200543 page;

    Custompage200543ViewClient(Custompage200543 page) {
        this.page = page;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Set before showProgress, so loading already reads true when that call runs.
        page.loading = true;
        page.showProgress();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        page.loading = false;
        page.hideProgress();
    }
}
