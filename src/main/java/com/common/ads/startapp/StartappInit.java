/*
 * Starts the StartApp SDK once per process with the app id from the first bean it receives; later
 * calls return at once, even with a different id.
 */
package com.common.ads.startapp;

import android.util.Log;

import com.common.ads.util.AdsInfoBean;
import com.common.ads.util.AdsSetUp;
import com.startapp.sdk.adsbase.StartAppSDK;

public class StartappInit {
    static boolean isInit;


    public static void init(AdsInfoBean ads_bean) {
        if (isInit) return;
        isInit = true;
        String APP_ID = ads_bean.getAds_appid();
        Log.e("StartAppAPP_ID", APP_ID);
        StartAppSDK.init(AdsSetUp.getInstance().getApplication(), APP_ID);


    }


}
