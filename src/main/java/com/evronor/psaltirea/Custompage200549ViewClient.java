/*
 * Mirrors WebView page-load callbacks onto Custompage200549: the showProgress field and the
 * refresh progress go on at start and off at finish.
 */
package com.evronor.psaltirea;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Shows Custompage200549's refresh spinner while a page loads. */
final class Custompage200549ViewClient extends WebViewClient {
    private final Custompage200549 page;

    Custompage200549ViewClient(Custompage200549 page) {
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
