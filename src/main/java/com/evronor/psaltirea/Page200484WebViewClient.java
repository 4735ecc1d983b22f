/*
 * Drives Custompage200484's spinner from WebView load events: shown when a load starts, hidden
 * when it finishes.
 */
package com.evronor.psaltirea;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Shows Custompage200484's refresh spinner while a page loads. */
final class Page200484WebViewClient extends WebViewClient {
    private final Custompage200484 page;

    Page200484WebViewClient(Custompage200484 page) {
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
