/*
 * Mirrors WebView page-load callbacks onto Custompage200521: progressOnCreate and the refresh
 * progress go on when a load starts and off when it finishes, both on the UI thread.
 */
package com.evronor.psaltirea;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Shows Custompage200521's refresh spinner while a page loads. */
final class Custompage200521WebViewClient extends WebViewClient {
    private final Custompage200521 page;

    Custompage200521WebViewClient(Custompage200521 page) {
        this.page = page;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Set before showRefreshProgress, so progressOnCreate already reads true when that call
        // runs.
        page.progressOnCreate = true;
        page.showRefreshProgress();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        page.progressOnCreate = false;
        page.hideRefreshProgress();
    }
}
