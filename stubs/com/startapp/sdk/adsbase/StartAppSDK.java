// A stand-in for the StartApp SDK, not the SDK: it serves no ads, it only answers as the SDK
// would, from what init was given.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppSDK {
    private static String appId;

    public static void init(Context context, String appId) {
        StartAppSDK.appId = appId;
    }

    /**
     * Stand-in only: why a load fails now, or null when a load answers with an ad.
     */
    public static String loadError() {
        if (appId == null) {
            return "StartAppSDK.init was not called";
        }
        return appId.isEmpty() ? "StartAppSDK.init was given an empty app id" : null;
    }
}
