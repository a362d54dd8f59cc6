/*
 * Stand-in for the ads SDK (com.google.android.gms.ads), an ad service that is not rebuilt here.
 * No native ad is ever delivered. See README.md.
 */
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    public abstract String getHeadline();

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
