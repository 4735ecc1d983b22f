/*
 * Mirrors the WebView's load lifecycle onto Custompage200600: each page start sets progressPending
 * and calls showProgress, and each page finish clears that flag and calls hideProgress.
 */
package com.evronor.psaltirea;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Shows Custompage200600's refresh spinner while a page loads. */
final class PageWebViewClient200600 extends WebViewClient {
    private final Custompage200600 page;

    PageWebViewClient200600(Custompage200600 page) {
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
