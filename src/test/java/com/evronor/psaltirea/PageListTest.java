package com.evronor.psaltirea;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PageListTest {

    @Test
    public void listsThePagesByLabelAndATapStartsThatPage() {
        // The package's launch intent must resolve to PageList, which makes PageList the launcher
        // entry.
        Intent launch = Robolectric.buildActivity(PageList.class).get().getPackageManager()
                .getLaunchIntentForPackage("com.evronor.psaltirea");
        assertEquals(PageList.class.getName(), launch.getComponent().getClassName());
        // The list is built with the launch intent, as the launcher would start it, and taken
        // through setup so that it is populated.
        Activity list = Robolectric.buildActivity(PageList.class, launch).setup().get();
        ListView rows = list.findViewById(android.R.id.list);
        assertEquals(Pages.ALL.size(), rows.getAdapter().getCount());
        for (int i = 0; i < Pages.ALL.size(); i++) {
            // Rows are labelled Page 1, Page 2 and so on, in the order of Pages.ALL.
            assertEquals("Page " + (i + 1), rows.getAdapter().getItem(i).toString());
            // Each tap must start the page class at the same index in ALL.
            shadowOf(rows).performItemClick(i);
            assertEquals(Pages.ALL.get(i).getName(),
                    shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
