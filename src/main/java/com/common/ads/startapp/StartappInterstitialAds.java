/*
 * Loads and shows a full-screen StartAppAd from StartApp. preload either reports an ad that is
 * already loaded, showing it if auto-show is on, or creates the StartAppAd when first needed and
 * starts a load whose callback sets isLoad. show does nothing while another full-screen ad is
 * showing. Otherwise it shows a loaded ad on the UI thread or starts a preload. Closing the ad
 * drops the StartAppAd, clears the shared showing flag and preloads the next one.
 */
package com.common.ads.startapp;

import android.app.Activity;
import android.util.Log;

import com.common.ads.AILINAds;
import com.common.ads.AdsType;
import com.common.ads.FullScreenAds;
import com.common.ads.util.AdsInfoBean;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

public class StartappInterstitialAds extends AILINAds {
    private static final String TAG = "StartappFull";
    /**
     * Null until initConfig runs; set back to null after a failed load or a close so the next
     * preload builds a new instance.
     */
    private StartAppAd interstitialAd;

    public StartappInterstitialAds(Activity c, AdsInfoBean ads_bean) {
        super(c, ads_bean);


    }


    void initConfig() {
        if (interstitialAd == null)
            interstitialAd = new StartAppAd(contextActivity);
    }


    @Override
    public void preload() {
        // All SDK calls are posted to the UI thread of contextActivity.
        if (contextActivity == null) return;
        contextActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isLoaded()) {
                    if (listener != null) {
                        listener.onLoadedSuccess(StartappInterstitialAds.this);
                    }
                    if (isAutoShow) {
                        show();
                    }
                } else {
                    initConfig();
                    isLoad = false;
                    interstitialAd.loadAd(interstitialLoadCallBack);

                }
            }
        });
    }


    private AdEventListener interstitialLoadCallBack = new AdEventListener() {
        @Override
        public void onReceiveAd(Ad ad) {
            Log.i(TAG, "onAdLoaded");
            isLoad = true;
            if (listener != null) {
                listener.onLoadedSuccess(StartappInterstitialAds.this);
            }


        }

        @Override
        public void onFailedToReceiveAd(Ad ad) {
            if (ad != null) {
                Log.i(TAG, "loadfaild" + ad.getErrorMessage());
            } else {
                Log.i(TAG, "loadfaild");
            }
            // Dropping the instance makes the next preload create a new StartAppAd.
            interstitialAd = null;
            isLoad = false;
            if (listener != null) {
                listener.onLoadedFail(StartappInterstitialAds.this);
            }
        }


    };


    @Override
    public boolean show() {
        // While any full-screen ad is showing, returns success without showing a second one.
        if (FullScreenAds.isFullScreenAdsShowing()) {
            return true;
        }

        // Needs an existing StartAppAd and a finished load; otherwise it starts a load and returns
        // false.
        if (interstitialAd != null && contextActivity != null && isLoaded()) {

            if (contextActivity == null) return false;
            contextActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (interstitialAd != null)
                        interstitialAd.showAd(interstitialShowCallBack);
                }
            });
            return true;
        } else {
            preload();
            return false;
        }
    }


    private AdDisplayListener interstitialShowCallBack = new AdDisplayListener() {
        @Override
        public void adHidden(Ad ad) {
            interstitialAd = null;
            Log.d(TAG, "The ad was dismissed.");
            isLoad = false;
            // Clears the process-wide flag set in adDisplayed, so later show calls go ahead again.
            FullScreenAds.setFullScreenAdsShowing(false);
            if (listener != null) {
                listener.onAdsClosed(StartappInterstitialAds.this);
            }

            // Starts loading the next ad as soon as this one closes.
            preload();

        }

        @Override
        public void adDisplayed(Ad ad) {
            Log.d(TAG, "The ad was shown.");
            FullScreenAds.setFullScreenAdsShowing(true);

            if (listener != null) {
                listener.onAdsOpened(StartappInterstitialAds.this);
            }
        }

        @Override
        public void adClicked(Ad ad) {

        }

        @Override
        public void adNotDisplayed(Ad ad) {
            // Only isLoad is reset here; the instance is kept, and initConfig reuses it on the
            // next preload.
            isLoad = false;
        }

    };

    @Override
    public void destroy() {

    }

    @Override
    public AdsType getAdsType() {
        return AdsType.INTERSTITIAL;
    }
}
