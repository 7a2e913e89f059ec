/*
 * setAdUnitId drops its id and loadAd does nothing, while MoPub's view keeps the id and requests a
 * banner.
 */
package com.mopub.mobileads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the MoPub banner view (not served): there is no ad server here, so a load brings no
 * ad and the view stays empty.
 */
public class MoPubView extends View {
    public MoPubView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd() {
    }

    /**
     * No ad is ever loaded, so there is nothing to release.
     */
    public void destroy() {
    }
}
