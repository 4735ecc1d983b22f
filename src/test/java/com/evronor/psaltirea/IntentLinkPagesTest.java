/*
 * Checks the clients that Custompage200608-200611 attach to their WebView. The chrome client shows
 * the spinner below full progress, raises the storage quota and grants location without a dialog.
 * The view client starts the activity an intent link names and survives links that nothing
 * handles. The download listener wraps its viewer intent in a chooser.
 */
package com.evronor.psaltirea;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.RuntimeEnvironment;

import java.util.Collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Custompage200608-200611 hold their own clients: progress, quota, location, intent links, chooser. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class IntentLinkPagesTest {
    private final Class<? extends Activity> pageClass;

    public IntentLinkPagesTest(String label, Class<? extends Activity> pageClass) {
        this.pageClass = pageClass;
    }

    @Parameters(name = "{0}")
    public static Collection<Object[]> pages() {
        // Indexes 8 to 11 of OWN_CLIENTS; DownloadTest leaves these pages out because of the
        // chooser case tested here.
        return Pages.parameters(Pages.OWN_CLIENTS.subList(8, 12));
    }

    @Test
    public void chromeClientShowsProgressDoublesTheQuotaAndGrantsLocation() {
        Activity page = Pages.start(pageClass);
        Menu menu = Pages.menu(page);
        WebChromeClient client = Pages.webView(page).getWebChromeClient();
        // A null WebView is passed, so the progress handling must not dereference it. At 40 the
        // refresh item carries a ProgressBar, and at 100 it has none.
        client.onProgressChanged(null, 40);
        assertTrue(menu.findItem(R.id.refresh).getActionView() instanceof ProgressBar);
        client.onProgressChanged(null, 100);
        assertNull(menu.findItem(R.id.refresh).getActionView());

        final long[] quota = new long[1];
        // The arguments are quota 0, estimated size 3000 and total quota 0; the updater must
        // receive 6000, which is twice the estimated size in this case.
        client.onExceededDatabaseQuota("file:///x", "db", 0, 3000, 0, new WebStorage.QuotaUpdater() {
            @Override
            public void updateQuota(long newQuota) {
                quota[0] = newQuota;
            }
        });
        assertEquals(6000, quota[0]);

        final boolean[] allowed = new boolean[2];
        // The answer must arrive before this call returns, allowing the origin without retaining
        // the choice.
        client.onGeolocationPermissionsShowPrompt("http://localhost", new GeolocationPermissions.Callback() {
            @Override
            public void invoke(String origin, boolean allow, boolean retain) {
                allowed[0] = allow;
                allowed[1] = retain;
            }
        });
        assertTrue(allowed[0]);
        assertFalse(allowed[1]);
    }

    @Test
    public void intentLinkStartsTheComponentItNames() {
        Activity page = Pages.start(pageClass);
        WebView webView = page.findViewById(R.id.webView1);
        // Only Custompage200609's links carry an explicit component; for the other pages the
        // started intent must still name org.example.reader/.Main without one.
        String component = pageClass == Custompage200609.class ? "component=org.example.reader/.Main;" : "";
        assertTrue(Pages.webView(page).getWebViewClient().shouldOverrideUrlLoading(webView,
                "intent://psalm/1#Intent;scheme=psaltirea;package=org.example.reader;" + component + "end"));
        assertEquals("org.example.reader/org.example.reader.Main",
                shadowOf(page).getNextStartedActivity().getComponent().flattenToString());
        // This form names the package as the URI host instead of in a package= field.
        assertTrue(Pages.webView(page).getWebViewClient().shouldOverrideUrlLoading(webView,
                "intent://org.example.reader/psalm/1#Intent;scheme=psaltirea;" + component + "end"));
        assertEquals("org.example.reader/org.example.reader.Main",
                shadowOf(page).getNextStartedActivity().getComponent().flattenToString());
    }

    @Test
    public void intentLinkThatNamesNoAppOrThatNoAppTakesLeavesThePageRunning() {
        // Makes starting an intent that nothing resolves throw ActivityNotFoundException.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Activity page = Pages.start(pageClass);
        WebView webView = page.findViewById(R.id.webView1);
        // The first link names no app at all, and the second names a package that nothing resolves
        // here; each must still be overridden.
        for (String link : new String[] {"intent:#Intent;action=android.intent.action.VIEW;end",
                "intent://psalm/1#Intent;scheme=psaltirea;package=org.example.reader;end"}) {
            assertTrue(link, Pages.webView(page).getWebViewClient().shouldOverrideUrlLoading(webView, link));
        }
        assertFalse(page.isFinishing());
    }

    @Test
    public void downloadOpensAChooserAroundAViewer() {
        Activity page = Pages.start(pageClass);
        Pages.webView(page).getDownloadListener().onDownloadStart(
                "http://localhost/psalm.pdf", "agent", "attachment", "application/pdf", 10);
        // The outer intent is ACTION_CHOOSER, and the viewer travels in its EXTRA_INTENT.
        Intent chooser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://localhost/psalm.pdf", view.getDataString());
    }
}
