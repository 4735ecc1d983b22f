/*
 * Mirrors the WebView's load lifecycle onto Custompage200629: each page start sets
 * showProgressOnMenu and calls showProgress, and each page finish clears that flag and calls
 * hideProgress.
 */
package com.evronor.psaltirea;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Shows Custompage200629's refresh spinner while a page loads. */
final class WebClient200629 extends WebViewClient {
    private final Custompage200629 page;

    WebClient200629(Custompage200629 page) {
        this.page = page;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Raised before showProgress runs, and it stays true until onPageFinished clears it.
        page.showProgressOnMenu = true;
        page.showProgress();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        page.showProgressOnMenu = false;
        page.hideProgress();
    }
}
