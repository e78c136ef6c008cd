// A stand-in for the StartApp SDK, not the SDK: the banner is a plain solid bar, 320 by 50 dp at
// most. Loads answer on the main looper as a network answer would.
package com.startapp.sdk.ads.banner;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.startapp.sdk.adsbase.StartAppSDK;

public class Banner extends View {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BannerListener listener;

    public Banner(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(0x1e, 0x88, 0xe5));
    }

    public void setBannerListener(BannerListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (StartAppSDK.loadError() == null) {
                    listener.onReceiveAd(Banner.this);
                } else {
                    listener.onFailedToReceiveAd(Banner.this);
                }
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (listener != null) {
            listener.onImpression(this);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (320 * density), widthMeasureSpec),
                resolveSize((int) (50 * density), heightMeasureSpec));
    }
}
