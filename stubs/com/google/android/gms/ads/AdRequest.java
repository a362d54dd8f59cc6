/*
 * Stand-in for the ads SDK (com.google.android.gms.ads), an ad service that is not rebuilt here:
 * only the members Ad_class calls. No ad ever fills. See README.md.
 */
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
