/*
 * Loads and shows a StartApp rewarded video in VIDEO mode and keeps a StartappRewardedFailedAds
 * interstitial ready as a fallback. preload refreshes the fallback, then on the UI thread either
 * reports an existing load or starts a single video load, guarded by mIsRewardedVideoLoading under
 * mLock. show plays a loaded video and records completion in isSkip and count through a
 * VideoListener, or shows the fallback when only the fallback is loaded. On close the result goes
 * to onRewarded for a RewaredAdsListener, or to onAdsClosed otherwise, and the next video is
 * preloaded.
 */
package com.common.ads.startapp;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.common.ads.AILINAds;
import com.common.ads.AdsType;
import com.common.ads.FullScreenAds;
import com.common.ads.RewaredAdsAdapter;
import com.common.ads.util.AdsInfoBean;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.VideoListener;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

/**
 * Rewarded video that falls back to an interstitial (rewardedFailedAds) when no video is loaded.
 */
public class StartappRewaredAds extends AILINAds implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = "StartappRewaredAds";
    private final Object mLock = new Object();
    /**
     * Starts as skipped: it is reset to true before each show and cleared only by
     * onVideoCompleted.
     */
    private boolean isSkip = true;
    /**
     * Reward count passed to onRewarded: -1 until the video completes, then 1.
     */
    private int count = -1;
    private StartAppAd rewardedAd;
    private boolean isLoading;
    /**
     * Stops a second video load from starting while one is running; set under mLock in preload and
     * cleared by both load callbacks.
     */
    private boolean mIsRewardedVideoLoading;
    private boolean loadVideoFailedFlag = false;
    StartappRewardedFailedAds rewardedFailedAds;

    public StartappRewaredAds(Activity c, AdsInfoBean ads_bean) {
        super(c, ads_bean);
        contextActivity.getApplication().registerActivityLifecycleCallbacks(this);
        // Fallback interstitial built from the same activity and bean; preload loads it alongside
        // the video.
        rewardedFailedAds = new StartappRewardedFailedAds(c, ads_bean);

    }

    private void initConfig() {
        if (rewardedAd == null)
            rewardedAd = new StartAppAd(contextActivity);

    }

    @Override
    public void preload() {

        // The fallback is loaded first and separately from the video, so show still has an ad to
        // offer if the video load fails.
        if (!rewardedFailedAds.isLoaded()) {
            rewardedFailedAds.preload();
        }
        if (contextActivity == null) return;
        contextActivity.runOnUiThread(() -> {
            if (isLoaded()) {
                if (listener != null) {
                    listener.onLoadedSuccess(StartappRewaredAds.this);
                }
                if (isAutoShow) {
                    show();
                }

            } else {
                initConfig();
                synchronized (mLock) {
                    // Only one loadAd runs at a time; preload calls during a load do nothing until
                    // a callback clears the flag.
                    if (!mIsRewardedVideoLoading) {
                        isLoad = false;
                        mIsRewardedVideoLoading = true;
                        rewardedAd.loadAd(StartAppAd.AdMode.VIDEO, rewardedAdLoadCallback);
                    }
                }

            }


        });
    }


    private AdEventListener rewardedAdLoadCallback = new AdEventListener() {


        @Override
        public void onReceiveAd(@NonNull Ad ad) {
            Log.d(TAG, "onAdLoaded");
            mIsRewardedVideoLoading = false;
            synchronized (mLock) {
                isLoad = true;
                mIsRewardedVideoLoading = false;
            }
            if (listener != null) {
                listener.onLoadedSuccess(StartappRewaredAds.this);
                // Auto-show happens here only when a listener is set, unlike the already-loaded
                // path in preload.
                if (isAutoShow) {
                    show();
                }
            }
        }

        @Override
        public void onFailedToReceiveAd(Ad ad) {

            if (ad != null) {
                Log.i(TAG, ad.getErrorMessage());
            } else {
                Log.i(TAG, "loadfaild");

            }

            mIsRewardedVideoLoading = false;
            // The instance is dropped so that initConfig creates a new StartAppAd on the next
            // preload.
            rewardedAd = null;
            isLoad = false;
            synchronized (mLock) {
                mIsRewardedVideoLoading = false;
            }

            if (listener != null) {
                listener.onLoadedFail(StartappRewaredAds.this);
            }
        }
    };


    /**
     * 展示广告
     */
    @Override
    public boolean show() {
        if (FullScreenAds.isFullScreenAdsShowing()) {
            return true;
        }


        if (isLoaded() && rewardedAd != null) {
            if (contextActivity == null) return false;
            // Reset for each show so that a completion from an earlier video can't grant a reward.
            isSkip = true;
            count = -1;
            contextActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    initConfig();
                    if (rewardedAd != null) {
                        // This listener is the only place that marks the video as watched, setting
                        // isSkip to false and count to 1 for adHidden to report.
                        rewardedAd.setVideoListener(new VideoListener() {
                            @Override
                            public void onVideoCompleted() {
                                isSkip = false;
                                count = 1;
                            }
                        });
                        rewardedAd.showAd(rewardedShowCallback);

                    }


                }
            });
            return true;
        } else {
            // With no video ready, a loaded fallback interstitial is shown instead, and its result
            // becomes the return value.
            if (rewardedFailedAds.isLoaded()) {
                return rewardedFailedAds.show();
            }
            // Neither ad is ready, so a load starts and the method reports that nothing was shown.
            preload();
            return false;
        }
    }

    private AdDisplayListener rewardedShowCallback = new AdDisplayListener() {
        @Override
        public void adDisplayed(Ad ad) {
            Log.d(TAG, "onAdShowedFullScreenContent");
            FullScreenAds.setFullScreenAdsShowing(true);
            if (listener != null) {
                listener.onAdsOpened(StartappRewaredAds.this);
            }

        }

        @Override
        public void adNotDisplayed(Ad ad) {
            Log.d(TAG, "onAdFailedToShowFullScreenContent");
            // A failed display discards the instance, so the next preload loads a new one.
            rewardedAd = null;
            isLoad = false;

        }

        @Override
        public void adClicked(Ad ad) {
            Log.d(TAG, "adClicked");
        }

        @Override
        public void adHidden(Ad ad) {

            Log.d(TAG, "onAdDismissedFullScreenContent");
            rewardedAd = null;
            isLoad = false;

            FullScreenAds.setFullScreenAdsShowing(false);
            if (listener != null) {
                // A rewarded listener receives onRewarded instead of onAdsClosed; for example, a
                // video watched to the end gives ("Reward", 1, false), and one closed early gives
                // ("Reward", -1, true).
                if (listener instanceof RewaredAdsAdapter.RewaredAdsListener) {
                    ((RewaredAdsAdapter.RewaredAdsListener) listener).onRewarded("Reward", count, isSkip);
                } else {
                    listener.onAdsClosed(StartappRewaredAds.this);
                }
                // The next video is preloaded only when a listener is attached.
                preload();
            }
        }
    };


    @Override
    public void destroy() {
        if (contextActivity != null)
            contextActivity.getApplication().unregisterActivityLifecycleCallbacks(this);
        if (contextActivity != null)
            contextActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
    }

    @Override
    public AdsType getAdsType() {
        return AdsType.REWARD;
    }


    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Every activity in the app reports here, so only the one this ad was created with
        // triggers destroy, which unregisters these callbacks.
        if (activity == contextActivity) {
            destroy();
        }

    }
}
