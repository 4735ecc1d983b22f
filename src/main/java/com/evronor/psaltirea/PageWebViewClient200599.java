/*
 * Mirrors the WebView's load lifecycle onto Custompage200599: each page start sets progressPending
 * and calls showProgress, and each page finish clears that flag and calls hideProgress.
 */
package com.evronor.psaltirea;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Shows Custompage200599's refresh spinner while a page loads. */
final class PageWebViewClient200599 extends WebViewClient {
    private final Custompage200599 page;

    PageWebViewClient200599(Custompage200599 page) {
        this.page = page;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Raised before showProgress runs, and it stays true until onPageFinished clears it.
        page.progressPending = true;
        page.showProgress();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        page.progressPending = false;
        page.hideProgress();
    }
}
