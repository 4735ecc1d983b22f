/*
 * Mirrors each WebView load into the page: a start raises the page's showLoadingOnStart flag and
 * indicator, and a finish lowers both.
 */
package com.evronor.psaltirea;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Shows Custompage200459's refresh spinner while a page loads. */
final class Custompage200459WebViewClient extends WebViewClient {
    private final Custompage200459 page;

    Custompage200459WebViewClient(Custompage200459 page) {
        this.page = page;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // The flag is written first, so anything showLoadingIndicator reads already sees the load
        // as running.
        page.showLoadingOnStart = true;
        page.showLoadingIndicator();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        page.showLoadingOnStart = false;
        page.hideLoadingIndicator();
    }
}
