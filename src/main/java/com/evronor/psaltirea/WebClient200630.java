/*
 * Mirrors the WebView's load lifecycle onto Custompage200630: each page start sets
 * showProgressOnMenu and calls showProgress, and each page finish clears that flag and calls
 * hideProgress.
 */
package com.evronor.psaltirea;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Shows Custompage200630's refresh spinner while a page loads. */
final class WebClient200630 extends WebViewClient {
    private final Custompage200630 page;

    WebClient200630(Custompage200630 page) {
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
