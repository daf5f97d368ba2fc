/*
 * Stand-in for the Facebook Audience Network SDK, which no registry serves and which has no ad
 * network to reach here: a banner's size.
 */
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);

    final int heightDp;

    private AdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
