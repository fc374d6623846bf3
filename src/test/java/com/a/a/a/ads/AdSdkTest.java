/*
 * Drives the AdSdk singleton in two Robolectric tests. One points the records URL setting at a
 * local stub server, then runs init and applyConfig with an empty object, and expects exactly one
 * record of 30 fields with the app's package name at index 28. The other checks the frequency-cap
 * interval: its value right after init, then after handleAdEvent gives it a minute count. Both
 * tests call init on the same singleton.
 */
package com.a.a.a.ads;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.server.StrategyServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AdSdkTest {

    @Test
    public void appliedConfigSendsTheBasicRecord() throws Exception {
        StrategyServer server = StrategyServer.start();
        // Set before any SDK call and cleared in the finally block, so the stub's URL does not
        // leak into later tests in the same JVM.
        System.setProperty(com.a.a.a.ads.Config.RECORDS_URL_SETTING, server.recordsUrl());
        try {
            Application app = RuntimeEnvironment.getApplication();
            AdSdk.getInstance().init(app, new AdConfig.AdConfigBuilder().build(), null, false);

            AdSdk.getInstance().applyConfig(new JSONObject());

            // Polls up to 100 times at 50 ms, about 5 seconds, because the record arrives on
            // another thread; stops as soon as one has arrived.
            for (int i = 0; i < 100 && server.records().isEmpty(); i++) {
                Thread.sleep(50);
            }
            assertEquals(1, server.records().size());
            // A limit of -1 keeps trailing empty strings, so empty fields at the end still count
            // toward the 30.
            String[] fields = server.records().get(0).split(RecordCodec.FIELD_SEPARATOR, -1);
            assertEquals(30, fields.length);
            assertEquals(app.getPackageName(), fields[28]);
        } finally {
            System.clearProperty(com.a.a.a.ads.Config.RECORDS_URL_SETTING);
            server.stop();
        }
    }

    @Test
    public void adEventSetsTheCapIntervalFromItsMinutes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AdSdk.getInstance().init(app, new AdConfig.AdConfigBuilder().build(), null, false);
        // 8 * 60 * 60 * 1000 = 28,800,000 ms, the interval in effect before any ad event.
        assertEquals(8 * 60 * 60 * 1000L, FrequencyCapConfig.getCapInterval(app));

        // FrequencyCapConfig's key names are blank in this checkout
        AdSdk.getInstance().handleAdEvent(new JSONObject("{\"\": [{\"\": 30}]}"));

        // The event's 30 is taken as minutes: 30 * 60 * 1000 = 1,800,000 ms.
        assertEquals(30 * 60 * 1000L, FrequencyCapConfig.getCapInterval(app));
    }
}
