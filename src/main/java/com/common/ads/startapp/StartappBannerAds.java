/*
 * Wraps the StartApp SDK Banner view as a BannerAds. The constructor registers for activity
 * lifecycle callbacks, creates the Banner, connects bannerListener and calls initBanner. preload
 * asks the Banner to load on the UI thread, and onReceiveAd marks the ad loaded and shows it if
 * auto-show is set or show was already requested. show adds the Banner to adViewPanel the first
 * time and later only makes the panel visible. destroy clears isActive, removes the banner and
 * unregisters the callbacks.
 */
package com.common.ads.startapp;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.common.ads.AdsType;
import com.common.ads.BannerAds;
import com.common.ads.util.AdsInfoBean;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.ads.banner.BannerListener;

public class StartappBannerAds extends BannerAds implements Application.ActivityLifecycleCallbacks {

    /**
     * Created in the constructor; preload calls initBanner again if it is null.
     */
    private Banner bannerView = null;

    public StartappBannerAds(Activity c, AdsInfoBean ads_bean) {
        super(c, ads_bean);
        // The Application keeps this callback until destroy unregisters it, so destroy must be
        // called to release it.
        contextActivity.getApplication().registerActivityLifecycleCallbacks(this);
        bannerView = new Banner(contextActivity);
        // bannerListener is a field initializer, so it is already set when the constructor body
        // runs.
        bannerView.setBannerListener(bannerListener);
        initBanner();
    }


    /**
     * Sets isLoad on load success or failure and passes each event to the listener; clicks do
     * nothing.
     */
    private BannerListener bannerListener = new BannerListener() {
        @Override
        public void onReceiveAd(View view) {
            isLoad = true;
            // show sets isActive before it checks the load, so a show requested before loading
            // finished is carried out here once the ad arrives.
            if (isAutoShow || isActive) {
                show();
            }
            if (listener != null)
                listener.onLoadedSuccess(StartappBannerAds.this);
        }

        @Override
        public void onFailedToReceiveAd(View view) {
            isLoad = false;
            if (listener != null)
                listener.onLoadedFail(StartappBannerAds.this);

        }

        @Override
        public void onImpression(View view) {
            if (listener != null)
                listener.onAdsOpened(StartappBannerAds.this);
        }


        @Override
        public void onClick(View view) {

        }

    };


    @Override
    public void preload() {
        // The lock covers only posting the runnable; the load itself runs later on the UI thread.
        synchronized (this) {
            contextActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (bannerView == null)
                        initBanner();
                    try {
                        bannerView.loadAd();
                    } catch (Exception e) {
                        if (listener != null)
                            listener.onLoadedFail(StartappBannerAds.this);
                    }
                }
            });

        }
    }

    @Override
    public boolean show() {
        // Set before the loaded check so that a later onReceiveAd can still show the banner;
        // returns false while nothing is loaded.
        isActive = true;
        if (!isLoaded()) return false;
        synchronized (this) {
            contextActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // isLoaded is checked again on the UI thread because the state can change
                    // between posting and running.
                    if (adViewPanel != null &&
                            isLoaded()) {
                        adViewPanel.setVisibility(View.VISIBLE);
                    }
                }
            });


            // With no parent, the Banner has not been added to adViewPanel yet, so this branch
            // adds it and calls onAdsOpened. The else branch only makes the panel visible again.
            if (bannerView != null && bannerView.getParent() == null && contextActivity != null) {
                contextActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (adViewPanel != null && bannerView != null &&
                                bannerView.getParent() == null) {
                            try {
                                if (isLoaded()) {
                                    adViewPanel.setVisibility(View.VISIBLE);
                                }
                                try {
                                    // In landscape the whole panel is scaled to 75% in both
                                    // directions; errors here are swallowed so that adding the
                                    // view still goes ahead.
                                    if (contextActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                        adViewPanel.setScaleX(0.75f);
                                        adViewPanel.setScaleY(0.75f);
                                    }
                                } catch (Exception e) {

                                }

                                // Any exception from addView is swallowed, and the banner then
                                // stays unattached.
                                adViewPanel.addView(bannerView);
                            } catch (Exception e) {

                            }
                        }
                    }
                });

                if (listener != null)
                    listener.onAdsOpened(this);
            } else if (bannerView != null && contextActivity != null) {
                contextActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (adViewPanel != null) {
                            adViewPanel.setVisibility(View.VISIBLE);
                        }
                    }
                });

            }
            // Returns true whenever the ad was loaded at call time, even though the UI work runs
            // later.
            return true;
        }

    }

    @Override
    public void destroy() {
        // Clearing isActive stops a late onReceiveAd from showing the banner unless isAutoShow is
        // set.
        isActive = false;
        remove();
        if (contextActivity != null)
            contextActivity.getApplication().unregisterActivityLifecycleCallbacks(this);
        if (contextActivity != null)
            if (bannerView != null) {
                contextActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
    }


    @Override
    public AdsType getAdsType() {
        return AdsType.BANNER;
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

    }
}
