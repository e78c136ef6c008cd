// A stand-in for the StartApp SDK, not the SDK: a full-screen ad that is never drawn. Loads
// answer on the main looper as a network answer would; a shown ad closes, as if by the user, on
// the next turn of the main looper.
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

public class StartAppAd extends Ad {
    public enum AdMode {
        VIDEO
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdMode adMode;
    private boolean loaded;
    private VideoListener videoListener;

    public StartAppAd(Context context) {
    }

    public void loadAd(AdEventListener listener) {
        loadAd(null, listener);
    }

    public void loadAd(AdMode adMode, final AdEventListener listener) {
        this.adMode = adMode;
        handler.post(new Runnable() {
            @Override
            public void run() {
                errorMessage = StartAppSDK.loadError();
                loaded = errorMessage == null;
                if (loaded) {
                    listener.onReceiveAd(StartAppAd.this);
                } else {
                    listener.onFailedToReceiveAd(StartAppAd.this);
                }
            }
        });
    }

    public void setVideoListener(VideoListener videoListener) {
        this.videoListener = videoListener;
    }

    /**
     * A loaded ad shows once.
     */
    public void showAd(final AdDisplayListener listener) {
        if (!loaded) {
            listener.adNotDisplayed(this);
            return;
        }
        loaded = false;
        listener.adDisplayed(this);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (adMode == AdMode.VIDEO && videoListener != null) {
                    videoListener.onVideoCompleted();
                }
                listener.adHidden(StartAppAd.this);
            }
        });
    }
}
