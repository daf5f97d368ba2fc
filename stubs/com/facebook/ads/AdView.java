/*
 * Stand-in for the Facebook Audience Network SDK, which no registry serves and which has no ad
 * network to reach here: a banner that shows nothing and takes its height.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    private final AdSize size;

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        this.size = size;
    }

    /**
     * Empty in this stub; the SDK's loadAd requests a banner.
     */
    public void loadAd() {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                Math.round(size.heightDp * getResources().getDisplayMetrics().density));
    }
}
