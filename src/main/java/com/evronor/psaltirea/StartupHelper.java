/*
 * initialize reads a boolean from the default shared preferences. While that value is false or
 * missing, it stores true and calls showDialog(0) on the given activity.
 */
package com.evronor.psaltirea;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Shows the About dialog once, on the app's first run.
 */
final class StartupHelper {
    private static final String FIRST_RUN_DONE = "first_run_done";

    private StartupHelper() {
    }

    static void initialize(Activity activity) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        if (!preferences.getBoolean(FIRST_RUN_DONE, false)) {
            // commit writes the flag at once, before the dialog opens, so later launches skip this
            // branch.
            preferences.edit().putBoolean(FIRST_RUN_DONE, true).commit();
            activity.showDialog(0);
        }
    }
}
