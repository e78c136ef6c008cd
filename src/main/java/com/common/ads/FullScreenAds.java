package com.common.ads;

/**
 * The one flag shared by every full-screen ad, set while one of them is up.
 */
public class FullScreenAds {
    private static boolean isFullScreenAdsShowing;

    public static boolean isFullScreenAdsShowing() {
        return isFullScreenAdsShowing;
    }

    public static void setFullScreenAdsShowing(boolean isShowing) {
        isFullScreenAdsShowing = isShowing;
    }
}
