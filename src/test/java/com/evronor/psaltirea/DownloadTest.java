/*
 * Runs every page except Custompage200608-200611 through its WebView's download listener. A PDF
 * download must start an ACTION_VIEW intent whose data is the download URL, and a download that no
 * installed app can open must leave the page running.
 */
package com.evronor.psaltirea;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Each page's download listener hands the file to an app that can open it (200608-200611: IntentLinkPagesTest). */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class DownloadTest {
    private final Class<? extends Activity> pageClass;

    public DownloadTest(String label, Class<? extends Activity> pageClass) {
        this.pageClass = pageClass;
    }

    @Parameters(name = "{0}")
    public static Collection<Object[]> pages() {
        List<Class<? extends Activity>> pages = new ArrayList<Class<? extends Activity>>(Pages.ALL);
        // Indexes 8 to 11 of OWN_CLIENTS are Custompage200608-200611, whose listener wraps the
        // viewer in a chooser instead; IntentLinkPagesTest covers them.
        pages.removeAll(Pages.OWN_CLIENTS.subList(8, 12));
        return Pages.parameters(pages);
    }

    @Test
    public void downloadIsHandedToAViewer() {
        Activity page = Pages.start(pageClass);
        Pages.webView(page).getDownloadListener().onDownloadStart(
                "http://localhost/psalm.pdf", "agent", "attachment", "application/pdf", 10);
        // The started intent must be the viewer itself, not a chooser around it.
        Intent view = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://localhost/psalm.pdf", view.getDataString());
    }

    @Test
    public void downloadThatNoAppOpensLeavesThePageRunning() {
        // With activity checking on, starting an intent that nothing resolves throws
        // ActivityNotFoundException, so the listener has to absorb it for the page to stay alive.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Activity page = Pages.start(pageClass);
        Pages.webView(page).getDownloadListener().onDownloadStart(
                "http://localhost/psalm.pdf", "agent", "attachment", "application/pdf", 10);
        assertFalse(page.isFinishing());
    }
}
