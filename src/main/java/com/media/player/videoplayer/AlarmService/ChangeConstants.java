/*
 * Holds static settings for the alarm-service code: a debug switch, a server base address, a
 * default request code, two minute-based intervals, a zip download address, preference keys and a
 * working directory.
 */
package com.media.player.videoplayer.AlarmService;

import android.os.Environment;

public class ChangeConstants {

    public static String TAG = ChangeConstants.class.getSimpleName();
    public static final boolean DEBUG = true;
    public static final String SERVER_URL = "http://devhost.example/";
    public static final int DEFAULT_INTENT = 108;
    public static final int RepeatAdMinite = 3;// minit
    public static final int repeatNotifyTimeinMinit = 200;// minit


    public static final String Category_name = "srk";
    public static final String Snow_zipUrl = "http://devhost.example/maxVideoplayerBanner/banner.zip";
    /**
     * Built once at class load from the external storage root, so it keeps the storage path seen
     * at that moment.
     */
    public final static String Dir_commn_path = (Environment.getExternalStorageDirectory() + "/Android/data/com.media.player.videoplayer/.system/srk/");

    public static final String REPEAT_IMAGE = "REPEAT_IMAGE";
    public static final String LAST_TIME = "LAST_TIME";
}
