/*
 * Sets up the library and the SDK, builds one adapter per ad type with a single listener for all
 * of them, preloads, then shows each ad in turn and prints what show returned and which callbacks
 * came. Each idle of the main looper delivers what the calls before it posted, so the printout
 * follows the order of the calls. Nothing is asserted; the printed lines are the result.
 */
package com.common.ads.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.common.ads.AILINAds;
import com.common.ads.AdsType;
import com.common.ads.BannerAdsAdapter;
import com.common.ads.InterstitialAdsAdapter;
import com.common.ads.RewaredAdsAdapter;
import com.common.ads.startapp.StartappInit;
import com.common.ads.util.AdsInfoBean;
import com.common.ads.util.AdsSetUp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * An app's part, under Robolectric: one ad of each type from StartApp. Run it with
 * mvn -B test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    /**
     * Any non-empty id will do: StartAppSDK.loadError reports a failure only for an empty id or
     * one never given.
     */
    private static final String APP_ID = "example-app-id";

    /**
     * Prints every callback; onRewarded reaches only the rewarded ad's listener.
     */
    private static class PrintingListener implements RewaredAdsAdapter.RewaredAdsListener {
        public void onLoadedSuccess(AILINAds ads) {
            System.out.println(ads.getAdsType() + ": loaded");
        }

        public void onLoadedFail(AILINAds ads) {
            System.out.println(ads.getAdsType() + ": load failed");
        }

        public void onAdsOpened(AILINAds ads) {
            System.out.println(ads.getAdsType() + ": opened");
        }

        public void onAdsClosed(AILINAds ads) {
            System.out.println(ads.getAdsType() + ": closed");
        }

        /**
         * isSkip is true when the video was closed before its end; StartappAdsTest expects a count
         * of -1 then, and 1 after a full play.
         */
        public void onRewarded(String rewardname, int rewardcount, boolean isSkip) {
            System.out.println("REWARD: rewarded " + rewardname + " x" + rewardcount + ", skipped: " + isSkip);
        }
    }

    @Test
    public void run() {
        // setup() takes the activity through to resumed, so it has the content view that the
        // banner panel is added to.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // AdsSetUp must hold the Application before anything else runs.
        AdsSetUp.getInstance().init(activity.getApplication());
        // Only the first StartappInit call takes effect, as StartappAdsTest checks, so this bean's
        // app id is the one that decides every load.
        StartappInit.init(new AdsInfoBean(AdsType.BANNER, "startapp", APP_ID));

        PrintingListener listener = new PrintingListener();
        BannerAdsAdapter banner = new BannerAdsAdapter(activity);
        // onAdsInit registers an ad only for a bean whose type matches the adapter and whose
        // platform is known.
        banner.onAdsInit(new AdsInfoBean(AdsType.BANNER, "startapp", APP_ID));
        // setListener reaches only the ads already in adsList, so it has to follow onAdsInit.
        banner.setListener(listener);
        InterstitialAdsAdapter interstitial = new InterstitialAdsAdapter(activity);
        interstitial.onAdsInit(new AdsInfoBean(AdsType.INTERSTITIAL, "startapp", APP_ID));
        interstitial.setListener(listener);
        RewaredAdsAdapter rewarded = new RewaredAdsAdapter(activity);
        rewarded.onAdsInit(new AdsInfoBean(AdsType.REWARD, "startapp", APP_ID));
        rewarded.setListener(listener);

        // preload only asks for the ads; their answers come through the listener when the main
        // looper runs.
        banner.preload();
        interstitial.preload();
        rewarded.preload();
        // The ads answer on the main looper, as the network would.
        shadowOf(Looper.getMainLooper()).idle();

        // show returns what the banner ad's show answers; the idle after it runs what it posted
        // before the panel is inspected.
        System.out.println("banner show: " + banner.show());
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // addContentView put the panel last in the content, so it is the content's last child, and
        // its first child is the platform's banner view.
        ViewGroup panel = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        System.out.println("banner panel in the activity, visible: " + (panel.getVisibility() == View.VISIBLE)
                + ", holds: " + panel.getChildAt(0).getClass().getName());

        System.out.println("interstitial show: " + interstitial.show());
        // This idle closes the interstitial and clears FullScreenAds' flag; while the flag is set,
        // the rewarded show below would open nothing.
        shadowOf(Looper.getMainLooper()).idle();
        // For a listener that takes rewards, the end of the video comes through onRewarded instead
        // of onAdsClosed.
        System.out.println("rewarded show: " + rewarded.show());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
