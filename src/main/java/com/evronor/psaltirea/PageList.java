/*
 * Builds its menu from the app's own manifest. onCreate asks PackageManager for every declared
 * activity, skips this class, and fills two parallel lists: class names in pages and display
 * labels for the adapter. A tap maps the row position back into pages and launches that activity
 * by name.
 */
package com.evronor.psaltirea;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The start screen: one row for each page of the manifest, in manifest order; a tap opens it.
 */
public class PageList extends SherlockListActivity {
    /**
     * Indexed exactly like the adapter's labels, so both lists must be filled together for a tap
     * to open the right row.
     */
    private final List<String> pages = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PackageManager packageManager = getPackageManager();
        ActivityInfo[] activities;
        try {
            activities = packageManager.getPackageInfo(getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        List<CharSequence> labels = new ArrayList<CharSequence>();
        for (ActivityInfo activity : activities) {
            // Matching on the full class name keeps this screen out of its own list.
            if (!activity.name.equals(getClass().getName())) {
                pages.add(activity.name);
                labels.add(activity.loadLabel(packageManager));
            }
        }
        setListAdapter(new ArrayAdapter<CharSequence>(this, android.R.layout.simple_list_item_1, labels));
    }

    @Override
    protected void onListItemClick(ListView list, View view, int position, long id) {
        // Because both lists grow in the same loop, position here points at the same entry the row
        // shows.
        startActivity(new Intent().setClassName(this, pages.get(position)));
    }
}
