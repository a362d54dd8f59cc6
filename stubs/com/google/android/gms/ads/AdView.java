/*
 * Stand-in for the ads SDK (com.google.android.gms.ads), an ad service that is not rebuilt here:
 * a banner slot the layouts can hold. It never fills, so it stays empty. See README.md.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        removeAllViews();
    }
}
