/*
 * Shared fixtures for the page tests: the list of page classes, the labels that tests are named
 * by, and the steps that start a page, reach its WebView shadow and build its menu. controller
 * builds an activity from an explicit intent with an optional NAVIGATION_PAGE extra. start wraps
 * controller with setup, and webView, menu and defaultContent then read or build what the page
 * tests assert on.
 */
package com.evronor.psaltirea;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.webkit.WebView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** The pages the app holds, in manifest order, and the steps the page tests share. */
final class Pages {
    /**
     * The extra key a page reads to load another file from its own asset folder instead of its
     * default content.
     */
    static final String NAVIGATION_PAGE = "com.evronor.psaltirea.NAVIGATION_PAGE";

    /**
     * Order matters here: labels come from positions in ALL, and PageListTest compares row i with
     * entry i. The OWN_CLIENTS sublists 0-4, 4-8 and 8-12 are what JsAlertPagesTest,
     * GeolocationDialogPagesTest and IntentLinkPagesTest run over, so reordering that list moves
     * pages between those tests.
     */
    static final List<Class<? extends Activity>> ALL = Arrays.asList(
            Custompage200416.class, Custompage200417.class, Custompage200418.class, Custompage200419.class,
            Custompage200420.class, Custompage200422.class, Custompage200424.class, Custompage200426.class,
            Custompage200427.class, Custompage200429.class, Custompage200431.class, Custompage200434.class,
            Custompage200459.class, Custompage200460.class, Custompage200462.class, Custompage200464.class,
            Custompage200465.class, Custompage200467.class, Custompage200468.class, Custompage200474.class,
            Custompage200475.class, Custompage200476.class, Custompage200477.class, Custompage200479.class,
            Custompage200484.class, Custompage200485.class, Custompage200486.class, Custompage200487.class,
            Custompage200488.class, Custompage200489.class, Custompage200490.class, Custompage200491.class,
            Custompage200512.class, Custompage200513.class, Custompage200514.class, Custompage200516.class,
            Custompage200517.class, Custompage200519.class, Custompage200520.class, Custompage200521.class,
            Custompage200539.class, Custompage200540.class, Custompage200542.class, Custompage200543.class,
            Custompage200545.class, Custompage200546.class, Custompage200549.class, Custompage200552.class,
            Custompage200554.class, Custompage200556.class, Custompage200558.class, Custompage200559.class,
            Custompage200565.class, Custompage200566.class, Custompage200568.class, Custompage200598.class,
            Custompage200599.class, Custompage200600.class, Custompage200601.class, Custompage200602.class,
            Custompage200608.class, Custompage200609.class, Custompage200610.class, Custompage200611.class,
            Custompage200612.class, Custompage200613.class, Custompage200614.class, Custompage200615.class,
            Custompage200620.class, Custompage200621.class, Custompage200622.class, Custompage200623.class,
            Custompage200624.class, Custompage200625.class, Custompage200626.class, Custompage200628.class,
            Custompage200629.class, Custompage200630.class, Custompage200631.class, Custompage200632.class,
            Custompage200638.class, Custompage200639.class, Custompage200640.class, Custompage200641.class);

    /** The pages that hold their own WebView clients: each has its own tests. */
    static final List<Class<? extends Activity>> OWN_CLIENTS = Arrays.asList(
            Custompage200512.class, Custompage200513.class, Custompage200514.class, Custompage200516.class,
            Custompage200554.class, Custompage200556.class, Custompage200558.class, Custompage200559.class,
            Custompage200608.class, Custompage200609.class, Custompage200610.class, Custompage200611.class);

    private Pages() {
    }

    /** The parameters of a test that runs over every page: {label, page class}. */
    static Collection<Object[]> parameters(List<Class<? extends Activity>> pages) {
        List<Object[]> parameters = new ArrayList<Object[]>();
        for (Class<? extends Activity> page : pages) {
            // Labels are 1-based positions in ALL: Custompage200416 at index 0 becomes Page 1. A
            // class missing from ALL would get Page 0, because indexOf returns -1.
            parameters.add(new Object[] {"Page " + (ALL.indexOf(page) + 1), page});
        }
        return parameters;
    }

    /** Starts the page as PageList does, with the given NAVIGATION_PAGE extra (null for none). */
    static ActivityController<? extends Activity> controller(Class<? extends Activity> page, String extra) {
        // An explicit component in the app's package, so the intent reaches the page directly.
        Intent intent = new Intent().setClassName("com.evronor.psaltirea", page.getName());
        // Null leaves the extra out, but an empty string is still put; PagesTest relies on this to
        // check that an empty extra counts as none.
        if (extra != null) {
            intent.putExtra(NAVIGATION_PAGE, extra);
        }
        // The activity is only built here, not created; callers run setup or whichever lifecycle
        // steps they need.
        return Robolectric.buildActivity(page, intent);
    }

    static Activity start(Class<? extends Activity> page) {
        // setup runs create, start, postCreate and resume, then makes the activity visible.
        return controller(page, null).setup().get();
    }

    static Activity start(Class<? extends Activity> page, Bundle savedState) {
        // The bundle is passed to the create and restore steps as saved instance state.
        return controller(page, null).setup(savedState).get();
    }

    static ShadowWebView webView(Activity page) {
        // Every page layout must hold a WebView with the id webView1.
        return shadowOf((WebView) page.findViewById(R.id.webView1));
    }

    /** Builds the page's options menu as the window does. */
    static Menu menu(Activity page) {
        Menu menu = new RoboMenu(page);
        // The return value is ignored; the test reads the items straight from the RoboMenu
        // afterwards.
        page.onCreateOptionsMenu(menu);
        return menu;
    }

    static String defaultContent(Activity page) {
        return "file:///android_asset/" + page.getClass().getSimpleName() + "/index.html";
    }
}
