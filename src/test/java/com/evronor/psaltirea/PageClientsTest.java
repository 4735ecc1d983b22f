/*
 * Runs over every page outside OWN_CLIENTS and checks the clients written for them, such as
 * WebClient200631. A page start must put a ProgressBar on the refresh item and a page finish must
 * remove it, whether the menu is built before loading starts or after. The chrome client must
 * answer a location prompt from the page's geolocationEnabled field, without showing a dialog.
 */
package com.evronor.psaltirea;

import android.app.Activity;
import android.view.Menu;
import android.webkit.GeolocationPermissions;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The chrome client, view client and download listener written for each page. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class PageClientsTest {
    private final Class<? extends Activity> pageClass;

    public PageClientsTest(String label, Class<? extends Activity> pageClass) {
        this.pageClass = pageClass;
    }

    @Parameters(name = "{0}")
    public static Collection<Object[]> pages() {
        List<Class<? extends Activity>> written = new ArrayList<Class<? extends Activity>>(Pages.ALL);
        // removeAll drops every OWN_CLIENTS page, since those have their own tests. The order of
        // ALL is kept, and with it the labels.
        written.removeAll(Pages.OWN_CLIENTS);
        return Pages.parameters(written);
    }

    @Test
    public void spinnerShowsWhileAPageLoadsAlsoWhenTheMenuComesLater() {
        Activity page = Pages.start(pageClass);
        Menu menu = Pages.menu(page);
        Pages.webView(page).getWebViewClient().onPageStarted(null, "file:///android_asset/x.html", null);
        assertTrue(menu.findItem(R.id.refresh).getActionView() instanceof ProgressBar);
        Pages.webView(page).getWebViewClient().onPageFinished(null, "file:///android_asset/x.html");
        assertNull(menu.findItem(R.id.refresh).getActionView());

        // This is a fresh page whose menu is built only after onPageStarted, so the spinner must
        // come from state kept on the page.
        page = Pages.start(pageClass);
        Pages.webView(page).getWebViewClient().onPageStarted(null, "file:///android_asset/x.html", null);
        assertTrue(Pages.menu(page).findItem(R.id.refresh).getActionView() instanceof ProgressBar);
    }

    @Test
    public void geolocationPromptIsAnsweredWithThePageSetting() throws Exception {
        Activity page = Pages.start(pageClass);
        // The field is set by reflection after setup, so the client must read it when the prompt
        // arrives, not when the client is built.
        pageClass.getDeclaredField("geolocationEnabled").setBoolean(page, true);
        final List<Object> answer = new ArrayList<Object>();
        Pages.webView(page).getWebChromeClient().onGeolocationPermissionsShowPrompt("http://localhost",
                new GeolocationPermissions.Callback() {
                    @Override
                    public void invoke(String origin, boolean allow, boolean retain) {
                        answer.add(origin);
                        answer.add(allow);
                        answer.add(retain);
                    }
                });
        // The expected callback carries the same origin, allowed and not retained.
        assertEquals(java.util.Arrays.<Object>asList("http://localhost", true, false), answer);
    }
}
