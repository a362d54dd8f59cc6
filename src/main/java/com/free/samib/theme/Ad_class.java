/*
 * Wraps Google Mobile Ads loading for the app's screens through static methods that keep no
 * per-screen state. The only shared state is the one preloaded interstitial: loadAd fills it
 * asynchronously and showInterstitial consumes it. A screen must therefore call loadAd some time
 * before the transition that should show an ad, or that transition runs without one. Banner and
 * native loads build a new AdRequest on each call and keep nothing.
 */
package com.free.samib.theme;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Banner, interstitial and native ads for every screen. An interstitial is loaded ahead (loadAd)
 * and shown between screens; whatever follows it runs in onListener.click, when the ad closes or
 * at once when none is loaded.
 */
public class Ad_class {
    private static final String INTERSTITIAL_UNIT = "interstitial";
    private static final String NATIVE_UNIT = "native";
    /**
     * Filled only by loadAd's callback and cleared by showInterstitial right after showing, so
     * each loaded ad is shown at most once.
     */
    private static InterstitialAd interstitialAd;

    public interface onListener {
        void click();
    }

    public static void showBanner(AdView adView) {
        adView.loadAd(new AdRequest.Builder().build());
    }

    public static void loadAd(Activity activity) {
        InterstitialAd.load(activity, INTERSTITIAL_UNIT, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // Failure only logs and leaves interstitialAd unchanged, so after an ad has been
                // shown the next showInterstitial finds null and runs its listener at once.
                Log.d("Ad_class", "interstitial: " + error.getMessage());
            }
        });
    }

    public static void showInterstitial(Activity activity, final onListener listener) {
        if (interstitialAd == null) {
            listener.click();
            return;
        }
        // The listener runs on dismissal, not on show, so the next screen opens only after the
        // user closes the ad.
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                listener.click();
            }
        });
        interstitialAd.show(activity);
        interstitialAd = null;
    }

    /** Loads a native ad into the frame; the frame stays empty when none fills. */
    public static void refreshAd(final FrameLayout frameLayout, final Activity activity) {
        new AdLoader.Builder(activity, NATIVE_UNIT).forNativeAd(nativeAd -> {
            TextView headline = new TextView(activity);
            headline.setText(nativeAd.getHeadline());
            // Clearing first lets a repeated refresh replace the earlier headline instead of
            // stacking another.
            frameLayout.removeAllViews();
            frameLayout.addView(headline);
        }).withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                Log.d("Ad_class", "native: " + error.getMessage());
            }
        }).build().loadAd(new AdRequest.Builder().build());
    }
}
