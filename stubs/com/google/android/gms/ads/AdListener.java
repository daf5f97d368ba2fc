/*
 * Stand-in for Google Mobile Ads, which is not served from the registries here and has no ad
 * network to reach: the callbacks of an ad's load.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
