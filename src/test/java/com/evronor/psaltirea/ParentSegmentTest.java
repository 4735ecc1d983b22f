/*
 * Starts every page with NAVIGATION_PAGE extras that climb to the parent folder, written both
 * literally and percent-encoded. Each page must ignore such an extra and load its default content.
 */
package com.evronor.psaltirea;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;

import java.util.Collection;

import static org.junit.Assert.assertEquals;

/** Every page refuses a NAVIGATION_PAGE extra reaching out of their asset folder. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class ParentSegmentTest {
    private final Class<? extends Activity> pageClass;

    public ParentSegmentTest(String label, Class<? extends Activity> pageClass) {
        this.pageClass = pageClass;
    }

    @Parameters(name = "{0}")
    public static Collection<Object[]> pages() {
        return Pages.parameters(Pages.ALL);
    }

    @Test
    public void extraWithAParentSegmentLoadsTheDefaultContent() {
        // %2E%2E decodes to .., so the page must reject the segment in its encoded form too.
        for (String extra : new String[] {"/../x.html", "/%2E%2E/x.html"}) {
            Activity page = Pages.controller(pageClass, extra).setup().get();
            // The extra serves as the assertion message, naming the failing case.
            assertEquals(extra, Pages.defaultContent(page), Pages.webView(page).getLastLoadedUrl());
        }
    }
}
