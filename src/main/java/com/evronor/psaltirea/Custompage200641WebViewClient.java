/*
 * Drives Custompage200641's spinner from WebView load events: shown when a load starts, hidden
 * when it finishes.
 */
package com.evronor.psaltirea;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Shows Custompage200641's refresh spinner while a page loads. */
final class Custompage200641WebViewClient extends WebViewClient {
    private final Custompage200641 page;

    Custompage200641WebViewClient(Custompage200641 page) {
        this.page = page;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // The flag is already true when showProgress runs; onPageFinished sets it false before
        // hiding the spinner.
        page.showProgressOnCreate = true;
        page.showProgress();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        page.showProgressOnCreate = false;
        page.hideProgress();
    }
}
