package com.common.ads;

/**
 * Implemented by the app; every ad calls it with itself.
 */
public interface AdsListener {
    public void onLoadedSuccess(AILINAds ads);

    public void onLoadedFail(AILINAds ads);

    public void onAdsOpened(AILINAds ads);

    public void onAdsClosed(AILINAds ads);
}
