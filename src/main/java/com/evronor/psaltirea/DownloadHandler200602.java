package com.evronor.psaltirea;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/** Hands a file that Custompage200602 downloads to an app that can open it. */
final class DownloadHandler200602 implements DownloadListener {
    private final Custompage200602 page;

    DownloadHandler200602(Custompage200602 page) {
        this.page = page;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
            long contentLength) {
        // The MIME type and file name are not passed on; the opening app gets only the URL and
        // fetches the file itself.
        try {
            page.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // No installed app opens this file
        }
    }
}
