/*
 * Shows alert dialogs for an activity, and each manager keeps at most one open through its single
 * stored dialog reference. Each dialog method first closes the previous dialog, then builds a new
 * one on the context from Utils.GetDialogContext and shows it. It then tints the buttons with the
 * color saved under the APP_COLOR_THEME preference. Button handlers dismiss the dialog and may
 * finish the activity or open a settings screen for a result. Exceptions are caught in each method
 * and printed, not thrown.
 */
package com.media.player.videoplayer.Ideas;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.media.player.videoplayer.R;

public class AlertDialogManager {
    public String TAG = AlertDialogManager.class.getSimpleName();
    /**
     * The dialog most recently shown by this manager; null when none has been shown or after
     * dismissAlertDialog has run.
     */
    private AlertDialog materialDialog;

    public AlertDialogManager() {

    }

    /**
     * Closes the stored dialog and drops the reference, so the next show call starts with an empty
     * slot; with no stored dialog it does nothing.
     */
    public void dismissAlertDialog() {
        try {
            if (this.materialDialog != null) {
                if (this.materialDialog.isShowing()) {
                    this.materialDialog.dismiss();
                }
                this.materialDialog.cancel();
                this.materialDialog = null;
            }
        } catch (Exception e) {
            System.out.println("" + e.toString());
        }
    }

    /**
     * isCancable decides whether back or an outside tap can close the dialog; isFinish makes OK
     * also finish the activity.
     */
    public void showAlertDialog(final Activity activity, String message, boolean isCancable, final boolean isFinish) {

        try {
            // Clears any earlier dialog first so materialDialog only ever refers to the one about
            // to be shown.
            dismissAlertDialog();
            AlertDialog.Builder alertbuilder = new AlertDialog.Builder(Utils.GetDialogContext(activity));
            alertbuilder.setMessage(message);
            alertbuilder.setCancelable(isCancable);
            alertbuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    try {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        // The listener captured the activity passed to this call, so OK finishes
                        // that activity even if another one is in front by then.
                        if (isFinish)
                            activity.finish();
                    } catch (Exception e) {
                        System.out.println("" + e.toString());
                    }
                }
            });
            this.materialDialog = alertbuilder.create();
            this.materialDialog.show();
            // Falls back to black when no color is stored; if Color.parseColor rejects the stored
            // value, the outer catch handles it after the dialog is already visible, and the
            // button keeps its default color.
            int currentThemeColor = Color.parseColor(Utils.getPref(activity, Constant.APP_COLOR_THEME, "#000000"));
            // Buttons are read after show, once the dialog has created its views.
            this.materialDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(currentThemeColor);
        } catch (Exception e) {
            System.out.println("" + e.toString());
        }
    }

    /**
     * Non-cancellable dialog, so the user must pick ALLOW or DENY to close it.
     */
    public void showReadWritePermissionDialog(final Activity activity) {

        try {
            dismissAlertDialog();
            AlertDialog.Builder alertbuilder = new AlertDialog.Builder(Utils.GetDialogContext(activity));
            // The allow_permission_read_write string is used as a format pattern, with the app
            // name filling its placeholder.
            alertbuilder.setMessage(String.format(activity.getString(R.string.allow_permission_read_write), activity.getString(R.string.AppName)));
            alertbuilder.setCancelable(false);
            alertbuilder.setPositiveButton("ALLOW", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    try {
                        if (dialog != null)
                            dialog.dismiss();
                        // Opens this package's details page in system settings; the outcome
                        // returns to the activity's onActivityResult with request code
                        // Constant.READ_WRITE_PERMISSION.
                        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                        intent.setData(uri);
                        activity.startActivityForResult(intent, Constant.READ_WRITE_PERMISSION);
                    } catch (Exception e) {
                        System.out.println("" + e.toString());
                    }
                }
            });
            // DENY only closes the dialog and leaves the activity running.
            alertbuilder.setNegativeButton("DENY", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    if (dialog != null) {
                        try {
                            dialog.dismiss();
                        } catch (Exception e) {
                            System.out.println("" + e.toString());
                        }
                    }
                }
            });
            this.materialDialog = alertbuilder.create();
            this.materialDialog.show();
            int currentThemeColor = Color.parseColor(Utils.getPref(activity, Constant.APP_COLOR_THEME, "#000000"));
            this.materialDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(currentThemeColor);
            this.materialDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(currentThemeColor);
        } catch (Exception e) {
            System.out.println("" + e.toString());
        }
    }

    /**
     * Shows a short toast and leaves materialDialog untouched.
     */
    public void showAlertToast(Context activity, String message) {
        try {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            System.out.println("" + e.toString());
        }
    }

    /**
     * Non-cancellable dialog with a title: Setting opens the general settings screen for a result
     * with Constant.REQ_CODE_SETTING, while Cancel finishes the activity.
     */
    public void showNointernetSettingDialog(final Activity activity, String title, String message) {

        try {
            dismissAlertDialog();
            AlertDialog.Builder alertbuilder = new AlertDialog.Builder(Utils.GetDialogContext(activity));
            alertbuilder.setTitle(title);
            alertbuilder.setMessage(message);
            alertbuilder.setCancelable(false);
            alertbuilder.setPositiveButton("Setting", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    try {
                        if (dialog != null)
                            dialog.dismiss();
                        Intent i = new Intent(Settings.ACTION_SETTINGS);
                        activity.startActivityForResult(i, Constant.REQ_CODE_SETTING);
                    } catch (Exception e) {
                        System.out.println("" + e.toString());
                    }
                }
            });
            alertbuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    try {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        activity.finish();
                    } catch (Exception e) {
                        System.out.println("" + e.toString());
                    }
                }
            });
            this.materialDialog = alertbuilder.create();
            this.materialDialog.show();
            int currentThemeColor = Color.parseColor(Utils.getPref(activity, Constant.APP_COLOR_THEME, "#000000"));
            // Both buttons get the same theme color, as in showReadWritePermissionDialog.
            this.materialDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(currentThemeColor);
            this.materialDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(currentThemeColor);
        } catch (Exception e) {
            System.out.println("" + e.toString());
        }
    }
}
