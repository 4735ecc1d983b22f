/*
 * Checks the chrome and view clients of Custompage200512-200516. An alert must appear as a dialog
 * holding the script's message, and its JsResult must be confirmed at once. The refresh spinner
 * must follow the page's progressEnabled field, which the test flips by reflection, except that a
 * finished page always clears it.
 */
package com.evronor.psaltirea;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.Menu;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Custompage200512-200516 hold their own clients: alerts and a spinner that follows progressEnabled. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class JsAlertPagesTest {
    private final Class<? extends Activity> pageClass;

    public JsAlertPagesTest(String label, Class<? extends Activity> pageClass) {
        this.pageClass = pageClass;
    }

    @Parameters(name = "{0}")
    public static Collection<Object[]> pages() {
        // Indexes 0 to 3 of OWN_CLIENTS are Custompage200512-200516.
        return Pages.parameters(Pages.OWN_CLIENTS.subList(0, 4));
    }

    @Test
    public void alertShowsTheMessageAndConfirmsAtOnce() {
        Activity page = Pages.start(pageClass);
        final boolean[] completed = new boolean[1];
        // The receiver records completion, so the test can see whether the client finished the
        // result.
        JsResult result = new JsResult(new JsResult.ResultReceiver() {
            @Override
            public void onJsResultComplete(JsResult result) {
                completed[0] = true;
            }
        });
        // True says the client handled the alert itself. Completion and a positive result must
        // already hold before any button is pressed.
        assertTrue(Pages.webView(page).getWebChromeClient().onJsAlert(null, "file:///x", "Amin", result));
        assertTrue(completed[0]);
        assertTrue(result.getResult());
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        assertEquals("Amin", ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void spinnerFollowsProgressEnabledAndAFinishedPageAlwaysClearsIt() throws Exception {
        Activity page = Pages.start(pageClass);
        Menu menu = Pages.menu(page);
        WebViewClient viewClient = Pages.webView(page).getWebViewClient();
        WebChromeClient chromeClient = Pages.webView(page).getWebChromeClient();
        // With progressEnabled at its start value, neither a page start nor 50 percent progress
        // may show the spinner.
        viewClient.onPageStarted(null, "file:///x", null);
        chromeClient.onProgressChanged(null, 50);
        assertNull(menu.findItem(R.id.refresh).getActionView());

        // getDeclaredField finds only fields declared on pageClass itself, and with no
        // setAccessible call the field must be reachable from this package.
        pageClass.getDeclaredField("progressEnabled").setBoolean(page, true);
        viewClient.onPageStarted(null, "file:///x", null);
        assertTrue(menu.findItem(R.id.refresh).getActionView() instanceof ProgressBar);
        // While the flag is enabled, 100 percent hides the spinner and a later value below 100
        // shows it again.
        chromeClient.onProgressChanged(null, 100);
        assertNull(menu.findItem(R.id.refresh).getActionView());
        chromeClient.onProgressChanged(null, 50);
        assertTrue(menu.findItem(R.id.refresh).getActionView() instanceof ProgressBar);

        // After the flag is turned off, onPageFinished must clear the spinner regardless of the
        // flag, even when given a null WebView.
        pageClass.getDeclaredField("progressEnabled").setBoolean(page, false);
        viewClient.onPageFinished(null, "file:///x");
        assertNull(menu.findItem(R.id.refresh).getActionView());
        assertFalse(page.isFinishing());
    }
}
