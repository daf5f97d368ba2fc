/*
 * Holds string settings for the image features and builds a share action for a saved image.
 * shareImageDialog wraps a file path in an ACTION_SEND intent, sets the app name as subject and
 * the text from getShareText, then starts the system chooser for a result.
 */
package com.media.player.videoplayer.Ideas;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.media.player.videoplayer.R;

import java.io.File;

public class ChangeConstants {

    public static String TAG = ChangeConstants.class.getSimpleName();
    public static final String SERVER_URL = "http://devhost.example/";


    public static final String imgurl_name_end = ").jpg";
    public static final String COLOR_DEFAULT_DISABLE = "#77777777";

    public static final String APP_COLOR_BG_THEME = "#000000";
    public static final String Category_name = "fashionhub";


    /**
     * photourl must be a file path, since Uri.fromFile turns it into a file URI; the chooser's
     * result returns with request code Constant.DEFAULT_INTENT.
     */
    public static void shareImageDialog(final Activity activity, String photourl, String photo_name) {
        try {
            String IMAGE_NAME = "" + activity.getString(R.string.AppName);
            final Intent shareintent = new Intent(Intent.ACTION_SEND);
            Uri uri = Uri.fromFile(new File(photourl));
            shareintent.putExtra(Intent.EXTRA_STREAM, uri);
            shareintent.putExtra(Intent.EXTRA_TEXT, "" + getShareText(activity, IMAGE_NAME));
            shareintent.putExtra(Intent.EXTRA_SUBJECT, "" + activity.getString(R.string.AppName));
            shareintent.setType("image/*");
            shareintent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivityForResult(Intent.createChooser(shareintent, "Share image by..."), Constant.DEFAULT_INTENT);

        } catch (Exception e) {
            System.out.println("" + e.toString());
        }
    }

    public static String getShareText(Context activity, String image_name) {
        // The text is the share_text resource, a colon, a newline and the store link in tiny_url.
        return activity.getString(R.string.share_text) + ":\n" + tiny_url;
    }

    /**
     * A static final field set at class load, so declaring it after getShareText does not affect
     * that method.
     */
    static final String tiny_url = "https://play.google.com/store/apps/details?id=com.media.player.videoplayer";
}
