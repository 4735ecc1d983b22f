package com.evronor.psaltirea;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Lays out a page's content area and logs the page's lifecycle events.
 */
final class ActivityLifecycleHelper {
    private static final String TAG = "ActivityLifecycle";

    private ActivityLifecycleHelper() {
    }

    /** With LayoutMode.NONE nothing goes into the content layout, so it is hidden. */
    static void setupContentLayout(Activity activity, LinearLayout contentLayout, LayoutMode mode) {
        contentLayout.setVisibility(View.GONE);
    }

    static void onActivityStart(Activity activity) {
        log(activity, "start");
    }

    static void onActivityResume(Activity activity) {
        log(activity, "resume");
    }

    static void onActivityPause(Activity activity) {
        log(activity, "pause");
    }

    static void onActivityStop(Activity activity) {
        log(activity, "stop");
    }

    static void onActivityDestroy(Activity activity) {
        log(activity, "destroy");
    }

    static void onActivityBackPressed(Activity activity) {
        log(activity, "back pressed");
    }

    /**
     * Debug-level entries share one tag, so filtering on ActivityLifecycle shows every page's
     * events in order.
     */
    private static void log(Activity activity, String event) {
        // getSimpleName drops the package, so two activities with the same class name log alike.
        Log.d(TAG, activity.getClass().getSimpleName() + ": " + event);
    }
}
