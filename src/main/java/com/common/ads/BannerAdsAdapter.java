/*
 * Builds banner ad objects by reflection from the platform named in an AdsInfoBean, then passes
 * visibility, layout and removal calls on to them. onAdsInit forms a class name such as
 * com.common.ads.startapp.StartappBannerAds and creates it with the activity and the bean. It adds
 * the instance to the inherited adsList and makes it currentAds. setVisible acts only on
 * currentAds, while remove and setLayout reach every BannerAds in the list.
 */
package com.common.ads;

import android.app.Activity;
import android.util.Log;

import com.common.ads.util.AdsInfoBean;

public class BannerAdsAdapter extends AdsAdapter {

    public BannerAdsAdapter(Activity mainActivity) {
        super(mainActivity);
    }

    @Override
    public void onAdsInit(AdsInfoBean ads_bean) {
        AILINAds ads = null;
        // Beans of any other ad type are ignored and the lists stay unchanged.
        if (ads_bean.getAds_type() == AdsType.BANNER) {

            AdsPlatform ap = ads_bean.getAds_platform();
            String adsName = "com.common.ads." + ap.getLowerCase() + "." + ap.upperCase() + "BannerAds";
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
        return AdsType.BANNER;
    }

    /**
     * 设置显示或者隐藏
     *
     * @param isShow
     */
    public void setVisible(boolean isShow) {
        // Only the most recently created banner is shown or hidden.
        if (currentAds != null && currentAds instanceof BannerAds) {
            ((BannerAds) currentAds).setVisible(isShow);

        }
    }

    public void remove() {
        for (AILINAds item : adsList) {
            if (item instanceof BannerAds) {
                ((BannerAds) item).remove();
            }
        }
    }

    public void setLayout(int layoutGravity) {
        for (AILINAds item : adsList) {
            if (item instanceof BannerAds) {
                ((BannerAds) item).setLayout(layoutGravity);
            }
        }
    }
}
