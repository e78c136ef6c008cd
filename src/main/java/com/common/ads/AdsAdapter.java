package com.common.ads;

import android.app.Activity;

import com.common.ads.util.AdsInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's way to its ads: each adapter registers the ads of its type from the beans it is
 * given, and hands the app's calls on to them.
 */
public abstract class AdsAdapter {
    protected Activity mainActivity;
    protected List<AILINAds> adsList = new ArrayList<>();
    /**
     * The ad that show() acts on.
     */
    protected AILINAds currentAds;

    public AdsAdapter(Activity mainActivity) {
        this.mainActivity = mainActivity;
    }

    public abstract void onAdsInit(AdsInfoBean ads_bean);

    public abstract AdsType getAdsType();

    public void preload() {
        for (AILINAds item : adsList) {
            item.preload();
        }
    }

    /**
     * @return what the current ad's show answers, false when no ad is registered
     */
    public boolean show() {
        return currentAds != null && currentAds.show();
    }

    public void setListener(AdsListener listener) {
        for (AILINAds item : adsList) {
            item.setListener(listener);
        }
    }

    public void setAutoShow(boolean isAutoShow) {
        for (AILINAds item : adsList) {
            item.setAutoShow(isAutoShow);
        }
    }
}
