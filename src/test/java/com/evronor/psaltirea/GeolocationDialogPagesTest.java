/*
 * Checks that Custompage200554-200559 answer a location request only through a dialog that names
 * the origin. The same callback is prompted three times and answered by OK, by Cancel and by
 * cancelling the dialog. Every answer is collected as an allow and retain pair and compared at the
 * end.
 */
package com.evronor.psaltirea;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.webkit.GeolocationPermissions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Custompage200554-200559 ask before a page may use the location. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class GeolocationDialogPagesTest {
    private final Class<? extends Activity> pageClass;

    public GeolocationDialogPagesTest(String label, Class<? extends Activity> pageClass) {
        this.pageClass = pageClass;
    }

    @Parameters(name = "{0}")
    public static Collection<Object[]> pages() {
        // Indexes 4 to 7 of OWN_CLIENTS are Custompage200554-200559.
        return Pages.parameters(Pages.OWN_CLIENTS.subList(4, 8));
    }

    @Test
    public void okGrantsCancelAndDismissingDeny() {
        Activity page = Pages.start(pageClass);
        final List<Boolean> answers = new ArrayList<Boolean>();
        GeolocationPermissions.Callback callback = new GeolocationPermissions.Callback() {
            @Override
            public void invoke(String origin, boolean allow, boolean retain) {
                assertEquals("http://localhost", origin);
                answers.add(allow);
                answers.add(retain);
            }
        };
        // 0 is not a button constant; it marks the round where the dialog is cancelled instead of
        // clicked.
        for (int button : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, 0}) {
            Pages.webView(page).getWebChromeClient().onGeolocationPermissionsShowPrompt("http://localhost", callback);
            AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("http://localhost would like to use your location.",
                    shadowOf(prompt).getMessage().toString());
            if (button == 0) {
                prompt.cancel();
            } else {
                prompt.getButton(button).performClick();
            }
            // Runs the work that the click or cancel posted to the main looper, so the callback
            // has fired before the next round.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The pairs come in order: OK gives true and false, while Cancel and cancelling each give
        // false and false, so retain is never true.
        assertEquals(Arrays.asList(true, false, false, false, false, false), answers);
    }
}
