/*
 * Runs the behaviour shared by all pages over every class in Pages.ALL. The cases cover the
 * default asset URL and its string resource, the NAVIGATION_PAGE extra, and restoring a visited
 * page from saved state. They also cover the two-item menu and its refresh, back stepping through
 * history before finishing, Up returning to PageList, and the About dialog that appears on its own
 * only at the first start.
 */
package com.evronor.psaltirea;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.Arrays;
import java.util.Collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What every page does, run over every page. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class PagesTest {
    private final Class<? extends Activity> pageClass;

    public PagesTest(String label, Class<? extends Activity> pageClass) {
        this.pageClass = pageClass;
    }

    @Parameters(name = "{0}")
    public static Collection<Object[]> pages() {
        return Pages.parameters(Pages.ALL);
    }

    @Test
    public void loadsItsContentFromTheApk() throws Exception {
        Activity page = Pages.start(pageClass);
        // The URL a page loads comes from a string resource named after the class, for example
        // Custompage200416_webview_content. That URL must equal the asset's index.html URL.
        String content = page.getString(page.getResources().getIdentifier(
                pageClass.getSimpleName() + "_webview_content", "string", page.getPackageName()));
        assertEquals(Pages.defaultContent(page), content);
        assertEquals(content, Pages.webView(page).getLastLoadedUrl());
        // AssetManager.open throws IOException if the file is missing, which fails the test.
        assertNotNull(page.getAssets().open(pageClass.getSimpleName() + "/index.html"));
    }

    @Test
    public void navigationPageExtraLoadsThatAssetAndAnEmptyOneCountsAsNone() {
        Activity page = Pages.controller(pageClass, "/x.html").setup().get();
        assertEquals("file:///android_asset/" + pageClass.getSimpleName() + "/x.html",
                Pages.webView(page).getLastLoadedUrl());
        // An empty extra must behave like no extra and load the default content.
        page = Pages.controller(pageClass, "").setup().get();
        assertEquals(Pages.defaultContent(page), Pages.webView(page).getLastLoadedUrl());
    }

    @Test
    public void savedStateIsRestoredInsteadOfLoadingAlsoWithAnExtra() {
        // The loop runs without and with an extra, so an extra must not override restored state.
        for (String extra : new String[] {null, "/x.html"}) {
            ActivityController<? extends Activity> controller = Pages.controller(pageClass, extra).setup();
            Pages.webView(controller.get()).pushEntryToHistory("file:///android_asset/visited.html");
            Bundle saved = new Bundle();
            controller.saveInstanceState(saved);
            assertTrue(saved.containsKey("android:viewHierarchyState"));
            // recreate saves, destroys and rebuilds the activity. The rebuilt page must show the
            // visited entry, not the default content or the extra.
            Activity page = controller.recreate().get();
            assertEquals(extra, "file:///android_asset/visited.html", Pages.webView(page).getLastLoadedUrl());
        }
    }

    @Test
    public void menuHoldsRefreshAndAboutAndRefreshReloads() {
        Activity page = Pages.start(pageClass);
        Menu menu = Pages.menu(page);
        // The menu must hold exactly two items, Refresh and About.
        assertEquals(2, menu.size());
        assertEquals("Refresh", menu.findItem(R.id.refresh).getTitle());
        assertEquals("About", menu.findItem(R.id.about).getTitle());
        assertTrue(page.onOptionsItemSelected(menu.findItem(R.id.refresh)));
        // Selecting Refresh must be handled and must reload the WebView exactly once.
        assertEquals(1, Pages.webView(page).getReloadInvocations());
    }

    @Test
    public void backWalksTheHistoryFirstThenLeaves() {
        Activity page = Pages.start(pageClass);
        ShadowWebView webView = Pages.webView(page);
        // The shadow answers canGoBack from this flag, so the page must consult it on each press.
        webView.setCanGoBack(true);
        pressBack(page);
        assertEquals(1, webView.getGoBackInvocations());
        assertFalse(page.isFinishing());
        webView.setCanGoBack(false);
        pressBack(page);
        // With no history left, back must not call goBack again and the activity must finish.
        assertEquals(1, webView.getGoBackInvocations());
        assertTrue(page.isFinishing());
    }

    @Test
    public void upStartsPageListOnTop() {
        Activity page = Pages.start(pageClass);
        // android.R.id.home is the id that the action bar's Up button sends.
        assertTrue(page.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        Intent up = shadowOf(page).getNextStartedActivity();
        assertEquals(PageList.class.getName(), up.getComponent().getClassName());
        // Masking checks that CLEAR_TOP is set, whatever other flags the intent carries.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, up.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    @Test
    public void aboutShowsNameAndVersionAndTheFirstRunShowsItOnce() {
        // The first start shows the About dialog on its own.
        Activity page = Pages.start(pageClass);
        AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(about.isShowing());
        assertEquals("Psaltirea", shadowOf(about).getTitle());
        assertEquals("1.0", ((TextView) about.findViewById(android.R.id.message)).getText().toString());
        about.dismiss();

        // A second start must show no new dialog, so the first-run state outlives the activity
        // instance.
        Activity again = Pages.start(pageClass);
        assertSame(about, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(again.onOptionsItemSelected(Pages.menu(again).findItem(R.id.about)));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // Selecting About shows the dialog on demand, with the version as its message.
        assertEquals("1.0", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    /**
     * Sends a full key press, down then up.
     */
    private static void pressBack(Activity page) {
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
