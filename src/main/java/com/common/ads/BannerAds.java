package com.common.ads;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.common.ads.util.AdsInfoBean;

/**
 * A banner lives in adViewPanel, a full-width strip over the activity's content, bottom centre
 * until setLayout moves it.
 */
public abstract class BannerAds extends AILINAds {
    protected ViewGroup adViewPanel;
    /**
     * Set once show() was called, so that a later load still shows the banner.
     */
    protected boolean isActive;

    public BannerAds(Activity c, AdsInfoBean ads_bean) {
        super(c, ads_bean);
    }

    /**
     * Creates the panel, hidden until show(), and adds it to the activity's content.
     */
    protected void initBanner() {
        contextActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LinearLayout panel = new LinearLayout(contextActivity);
                panel.setGravity(Gravity.CENTER_HORIZONTAL);
                panel.setVisibility(View.GONE);
                contextActivity.addContentView(panel, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
                adViewPanel = panel;
            }
        });
    }

    public void setVisible(final boolean isShow) {
        contextActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adViewPanel.setVisibility(isShow ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Takes the panel off the activity.
     */
    public void remove() {
        contextActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (adViewPanel != null && adViewPanel.getParent() != null) {
                    ((ViewGroup) adViewPanel.getParent()).removeView(adViewPanel);
                }
            }
        });
    }

    /**
     * @param layoutGravity a Gravity such as Gravity.TOP or Gravity.BOTTOM
     */
    public void setLayout(final int layoutGravity) {
        contextActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) adViewPanel.getLayoutParams();
                params.gravity = layoutGravity;
                adViewPanel.setLayoutParams(params);
            }
        });
    }
}
