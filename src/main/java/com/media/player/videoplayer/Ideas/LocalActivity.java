/*
 * Serves as the base activity for these screens, giving subclasses an alert helper, a Google
 * interstitial that shows itself once loaded, a themed loader, and a static progress dialog shared
 * across activities. getActivity returns the activity itself.
 */
package com.media.player.videoplayer.Ideas;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;

import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.media.player.videoplayer.R;
import com.media.player.videoplayer.progressview.MaterialProgressDialog;

import org.horaapps.liz.ThemedActivity;

public class LocalActivity extends ThemedActivity {
    public AlertDialogManager alert = new AlertDialogManager();
    MaterialProgressDialog materialProgressDialog;
    public Handler handler=new Handler();
    /**
     * Static, so at most one dialog is tracked at a time and it can be dismissed from anywhere.
     */
    public static ProgressDialog progressDialog;
    InterstitialAd interstitialFacebookAd;
    com.google.android.gms.ads.InterstitialAd mInterstitialAd;

    /**
     * Builds a new ad on each call; the listener shows it only after the asynchronous load
     * completes, and a failed load does nothing beyond the default handling.
     */
    public void GoogleInterstital() {
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.Admob_Interstitial));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                showInterstitial();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }
        });
    }

    public void showInterstitial() {
        if (mInterstitialAd.isLoaded()) {

            mInterstitialAd.show();
        }
    }

    public FragmentActivity getActivity()
    {
        return this;
    }

    /**
     * true shows the loader tinted with the stored theme colour, defaulting to "#000000", and
     * reuses one instance; false closes it if it was created. Errors such as an unparsable stored
     * colour are printed.
     */
    public void setProgress(boolean isShow) {
        try {
            if (isShow) {
                if(materialProgressDialog==null)
                    materialProgressDialog=new MaterialProgressDialog(getActivity());
                int theme_color = Color.parseColor(Utils.getPref(getActivity(),Constant.APP_COLOR_THEME,"#000000"));
                materialProgressDialog.setLoaderColor(theme_color);
                materialProgressDialog.run();
            }
            else{
                if(materialProgressDialog!=null)
                    materialProgressDialog.ClosePD();
            }
        } catch (Exception e) {
            System.out.println(""+e.toString());
        }
    }

    public static void progressDialog(Activity activtiy) {
        // Any dialog still showing is dismissed before being replaced, so two never stay on
        // screen.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        progressDialog = new ProgressDialog(activtiy);
        progressDialog.setTitle(null);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();
    }

    public static void progressDialogDismiss() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }
}
