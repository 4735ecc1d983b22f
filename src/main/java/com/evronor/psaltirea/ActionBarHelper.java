package com.evronor.psaltirea;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

/**
 * The action bar set-up, colour and common menu that every page shares.
 */
final class ActionBarHelper {

    private ActionBarHelper() {
    }

    /** The id of the action bar's colour resource. */
    static int getThemeId(Context context) {
        return R.color.action_bar;
    }

    /** Shows the Up button only where the page has a parent screen. */
    static void setupActionBar(ActionBar actionBar, boolean useLogo, String parent) {
        actionBar.setDisplayUseLogoEnabled(useLogo);
        // Any non-null parent, whatever its value, turns Up on. Null turns it off.
        actionBar.setDisplayHomeAsUpEnabled(parent != null);
    }

    /** Paints the bar's background in the colour whose id is themeId. */
    static void applyTheme(Context context, ActionBar actionBar, int themeId) {
        // An id with no colour resource makes getColor throw Resources.NotFoundException.
        actionBar.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(themeId)));
    }

    /** Paints the bar again when the page comes back to the front. */
    static void updateActionBar(ActionBar actionBar, int themeId) {
        applyTheme(actionBar.getThemedContext(), actionBar, themeId);
    }

    /** Adds the items every page's options menu has. */
    static void addMenuItems(MenuInflater inflater, Menu menu) {
        inflater.inflate(R.menu.common_options_menu, menu);
    }

    /** Handles Up and About; returns false for any other item. */
    static boolean handleMenuItem(Activity activity, MenuItem item) {
        switch (item.getItemId()) {
        case android.R.id.home:
            String parent = new NavigationHelper().lookup(activity, "list");
            // With no parent found, returning false leaves Up to the caller.
            if (parent == null) {
                return false;
            }
            // CLEAR_TOP closes every page above the parent in the task instead of stacking another
            // copy of the parent on top.
            activity.startActivity(new Intent().setClassName(activity, parent)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            return true;
        case R.id.about:
            // Id 0 goes to the activity's onCreateDialog, which must build the About dialog for
            // that id.
            activity.showDialog(0);
            return true;
        default:
            return false;
        }
    }
}
