// Stand-in for the ad SDK, which no registry here serves: it fills no ad.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
