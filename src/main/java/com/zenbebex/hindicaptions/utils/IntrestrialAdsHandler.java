/*
 * Loads and shows full-screen interstitial ads through the Google Mobile Ads SDK from one shared
 * handler. initContext must run first, because getInstance returns null until then.
 * loadLoopIntrestrialAds fetches an ad into the interstitialAd field, and its callbacks load a
 * fresh one after each dismissal or failed show. showIntrestrialAds shows that ad only when the
 * static adClickTracker is a nonzero multiple of 4, and nothing in this class changes the tracker.
 */
package com.zenbebex.hindicaptions.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.zenbebex.hindicaptions.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class IntrestrialAdsHandler {
    static IntrestrialAdsHandler instance;
    private Context context;
    String TAG = "TAG intrestrialads";
    private InterstitialAd interstitialAd;
    public static int adClickTracker = 1;

    public IntrestrialAdsHandler(Context context) {
        this.context = context;
    }

    /**
     * A later call with a different Context is ignored, and the first one stays.
     */
    public static void initContext(Context context)
    {
        if(instance==null)
        {
            instance = new IntrestrialAdsHandler(context);
        }
    }

    public static IntrestrialAdsHandler getInstance()
    {
        if(instance==null)
        {
            return null;
        }
        return instance;
    }

    public void loadLoopIntrestrialAds()
    {
        // Initialization runs on every load and its completion callback is empty, so the load
        // below does not wait for it.
        MobileAds.initialize(context, initializationStatus -> {
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(context,context.getResources().getString(R.string.intrestrial_ad), adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        IntrestrialAdsHandler.this.interstitialAd = interstitialAd;
                        IntrestrialAdsHandler.this.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback()
                        {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                Log.d("TAG", "The ad was dismissed.");
                                // The field was cleared when the ad was shown, so this reload is
                                // what gives the next show an ad.
                                loadLoopIntrestrialAds();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                Log.d("TAG", "The ad failed to show.");
                                // The ad that failed is dropped and a new one loaded.
                                IntrestrialAdsHandler.this.interstitialAd = null;
                                loadLoopIntrestrialAds();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                IntrestrialAdsHandler.this.interstitialAd = null;
                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                        Log.i(TAG, "onAdLoaded");
                    }
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.i(TAG, loadAdError.getMessage());
                        // There is no retry here; the next showIntrestrialAds call finds the field
                        // null and starts a new load.
                        interstitialAd = null;
                    }
                });
    }

    public void showIntrestrialAds(Activity mactivity)
    {
        Log.d(TAG, "showIntrestrialAds: tracker ="+adClickTracker);
        if(interstitialAd!=null)
        {
            // Example: a tracker of 4 or 8 shows the ad, while 1, 2, 3 or 5 does not; the second
            // check keeps 0 out, since 0 % 4 is also 0.
            if(adClickTracker%4 == 0 && adClickTracker!=0)
            {
                interstitialAd.show(mactivity);
            }

        }
        else
        {
            // With no ad ready, this call shows nothing and only starts a load, which may run
            // beside one already in flight.
            loadLoopIntrestrialAds();
        }

    }
}
