/*
 * Stand-in for the ads SDK (com.google.android.gms.ads), an ad service that is not rebuilt here:
 * the error every load reports. See README.md.
 */
package com.google.android.gms.ads;

public class LoadAdError {
    private final String message;

    public LoadAdError(int code, String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
