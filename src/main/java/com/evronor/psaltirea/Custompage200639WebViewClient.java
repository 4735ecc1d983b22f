/*
 * Mirrors WebView page-load callbacks onto Custompage200639: showProgressOnCreate and the progress
 * view go on when a load starts and off when it finishes.
 */
package com.evronor.psaltirea;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Shows Custompage200639's refresh spinner while a page loads. */
final class Custompage200639WebViewClient extends WebViewClient {
    private final Custompage200639 page;

    Custompage200639WebViewClient(Custompage200639 page) {
        this.page = page;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Set before showProgress, so showProgressOnCreate already reads true when that call runs.
        page.showProgressOnCreate = true;
        page.showProgress();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        page.showProgressOnCreate = false;
        page.hideProgress();
    }
}
