/*
 * Creates rewarded ad objects by reflection for REWARD beans and stores them in adsList and
 * currentAds. The class name ends in the RewaredAds suffix, so STARTAPP resolves to
 * com.common.ads.startapp.StartappRewaredAds.
 */
package com.common.ads;

import android.app.Activity;
import android.util.Log;

import com.common.ads.util.AdsInfoBean;

public class RewaredAdsAdapter extends AdsAdapter {


    public RewaredAdsAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public void onAdsInit(AdsInfoBean ads_bean) {
        AILINAds ads = null;
        if (ads_bean.getAds_type() == AdsType.REWARD) {

            AdsPlatform ap = ads_bean.getAds_platform();
            String adsName = "com.common.ads." + ap.getLowerCase() + "." + ap.upperCase() + "RewaredAds";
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
    public AdsType getAdsType() {
        return AdsType.REWARD;
    }

    /**
     * A rewarded ad checks for this listener when it closes; if present, it calls onRewarded with
     * the reward name, count and skip flag instead of onAdsClosed.
     */
    public static interface RewaredAdsListener extends AdsListener {
        public void onRewarded(String rewardname, int rewardcount, boolean isSkip);
    }
}
