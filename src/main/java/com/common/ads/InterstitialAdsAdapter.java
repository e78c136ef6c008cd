/*
 * Creates interstitial ad objects by reflection for the platform in an AdsInfoBean, the same way
 * the banner adapter does. Only INTERSTITIAL beans are handled, and the class name ends in
 * InterstitialAds. A created instance is added to adsList and becomes currentAds.
 */
package com.common.ads;

import android.app.Activity;
import android.util.Log;

import com.common.ads.util.AdsInfoBean;

public class InterstitialAdsAdapter extends AdsAdapter {

    public InterstitialAdsAdapter(Activity mainActivity) {
        super(mainActivity);
    }
    @Override
    public void onAdsInit(AdsInfoBean ads_bean) {
        AILINAds ads = null;
        if (ads_bean.getAds_type() == AdsType.INTERSTITIAL) {

            AdsPlatform ap = ads_bean.getAds_platform();
            String adsName = "com.common.ads." + ap.getLowerCase() + "." + ap.upperCase() + "InterstitialAds";
            try {
                ads = (AILINAds) Class.forName(adsName).getConstructor(Activity.class, AdsInfoBean.class).newInstance(mainActivity, ads_bean);
            } catch (Exception e) {
                Log.e("onAdsInit", adsName + " not found");
            }

            if (ads != null) {
                adsList.add(ads);
                currentAds = ads;

            }
        }

    }

    @Override
    public boolean show() {
        return super.show();
    }

    @Override
    public AdsType getAdsType() {
        return AdsType.INTERSTITIAL;
    }
}
