package com.evronor.psaltirea;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/** Hands a file that Custompage200565 downloads to an app that can open it. */
final class Custompage200565DownloadListener implements DownloadListener {
    private final Custompage200565 page;

    Custompage200565DownloadListener(Custompage200565 page) {
        this.page = page;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
            long contentLength) {
        // Only the URL is used; user agent, content disposition, MIME type and length are ignored,
        // and with no app able to open it the download is dropped silently.
        try {
            page.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // No installed app opens this file
        }
    }
}
