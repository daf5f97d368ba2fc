/*
 * Robolectric tests of the dialog helpers that LocalActivity gives the Ideas screens: the progress
 * wheel, the static wait dialog, alert and permission dialogs, button colours and toasts. Every
 * test first starts the launcher as a LocalActivity and stores #00FF00 as the theme colour
 * preference. Dialogs are found afterwards through ShadowDialog's latest dialog.
 */
package com.media.player.videoplayer.Ideas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

import com.media.player.videoplayer.R;
import com.pnikosis.materialishprogress.ProgressWheel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    private LocalActivity activity;

    @Before
    public void start() {
        // IdeaCategories serves only as a ready, started LocalActivity to host the dialogs.
        activity = Robolectric.setupActivity(IdeaCategories.class);
        themeColour("#00FF00");
    }

    private void themeColour(String colour) {
        // commit writes synchronously, so the colour is stored before any dialog reads it.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(Constant.APP_COLOR_THEME, colour).commit();
    }

    /**
     * Runs the main looper after the click, so that dismissal or finishing posted by the listener
     * has happened before the caller asserts.
     */
    private static AlertDialog click(int button) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        ServedImages.idle();
        return dialog;
    }

    @Test
    public void progressWheelSpinsInTheThemeColourUntilClosed() {
        activity.setProgress(true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ProgressWheel wheel = dialog.findViewById(R.id.progress_wheel);
        assertTrue(dialog.isShowing());
        assertTrue(wheel.isSpinning());
        // The bar colour comes from the preference set in start; #00FF00 equals Color.GREEN.
        assertEquals(Color.GREEN, wheel.getBarColor());
        activity.setProgress(false);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void waitDialogReplacesTheOneShowingUntilDismissed() {
        // progressDialog is a static field, so a second call must dismiss the first dialog and
        // replace it rather than stack a second one.
        LocalActivity.progressDialog(activity);
        ProgressDialog first = LocalActivity.progressDialog;
        assertEquals("Please Wait...", shadowOf(first).getMessage());
        LocalActivity.progressDialog(activity);
        assertFalse(first.isShowing());
        assertNotSame(first, LocalActivity.progressDialog);
        assertTrue(LocalActivity.progressDialog.isShowing());
        LocalActivity.progressDialogDismiss();
        assertFalse(LocalActivity.progressDialog.isShowing());
    }

    @Test
    public void alertOkClosesAndFinishesOnlyWhenAsked() {
        activity.alert.showAlertDialog(activity, "Saved", true, false);
        assertFalse(click(DialogInterface.BUTTON_POSITIVE).isShowing());
        // With the last flag false, OK only closes the dialog; with it true, OK also finishes the
        // activity.
        assertFalse(activity.isFinishing());
        activity.alert.showAlertDialog(activity, "Done", true, true);
        click(DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void permissionAllowOpensThisAppsDetailsAndDenyOnlyCloses() {
        activity.alert.showReadWritePermissionDialog(activity);
        assertFalse(click(DialogInterface.BUTTON_NEGATIVE).isShowing());
        // Deny must start nothing, so the queue of intents started for a result stays empty.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        activity.alert.showReadWritePermissionDialog(activity);
        click(DialogInterface.BUTTON_POSITIVE);
        ShadowActivity.IntentForResult details = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.intent.getAction());
        // The details screen opened is this app's own package, and its result returns under
        // READ_WRITE_PERMISSION.
        assertEquals(Uri.parse("package:com.media.player.videoplayer"), details.intent.getData());
        assertEquals(Constant.READ_WRITE_PERMISSION, details.requestCode);
    }

    @Test
    public void buttonsTakeTheThemeColourAndAMalformedOneLeavesTheDialogUp() {
        activity.alert.showAlertDialog(activity, "Saved", true, false);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(Color.GREEN, dialog.getButton(DialogInterface.BUTTON_POSITIVE).getCurrentTextColor());
        // The preference now holds a colour name instead of a hex value. The next dialog must
        // still close the earlier one and show.
        themeColour("green");
        activity.alert.showNointernetSettingDialog(activity, "No connection", "Try later");
        assertFalse(dialog.isShowing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void dismissClosesTheDialogShowingAndToastsShow() {
        activity.alert.showAlertDialog(activity, "Saved", true, false);
        activity.alert.dismissAlertDialog();
        // Dismissing acts on the dialog the alert helper showed last.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        activity.alert.showAlertToast(activity, "downloaded");
        assertEquals("downloaded", ShadowToast.getTextOfLatestToast());
    }
}
