package com.common.ads.util;

import com.common.ads.AdsPlatform;
import com.common.ads.AdsType;

/**
 * One configured ad: its type, its platform by name and the platform's app id.
 */
public class AdsInfoBean {
    private AdsType ads_type;
    private String ads_platform;
    private String ads_appid;

    public AdsInfoBean(AdsType ads_type, String ads_platform, String ads_appid) {
        this.ads_type = ads_type;
        this.ads_platform = ads_platform;
        this.ads_appid = ads_appid;
    }

    public AdsType getAds_type() {
        return ads_type;
    }

    /**
     * @return the platform the name stands for, DEFAULT for an unknown name
     */
    public AdsPlatform getAds_platform() {
        return AdsPlatform.getAdsPlatform(ads_platform);
    }

    public String getAds_appid() {
        return ads_appid;
    }
}
