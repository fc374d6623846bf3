/*
 * Drives the AdManager singleton against a local strategy and placement server. Before each test,
 * setUp starts the server, points the SDK's two URL settings at it, initialises the SDK and loads
 * a filter configuration. tearDown clears those settings and the load flags of the two placement
 * ids. One test loads four ad kinds and steps the main looper until every listener reports
 * failure; the other checks the waiting dialog that comes before an interstitial is shown.
 * putReadyAd and closeShownAd are public static helpers that seed the manager's cache and fire the
 * close callback of a shown ad.
 */
package com.ads.sdk.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;

import com.a.a.a.ads.SdkCore;
import com.ads.sdk.AdChecker;
import com.ads.sdk.AdSdk;
import com.ads.sdk.listener.AdListener;
import com.ads.sdk.result.AdInfo;
import com.ads.sdk.state.PlacementStateStore;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.ads.InterstitialAdShower;
import app.ads2.Ad;
import stubs.server.PlacementHandler;
import stubs.server.StrategyServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AdManagerTest {
    /**
     * Started fresh in setUp and stopped in tearDown, so each test gets its own server.
     */
    private StrategyServer server;
    /**
     * JUnit builds a new test object for each method, so this handler's request count covers one
     * test only; the first test checks it against 12.
     */
    private final PlacementHandler placements = new PlacementHandler();
    /**
     * Filled by the listener callbacks as "key event" strings; the tests assert on its size and
     * contents.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = StrategyServer.start();
        server.handle("/placement", placements);
        // Both URL settings go through system properties and name the local server; tearDown
        // clears them so later tests in the same JVM do not reach a stopped server.
        System.setProperty(SdkCore.STRATEGY_URL_SETTING, server.strategyUrl());
        System.setProperty(SdkCore.PLACEMENT_URL_SETTING, server.url("/placement"));
        AdSdk.init((Application) RuntimeEnvironment.getApplication());
        AdChecker.initFilterAd(new JSONObject("{\"service_119\":{\"configs\":[{\"switch_tab\":\"1\"}]},"
                + "\"service_121\":{\"configs\":[{\"scan_rvideo\":\"1\"}]}}"));
    }

    @After
    public void tearDown() {
        System.clearProperty(SdkCore.STRATEGY_URL_SETTING);
        System.clearProperty(SdkCore.PLACEMENT_URL_SETTING);
        server.stop();
        // The loads in the first test use these two placement ids; their load flags go back to
        // false so the singleton's state does not carry into the next test.
        AdChecker.setCanLoad("17501_06095", false);
        AdChecker.setCanLoad("17501_05392", false);
    }

    /**
     * Each callback appends the key plus the event name, so one shared list shows which kind
     * reported what.
     */
    private AdListener listener(final String key) {
        return new AdListener() {
            @Override
            public void onAdLoaded(AdInfo adInfo) {
                events.add(key + " loaded");
            }

            @Override
            public void onAdImpression() {
                events.add(key + " impression");
            }

            @Override
            public void onAdError(String error) {
                events.add(key + " error");
            }

            @Override
            public void onAdClosed() {
                events.add(key + " closed");
            }

            @Override
            public void onAdClicked() {
                events.add(key + " clicked");
            }

            @Override
            public void onRewardedVideoCompleted() {
                events.add(key + " rewarded");
            }
        };
    }

    @Test
    public void loadOfEachKindRunsTheWaterfallToNoFillAndTellsTheListener() throws Exception {
        AdManager manager = AdManager.getInstance();
        manager.loadAd("17501_06095", "native", listener("native"), 1);
        manager.loadAd("17501_06095", "banner", listener("banner"), 2);
        manager.loadAd("17501_06095", "interstitial", listener("interstitial"), 3);
        manager.loadAd("17501_05392", "video", listener("video"), 4);

        // Each kind asks the placement server, falls back on the strategy, finds no entry, and
        // AdManager retries twice, 30 s apart, before it gives up.
        long deadline = System.currentTimeMillis() + 30_000;
        // Each pass moves the main looper's clock on by a second, so the 30 s retry gaps pass in
        // virtual time. It then sleeps 10 ms of real time so work off the main thread can post its
        // results. The wall-clock deadline ends the loop if fewer than four callbacks ever arrive.
        while (events.size() < 4 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(10);
        }

        assertEquals(4, events.size());
        for (String key : new String[]{"native", "banner", "interstitial", "video"}) {
            assertTrue(events.toString(), events.contains(key + " error"));
            // The state store is keyed here by the kind name, and 2 is the state each kind ends in
            // after failing.
            assertEquals(2, PlacementStateStore.getInstance().getState(key));
        }
        // Four loads, each asked once and retried twice, give 4 × 3 = 12 placement requests.
        assertEquals(12, placements.requests());
    }

    /** A loaded ad as the cache holds it, valid until shown. */
    public static class ShownAd implements Ad, InterstitialAdShower {
        /**
         * isValid is true only until showAd has run; the show test reads this flag to see whether
         * the ad was shown.
         */
        boolean shown;

        @Override
        public void showAd() {
            shown = true;
        }

        @Override
        public void onAdClosed() {
        }

        @Override
        public Object getAd() {
            return this;
        }

        @Override
        public boolean isValid() {
            return !shown;
        }

        @Override
        public String getSdkName() {
            return "test";
        }
    }

    /**
     * Stamps the load time with now and stores the ad under key in the manager's cache; the
     * returned ad lets a test check whether it was shown.
     */
    public static ShownAd putReadyAd(String key) {
        ShownAd ad = new ShownAd();
        AdInfo adInfo = new AdInfo();
        adInfo.setLoadedTime(System.currentTimeMillis());
        adInfo.setAdResult(ad);
        AdManager.getInstance().putAd(key, adInfo);
        return ad;
    }

    /** The user closes the ad shown under key: its close reaches the listener the show gave. */
    @SuppressWarnings("unchecked")
    public static void closeShownAd(String key) throws Exception {
        // Reads the manager's private listeners map by reflection; if no show registered a
        // listener under key, get returns null and the call throws NullPointerException.
        Field listeners = AdManager.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        ((Map<String, AdListener>) listeners.get(AdManager.getInstance())).get(key).onAdClosed();
    }

    @Test
    public void interstitialShowClosesItsWaitingDialogBeforeTheAdAndNothingOpensWithoutAd() {
        Robolectric.buildActivity(Activity.class).setup();
        AdManager manager = AdManager.getInstance();

        // No ad is cached under this key, so no waiting dialog opens.
        manager.showInterstitalAd("17501_20463", listener("none"));
        assertNull(ShadowDialog.getLatestDialog());

        ShownAd ad = putReadyAd("17501_06095");
        manager.showInterstitalAd("17501_06095", listener("shown"));
        // With an ad cached, the dialog opens at once, before the ad itself is shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(ad.shown);

        // 2.5 s of looper time lets the dialog's delayed close run, with the ad shown after it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertFalse(dialog.isShowing());
        assertTrue(ad.shown);
        // ShownAd fires no callbacks and the first show had no ad, so neither listener has
        // recorded anything.
        assertTrue(events.isEmpty());
    }
}
