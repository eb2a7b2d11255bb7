package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the mobile ads SDK, which no registry here serves: the banner view. It reaches no
 * ad service and shows no ad.
 */
public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Does nothing in this stub, unlike the Mobile Ads SDK's AdView, whose loadAd requests an ad
     * and shows it in the banner.
     */
    public void loadAd(AdRequest request) {
    }
}
