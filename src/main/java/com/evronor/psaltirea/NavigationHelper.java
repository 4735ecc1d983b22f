package com.evronor.psaltirea;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

/**
 * Finds the screen a page's Up button leads to. Each page keeps its own instance.
 * Also tells whether a page's NAVIGATION_PAGE extra keeps to that page's asset folder.
 */
final class NavigationHelper {

    /**
     * Returns the class name of the screen for the given navigation: for "list", the app's start
     * activity as the launcher starts it. Returns null where the activity is that screen itself,
     * or for any other navigation.
     */
    String lookup(Activity activity, String navigation) {
        // Only "list" has a target; any other value, null included, gets null.
        if (!"list".equals(navigation)) {
            return null;
        }
        Intent launch = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        ComponentName start = launch == null ? null : launch.getComponent();
        // Null when the package has no launcher entry, or when this activity is the start screen,
        // so Up never leads to itself.
        if (start == null || start.getClassName().equals(activity.getClass().getName())) {
            return null;
        }
        return start.getClassName();
    }

    /**
     * Tells whether a page reference keeps to the asset folder it is appended to: it holds no ".."
     * segment, also none escaped or set off by a backslash.
     */
    static boolean isAssetPage(String page) {
        // Decoding first also catches "%2E%2E"; backslashes become slashes so "..\" counts as a
        // segment.
        String path = Uri.decode(page).replace('\\', '/');
        // Splitting at ? and # catches a ".." just before a query or fragment; "a/../b" fails,
        // "a..b" passes.
        for (String segment : path.split("[/?#]")) {
            if (segment.equals("..")) {
                return false;
            }
        }
        return true;
    }
}
