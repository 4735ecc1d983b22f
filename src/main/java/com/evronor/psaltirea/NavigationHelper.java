package com.evronor.psaltirea;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

/**
 * Finds the screen a page's Up button leads to. Each page keeps its own instance.
 */
final class NavigationHelper {

    /**
     * Returns the class name of the screen for the given navigation: for "list", the app's start
     * activity as the launcher starts it. Returns null where the activity is that screen itself,
     * or for any other navigation.
     */
    String lookup(Activity activity, String navigation) {
        if (!"list".equals(navigation)) {
            return null;
        }
        Intent launch = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        ComponentName start = launch == null ? null : launch.getComponent();
        if (start == null || start.getClassName().equals(activity.getClass().getName())) {
            return null;
        }
        return start.getClassName();
    }
}
