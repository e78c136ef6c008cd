/*
 * Interstitial subclass with no changes, which StartappRewaredAds creates as its fallback when no
 * video is ready.
 */
package com.common.ads.startapp;

import android.app.Activity;

import com.common.ads.util.AdsInfoBean;

public class StartappRewardedFailedAds extends StartappInterstitialAds {

    public StartappRewardedFailedAds(Activity c, AdsInfoBean ads_bean) {
        super(c, ads_bean);

    }


}
