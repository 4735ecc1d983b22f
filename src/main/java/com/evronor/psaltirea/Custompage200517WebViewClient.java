/*
 * Drives Custompage200517's load indicator from WebView callbacks: a load start sets
 * progressOnCreate and calls showRefreshProgress, and a finished load clears the flag and calls
 * hideRefreshProgress.
 */
package com.evronor.psaltirea;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Shows Custompage200517's refresh spinner while a page loads. */
final class Custompage200517WebViewClient extends WebViewClient {
    private final Custompage200517 page;

    Custompage200517WebViewClient(Custompage200517 page) {
        this.page = page;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Set first, so the flag already reads true while showRefreshProgress runs.
        page.progressOnCreate = true;
        page.showRefreshProgress();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        page.progressOnCreate = false;
        page.hideRefreshProgress();
    }
}
