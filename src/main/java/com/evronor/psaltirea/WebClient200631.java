/*
 * Mirrors WebView load state onto Custompage200631's refresh item: a page start raises
 * showProgressOnMenu and shows the spinner, and a page finish lowers the flag and hides the
 * spinner.
 */
package com.evronor.psaltirea;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Shows Custompage200631's refresh spinner while a page loads. */
final class WebClient200631 extends WebViewClient {
    private final Custompage200631 page;

    WebClient200631(Custompage200631 page) {
        this.page = page;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // The flag keeps the loading state on the page, so a menu built after loading began can
        // still show the spinner.
        page.showProgressOnMenu = true;
        page.showProgress();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        page.showProgressOnMenu = false;
        page.hideProgress();
    }
}
