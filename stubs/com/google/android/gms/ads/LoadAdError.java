// Stand-in for the ad SDK, which no registry here serves: it fills no ad.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    private static final int NO_FILL = 3;

    private LoadAdError(int code, String message) {
        super(code, message);
    }

    public static LoadAdError noFill() {
        return new LoadAdError(NO_FILL, "No fill.");
    }
}
