package com.evronor.psaltirea;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/** Hands a file that Custompage200601 downloads to an app that can open it. */
final class DownloadHandler200601 implements DownloadListener {
    private final Custompage200601 page;

    DownloadHandler200601(Custompage200601 page) {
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
