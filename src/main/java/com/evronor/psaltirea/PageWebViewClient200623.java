/*
 * Mirrors the WebView's load lifecycle onto Custompage200623: each page start sets the
 * showProgress flag and calls startProgress, and each page finish clears that flag and calls
 * stopProgress.
 */
package com.evronor.psaltirea;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Shows Custompage200623's refresh spinner while a page loads. */
final class PageWebViewClient200623 extends WebViewClient {
    private final Custompage200623 page;

    PageWebViewClient200623(Custompage200623 page) {
        this.page = page;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Raised before startProgress runs, and it stays true until onPageFinished clears it.
        page.showProgress = true;
        page.startProgress();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        page.showProgress = false;
        page.stopProgress();
    }
}
