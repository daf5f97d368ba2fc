/*
 * Static helpers for the Ideas screens: reading default preferences, choosing the context for
 * dialogs, checking connectivity and finding the download folder.
 */
package com.media.player.videoplayer.Ideas;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

import com.media.player.videoplayer.R;

import java.io.File;

public class Utils {

    /**
     * Reads a string from the app's default shared preferences.
     */
    public static String getPref(Context context, String key, String defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue);
    }

    /**
     * The AppCompat dialogs are built on the activity itself, which carries the app's theme.
     */
    public static Context GetDialogContext(Activity activity) {
        return activity;
    }

    public static boolean isInternetConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, so the null check makes
        // that case count as offline rather than throw.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The folder that downloads go to, under Constant.storagePath and named after the app.
     */
    public static String CreateDir(Context context, boolean create) {
        File dir = new File(Constant.storagePath, context.getString(R.string.AppName));
        // With create false, the path is only computed and nothing is made on disk. The result of
        // mkdirs is ignored, so a failed create still returns the path.
        if (create) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
