/*
 * Mirrors each WebView load into the page: a start raises the page's progress flag and spinner,
 * and a finish lowers both.
 */
package com.evronor.psaltirea;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Shows Custompage200426's refresh spinner while a page loads. */
final class Custompage200426WebViewClient extends WebViewClient {
    private final Custompage200426 page;

    Custompage200426WebViewClient(Custompage200426 page) {
        this.page = page;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // The flag is written first, so anything showActionProgress reads already sees the load as
        // running.
        page.showProgress = true;
        page.showActionProgress();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        page.showProgress = false;
        page.hideActionProgress();
    }
}
