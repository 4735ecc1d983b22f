/*
 * Drives Custompage200609's WebView client with two links. A file URL inside its asset folder must
 * not be overridden and must end up as the last loaded URL. An http URL must be overridden and
 * sent out as an ACTION_VIEW intent. A second case turns on activity checking so the outgoing
 * intent resolves to nothing, and the page must keep running.
 */
package com.evronor.psaltirea;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Custompage200609 keeps file links in its WebView and hands web links to a browser. */
@RunWith(RobolectricTestRunner.class)
public class FileLinkPageTest {

    @Test
    public void fileLinkStaysAndWebLinkGoesToAViewer() {
        Activity page = Pages.start(Custompage200609.class);
        WebView webView = page.findViewById(R.id.webView1);
        // False means the client keeps the link in the WebView rather than handing it to another
        // app.
        assertFalse(Pages.webView(page).getWebViewClient().shouldOverrideUrlLoading(webView,
                "file:///android_asset/Custompage200609/psalm.html"));
        assertEquals("file:///android_asset/Custompage200609/psalm.html", Pages.webView(page).getLastLoadedUrl());
        assertTrue(Pages.webView(page).getWebViewClient().shouldOverrideUrlLoading(webView, "http://localhost/"));
        Intent view = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://localhost/", view.getDataString());
    }

    @Test
    public void webLinkThatNoAppTakesLeavesThePageRunning() {
        // Makes the web link's intent throw ActivityNotFoundException, which the client must
        // absorb.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Activity page = Pages.start(Custompage200609.class);
        WebView webView = page.findViewById(R.id.webView1);
        assertTrue(Pages.webView(page).getWebViewClient().shouldOverrideUrlLoading(webView, "http://localhost/"));
        assertFalse(page.isFinishing());
    }
}
