/*
 * Drives Custompage200486's spinner from WebView load events: shown when a load starts, hidden
 * when it finishes.
 */
package com.evronor.psaltirea;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Shows Custompage200486's refresh spinner while a page loads. */
final class Page200486WebViewClient extends WebViewClient {
    private final Custompage200486 page;

    Page200486WebViewClient(Custompage200486 page) {
        this.page = page;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // progressOnMenuCreate is already true when showProgress runs; onPageFinished sets it
        // false before hiding the spinner.
        page.progressOnMenuCreate = true;
        page.showProgress();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        page.progressOnMenuCreate = false;
        page.hideProgress();
    }
}
