// A stand-in for the StartApp SDK, not the SDK: a full-screen ad shown as an empty dialog. Loads
// answer on the main looper as a network answer would, and a loaded ad keeps for an hour. A shown
// ad plays to its end and closes on the next turn of the main looper, unless the user closes the
// dialog first.
package com.startapp.sdk.adsbase;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

public class StartAppAd extends Ad {
    public enum AdMode {
        VIDEO
    }

    private static final long KEEPS_MS = 60 * 60 * 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private AdMode adMode;
    private boolean loaded;
    private long loadedAt;
    private VideoListener videoListener;

    public StartAppAd(Context context) {
        this.context = context;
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
                loadedAt = SystemClock.uptimeMillis();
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
     * A loaded ad shows once, within an hour of its load.
     */
    public void showAd(final AdDisplayListener listener) {
        if (!loaded || SystemClock.uptimeMillis() - loadedAt > KEEPS_MS) {
            listener.adNotDisplayed(this);
            return;
        }
        loaded = false;
        final Dialog screen = new Dialog(context);
        screen.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                listener.adHidden(StartAppAd.this);
            }
        });
        screen.show();
        listener.adDisplayed(this);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!screen.isShowing()) {
                    return;
                }
                if (adMode == AdMode.VIDEO && videoListener != null) {
                    videoListener.onVideoCompleted();
                }
                screen.dismiss();
            }
        });
    }
}
