/*
 * Stand-in for the Facebook Audience Network SDK, which no registry serves and which has no ad
 * network to reach here: an interstitial that never loads: loadAd reports an error on the main thread.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onError(this, new AdError());
            }
        });
    }

    public boolean isAdLoaded() {
        return false;
    }

    /**
     * Empty here; in the SDK, show displays a loaded interstitial.
     */
    public void show() {
    }

    public void destroy() {
        listener = null;
    }
}
