/*
 * Mirrors WebView page-load callbacks onto Custompage200565: progressVisible and the action-bar
 * progress go on when a load starts and off when it finishes.
 */
package com.evronor.psaltirea;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Shows Custompage200565's refresh spinner while a page loads. */
final class Custompage200565WebViewClient extends WebViewClient {
    private final Custompage200565 page;

    Custompage200565WebViewClient(Custompage200565 page) {
        this.page = page;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Set before showActionProgress, so progressVisible already reads true when that call
        // runs; onPageFinished clears it the same way.
        page.progressVisible = true;
        page.showActionProgress();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        page.progressVisible = false;
        page.hideActionProgress();
    }
}
