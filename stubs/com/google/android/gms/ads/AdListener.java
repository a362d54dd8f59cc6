/*
 * Stand-in for the ads SDK (com.google.android.gms.ads), an ad service that is not rebuilt here.
 * See README.md.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {
    }
}
