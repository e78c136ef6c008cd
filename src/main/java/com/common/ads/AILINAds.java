package com.common.ads;

import android.app.Activity;

import com.common.ads.util.AdsInfoBean;

/**
 * Base of every platform ad. The adapters create the subclasses through reflection with the
 * (Activity, AdsInfoBean) constructor.
 */
public abstract class AILINAds {
    protected Activity contextActivity;
    protected AdsListener listener;
    protected boolean isLoad;
    protected boolean isAutoShow;

    public AILINAds(Activity c, AdsInfoBean ads_bean) {
        contextActivity = c;
    }

    public boolean isLoaded() {
        return isLoad;
    }

    public void setListener(AdsListener listener) {
        this.listener = listener;
    }

    /**
     * When on, the ad shows itself as soon as it is loaded.
     */
    public void setAutoShow(boolean isAutoShow) {
        this.isAutoShow = isAutoShow;
    }

    public abstract void preload();

    public abstract boolean show();

    public abstract void destroy();

    public abstract AdsType getAdsType();
}
