/*
 * Drives Custompage200431's refresh spinner from WebView load events: shown when a load starts,
 * hidden when it finishes.
 */
package com.evronor.psaltirea;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Shows Custompage200431's refresh spinner while a page loads. */
final class Page200431WebViewClient extends WebViewClient {
    private final Custompage200431 page;

    Page200431WebViewClient(Custompage200431 page) {
        this.page = page;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // progressVisible is already true when showRefreshProgress runs; onPageFinished sets it
        // false before hiding.
        page.progressVisible = true;
        page.showRefreshProgress();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        page.progressVisible = false;
        page.hideRefreshProgress();
    }
}
