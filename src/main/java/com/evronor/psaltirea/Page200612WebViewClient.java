/*
 * Drives Custompage200612's action spinner from WebView load events: shown when a load starts,
 * hidden when it finishes.
 */
package com.evronor.psaltirea;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Shows Custompage200612's refresh spinner while a page loads. */
final class Page200612WebViewClient extends WebViewClient {
    private final Custompage200612 page;

    Page200612WebViewClient(Custompage200612 page) {
        this.page = page;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // showProgressOnMenuCreate is already true when showActionProgress runs; onPageFinished
        // sets it false before hiding the spinner.
        page.showProgressOnMenuCreate = true;
        page.showActionProgress();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        page.showProgressOnMenuCreate = false;
        page.hideActionProgress();
    }
}
