/*
 * Mirrors WebView page-load callbacks onto Custompage200598: progressVisible and the action-bar
 * progress go on when a load starts and off when it finishes.
 */
package com.evronor.psaltirea;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Shows Custompage200598's refresh spinner while a page loads. */
final class Custompage200598WebViewClient extends WebViewClient {
    private final Custompage200598 page;

    Custompage200598WebViewClient(Custompage200598 page) {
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
