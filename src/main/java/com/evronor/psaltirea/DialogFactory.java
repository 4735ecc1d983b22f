/*
 * Builds the About dialog, titled with the app name and showing the versionName that the package
 * manager reports for this app.
 */
package com.evronor.psaltirea;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.pm.PackageManager;

/**
 * Builds dialog 0, the About dialog: the app's name and version.
 */
final class DialogFactory {

    /**
     * Private, so the class is never instantiated; callers use createDialog.
     */
    private DialogFactory() {
    }

    static Dialog createDialog(Activity activity) {
        String version;
        try {
            version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Wraps the checked lookup failure unchecked, so callers need no catch.
            throw new IllegalStateException(e);
        }
        return new AlertDialog.Builder(activity)
                .setTitle(R.string.app_name)
                .setMessage(version)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
