package com.evronor.psaltirea;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;

import java.util.Arrays;
import java.util.Collection;

import static org.junit.Assert.assertEquals;

/** The pages that refuse a NAVIGATION_PAGE extra reaching out of their asset folder. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class ParentSegmentTest {
    private final Class<? extends Activity> pageClass;

    public ParentSegmentTest(String label, Class<? extends Activity> pageClass) {
        this.pageClass = pageClass;
    }

    @Parameters(name = "{0}")
    public static Collection<Object[]> pages() {
        return Pages.parameters(Arrays.<Class<? extends Activity>>asList(
                Custompage200488.class, Custompage200489.class, Custompage200490.class, Custompage200491.class,
                Custompage200545.class, Custompage200546.class, Custompage200549.class, Custompage200552.class));
    }

    @Test
    public void extraWithAParentSegmentLoadsTheDefaultContent() {
        for (String extra : new String[] {"/../x.html", "/%2E%2E/x.html"}) {
            Activity page = Pages.controller(pageClass, extra).setup().get();
            assertEquals(extra, Pages.defaultContent(page), Pages.webView(page).getLastLoadedUrl());
        }
    }
}
