/*
 * Mirrors the WebView's load lifecycle onto Custompage200613: each page start sets
 * showProgressOnMenuCreate and calls showActionProgress, and each page finish clears that flag and
 * calls hideActionProgress.
 */
package com.evronor.psaltirea;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Shows Custompage200613's refresh spinner while a page loads. */
final class Page200613WebViewClient extends WebViewClient {
    private final Custompage200613 page;

    Page200613WebViewClient(Custompage200613 page) {
        this.page = page;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Raised before showActionProgress runs, and it stays true until onPageFinished clears it.
        page.showProgressOnMenuCreate = true;
        page.showActionProgress();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        page.showProgressOnMenuCreate = false;
        page.hideActionProgress();
    }
}
