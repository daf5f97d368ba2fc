/*
 * Holds request codes for activity results, the preference key for the theme color, and the public
 * Pictures directory path resolved once when the class loads.
 */
package com.media.player.videoplayer.Ideas;

import android.os.Environment;

public class Constant {

    public static final int REQ_CODE_SETTING = 111;
    public static int READ_WRITE_PERMISSION = 121;
    public static int SD_SCANNER_PERMISSION = 131;
    public static int READ_WRITE_PERMISSION_TATTOOIDES = 191;
    public static final String APP_COLOR_THEME = "APP_COLOR_THEME";
    public static final String storagePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
    public static final int DEFAULT_INTENT = 108;

}
