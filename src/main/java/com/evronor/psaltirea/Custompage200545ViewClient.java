/*
 * Mirrors WebView page-load callbacks onto Custompage200545: the showProgress field and the
 * refresh progress go on at start and off at finish.
 */
package com.evronor.psaltirea;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Shows Custompage200545's refresh spinner while a page loads. */
final class Custompage200545ViewClient extends WebViewClient {
    private final Custompage200545 page;

    Custompage200545ViewClient(Custompage200545 page) {
        this.page = page;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Set before showRefreshProgress, so the showProgress field already reads true when that
        // call runs.
        page.showProgress = true;
        page.showRefreshProgress();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        page.showProgress = false;
        page.hideRefreshProgress();
    }
}
