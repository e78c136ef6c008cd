/*
 * Drives the StartApp ads through their adapters under Robolectric, where the SDK's answers depend
 * on the app id it was last given: a non-empty id makes loads succeed, an empty one makes them
 * fail. Listeners record each callback as a short string, so each test checks the exact order of
 * loads, opens, closes and rewards. Loads answer and shown full-screen ads close only in runnables
 * posted to the main looper, so tests call idle() between a call and the assertion on its effect.
 */
package com.common.ads.startapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.common.ads.AILINAds;
import com.common.ads.AdsAdapter;
import com.common.ads.AdsListener;
import com.common.ads.AdsType;
import com.common.ads.BannerAdsAdapter;
import com.common.ads.FullScreenAds;
import com.common.ads.InterstitialAdsAdapter;
import com.common.ads.RewaredAdsAdapter;
import com.common.ads.util.AdsInfoBean;
import com.common.ads.util.AdsSetUp;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.adsbase.StartAppSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Each job as an app runs it: the library set up, an adapter per ad type fed a StartApp bean.
 * StartappInit, the stand-in's app id and FullScreenAds' flag outlive a test, so @After sets them
 * back.
 */
@RunWith(RobolectricTestRunner.class)
public class StartappAdsTest {
    /**
     * setUp and tearDown give this id to the SDK, so loads succeed unless a test passes an empty
     * id.
     */
    private static final String APP_ID = "test-app";
    private Activity activity;

    /**
     * Takes no rewards, so it also plays an app listener that the rewarded ad must report to
     * through onAdsClosed.
     */
    private static class Recorder implements AdsListener {
        final List<String> calls = new ArrayList<>();

        public void onLoadedSuccess(AILINAds ads) {
            calls.add("loaded");
        }

        public void onLoadedFail(AILINAds ads) {
            calls.add("failed");
        }

        public void onAdsOpened(AILINAds ads) {
            calls.add("opened");
        }

        public void onAdsClosed(AILINAds ads) {
            calls.add("closed");
        }
    }

    /**
     * Being a RewaredAdsListener changes how a rewarded ad reports its end, which is why the tests
     * use both recorders.
     */
    private static class RewardRecorder extends Recorder implements RewaredAdsAdapter.RewaredAdsListener {
        public void onRewarded(String rewardname, int rewardcount, boolean isSkip) {
            // Each entry holds name, count and skip flag, e.g. "Reward 1 false" after a video
            // played to its end.
            calls.add(rewardname + " " + rewardcount + " " + isSkip);
        }
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdsSetUp.getInstance().init(activity.getApplication());
        // Later StartappInit calls are ignored, so the SDK's id stays this one unless a test sets
        // it directly.
        StartappInit.init(bean(AdsType.BANNER, "startapp", APP_ID));
    }

    @After
    public void tearDown() {
        // StartappInit will not run again for the next test, so the working id is given back to
        // the SDK directly after tests that emptied it.
        StartAppSDK.init(activity.getApplication(), APP_ID);
        // The flag is static, and a test that ends with an ad up would keep every later
        // full-screen show from opening.
        FullScreenAds.setFullScreenAdsShowing(false);
    }

    private static AdsInfoBean bean(AdsType type, String platform, String appId) {
        return new AdsInfoBean(type, platform, appId);
    }

    /**
     * onAdsInit must come first, since setListener only reaches the ads already registered.
     */
    private static <T extends AdsAdapter> T join(T adapter, AdsType type, String platform, AdsListener listener) {
        adapter.onAdsInit(bean(type, platform, APP_ID));
        adapter.setListener(listener);
        return adapter;
    }

    /**
     * Runs every runnable waiting on the main looper, including those posted while it runs, so one
     * call both closes an ad and answers the load that follows.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bannerShowsInItsPanelMovesAndGoesAway() {
        Recorder listener = new Recorder();
        BannerAdsAdapter banner = join(new BannerAdsAdapter(activity), AdsType.BANNER, "startapp", listener);
        banner.preload();
        // The banner's load answer is posted, so loaded appears only after this idle.
        idle();
        assertEquals(Arrays.asList("loaded"), listener.calls);

        // Attaching the banner view makes it report an impression, which this listener gets as
        // opened.
        assertTrue(banner.show());
        idle();
        ViewGroup content = activity.findViewById(android.R.id.content);
        ViewGroup panel = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertTrue(panel.getChildAt(0) instanceof Banner);
        assertTrue(listener.calls.contains("opened"));

        // These calls go through runOnUiThread, which runs at once on the main thread, so each
        // assertion can follow with no idle.
        banner.setVisible(false);
        assertEquals(View.GONE, panel.getVisibility());
        banner.setLayout(Gravity.TOP);
        assertEquals(Gravity.TOP, ((FrameLayout.LayoutParams) panel.getLayoutParams()).gravity);
        banner.remove();
        assertNull(panel.getParent());
    }

    @Test
    public void interstitialLoadsOnDemandOpensClosesAndReloads() {
        Recorder listener = new Recorder();
        InterstitialAdsAdapter interstitial = join(new InterstitialAdsAdapter(activity), AdsType.INTERSTITIAL, "startapp", listener);
        // Nothing was preloaded, so this show returns false, yet it starts a load whose answer
        // arrives with the idle.
        assertFalse(interstitial.show());
        idle();
        assertEquals(Arrays.asList("loaded"), listener.calls);

        // opened comes as the dialog shows, before any idle, and the shared flag stays set until
        // the close runs on the next turn.
        assertTrue(interstitial.show());
        assertEquals(Arrays.asList("loaded", "opened"), listener.calls);
        assertTrue(FullScreenAds.isFullScreenAdsShowing());
        // That turn dismisses the dialog: the flag clears, closed is reported and a new load
        // starts, so the last show succeeds again.
        idle();
        assertFalse(FullScreenAds.isFullScreenAdsShowing());
        assertEquals(Arrays.asList("loaded", "opened", "closed", "loaded"), listener.calls);
        assertTrue(interstitial.show());
    }

    @Test
    public void rewardedRewardsOrClosesAndFallsBackToTheInterstitial() {
        RewardRecorder rewardListener = new RewardRecorder();
        RewaredAdsAdapter rewarded = join(new RewaredAdsAdapter(activity), AdsType.REWARD, "startapp", rewardListener);
        Recorder plainListener = new Recorder();
        RewaredAdsAdapter plain = join(new RewaredAdsAdapter(activity), AdsType.REWARD, "startapp", plainListener);
        rewarded.preload();
        plain.preload();
        idle();
        // The video plays to its end on the next turn, which this listener gets as "Reward 1
        // false" in place of closed.
        assertTrue(rewarded.show());
        // The next videos fail to load, so only the fallback interstitials stay loaded.
        StartAppSDK.init(activity.getApplication(), "");
        // In this idle both videos end and their reloads fail under the empty id, adding failed to
        // each list; the plain listener gets closed instead of a reward.
        idle();
        assertTrue(plain.show());
        idle();
        assertEquals(Arrays.asList("loaded", "opened", "Reward 1 false", "failed"), rewardListener.calls);
        assertEquals(Arrays.asList("loaded", "opened", "closed", "failed"), plainListener.calls);

        // With no video loaded, show puts the interstitial up instead: the flag is set, yet this
        // listener gets no new call and stays at four.
        assertTrue(rewarded.show());
        assertTrue(FullScreenAds.isFullScreenAdsShowing());
        assertEquals(4, rewardListener.calls.size());
    }

    @Test
    public void rewardedClosedBeforeItsEndIsSkipped() {
        RewardRecorder listener = new RewardRecorder();
        RewaredAdsAdapter rewarded = join(new RewaredAdsAdapter(activity), AdsType.REWARD, "startapp", listener);
        rewarded.preload();
        idle();
        assertTrue(rewarded.show());
        // Cancelling the dialog before its posted end runs makes that runnable find it not
        // showing, so no completion comes and the ad ends as skipped with count -1, then loads
        // again.
        ShadowDialog.getLatestDialog().cancel();
        idle();
        assertEquals(Arrays.asList("loaded", "opened", "Reward -1 true", "loaded"), listener.calls);
    }

    @Test
    public void adThatCouldNotBeShownIsLoadedAgain() {
        Recorder interstitialListener = new Recorder();
        InterstitialAdsAdapter interstitial = join(new InterstitialAdsAdapter(activity), AdsType.INTERSTITIAL, "startapp", interstitialListener);
        Recorder rewardedListener = new Recorder();
        RewaredAdsAdapter rewarded = join(new RewaredAdsAdapter(activity), AdsType.REWARD, "startapp", rewardedListener);
        interstitial.preload();
        rewarded.preload();
        idle();
        // Past the stand-in's hour the loaded ads are no longer shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(2));
        // The SDK refuses both shows; the expected lists then hold one more loaded before opened,
        // so a refused ad is loaded anew rather than left unusable.
        interstitial.show();
        rewarded.show();
        idle();
        interstitial.preload();
        rewarded.preload();
        idle();
        assertTrue(interstitial.show());
        idle();
        assertTrue(rewarded.show());
        idle();
        // Each ended with closed and one more load, as this listener takes no rewards.
        assertEquals(Arrays.asList("loaded", "loaded", "opened", "closed", "loaded"), interstitialListener.calls);
        assertEquals(Arrays.asList("loaded", "loaded", "opened", "closed", "loaded"), rewardedListener.calls);
    }

    @Test
    public void destroyedAdsLetGoOfTheApp() {
        // A second activity, destroyed below, so that the ads built on it must have let go of the
        // Application.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        join(new RewaredAdsAdapter(controller.get()), AdsType.REWARD, "startapp", null);
        // destroy alone must also unregister a banner ad built on the test's own activity.
        new StartappBannerAds(activity, bean(AdsType.BANNER, "startapp", APP_ID)).destroy();
        controller.destroy();
        // Reads the Application's private list of lifecycle callbacks; no ad may remain in it.
        List<Application.ActivityLifecycleCallbacks> callbacks =
                ReflectionHelpers.getField(activity.getApplication(), "mActivityLifecycleCallbacks");
        for (Application.ActivityLifecycleCallbacks callback : callbacks) {
            assertFalse(callback instanceof AILINAds);
        }
    }

    @Test
    public void unknownPlatformOrOtherTypeRegistersNothing() {
        Recorder listener = new Recorder();
        // An unknown name resolves to DEFAULT and a REWARD bean does not match a banner adapter,
        // so neither registers an ad: both shows return false and no callback comes.
        InterstitialAdsAdapter unknown = join(new InterstitialAdsAdapter(activity), AdsType.INTERSTITIAL, "nowhere", listener);
        BannerAdsAdapter otherType = join(new BannerAdsAdapter(activity), AdsType.REWARD, "startapp", listener);
        unknown.preload();
        otherType.preload();
        idle();
        assertFalse(unknown.show());
        assertFalse(otherType.show());
        assertTrue(listener.calls.isEmpty());
    }

    @Test
    public void failedLoadIsReportedAndTheNextShowLoadsAgain() {
        // The empty id makes every load fail until the SDK gets a working id again.
        StartAppSDK.init(activity.getApplication(), "");
        Recorder listener = new Recorder();
        InterstitialAdsAdapter interstitial = join(new InterstitialAdsAdapter(activity), AdsType.INTERSTITIAL, "startapp", listener);
        interstitial.preload();
        idle();
        assertEquals(Arrays.asList("failed"), listener.calls);

        StartAppSDK.init(activity.getApplication(), APP_ID);
        // Nothing is loaded, so show returns false, but the load it starts now succeeds.
        assertFalse(interstitial.show());
        idle();
        assertEquals(Arrays.asList("failed", "loaded"), listener.calls);
    }

    @Test
    public void fullScreenShowWhileAnotherIsUpShowsNothing() {
        Recorder interstitialListener = new Recorder();
        InterstitialAdsAdapter interstitial = join(new InterstitialAdsAdapter(activity), AdsType.INTERSTITIAL, "startapp", interstitialListener);
        Recorder rewardedListener = new Recorder();
        RewaredAdsAdapter rewarded = join(new RewaredAdsAdapter(activity), AdsType.REWARD, "startapp", rewardedListener);
        interstitial.preload();
        rewarded.preload();
        idle();
        // The interstitial is up until the next turn, so the rewarded show returns true yet opens
        // nothing, and its listener keeps only its load.
        assertTrue(interstitial.show());
        assertTrue(rewarded.show());
        idle();
        assertEquals(Arrays.asList("loaded"), rewardedListener.calls);
    }

    @Test
    public void startappInitStartsTheSdkOnce() {
        // Clearing isInit lets init run once more; the empty id of the first call is kept and the
        // second call ignored, so the load fails.
        StartappInit.isInit = false;
        StartappInit.init(bean(AdsType.BANNER, "startapp", ""));
        StartappInit.init(bean(AdsType.BANNER, "startapp", APP_ID));
        Recorder listener = new Recorder();
        InterstitialAdsAdapter interstitial = join(new InterstitialAdsAdapter(activity), AdsType.INTERSTITIAL, "startapp", listener);
        interstitial.preload();
        idle();
        assertEquals(Arrays.asList("failed"), listener.calls);
    }
}
