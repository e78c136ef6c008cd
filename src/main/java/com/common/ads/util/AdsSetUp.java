package com.common.ads.util;

import android.app.Application;

/**
 * Keeps the app's Application for the platforms' SDKs; the app calls init first.
 */
public class AdsSetUp {
    private static final AdsSetUp instance = new AdsSetUp();
    private Application application;

    public static AdsSetUp getInstance() {
        return instance;
    }

    public void init(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }
}
