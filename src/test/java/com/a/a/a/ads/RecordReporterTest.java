/*
 * Checks that RecordReporter delivers an opera record to a local stub server once a network is
 * active. setUp starts the server, points the records URL setting at it, and clears the reporter's
 * static instance by reflection. tearDown clears the setting and stops the server. The test
 * reports once with no active network and confirms nothing has arrived, then turns Wi-Fi on and
 * reports again. It then checks the single batch the server receives, field by field.
 */
package com.a.a.a.ads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.List;

import stubs.server.StrategyServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RecordReporterTest {
    /**
     * Made fresh in setUp for each test.
     */
    private StrategyServer server;
    private Context context;
    private ConnectivityManager connectivity;

    @Before
    public void setUp() throws Exception {
        server = StrategyServer.start();
        System.setProperty(com.a.a.a.ads.Config.RECORDS_URL_SETTING, server.recordsUrl());
        context = RuntimeEnvironment.getApplication();
        // the reporter keeps the context it was first made with: make it with this test's
        java.lang.reflect.Field instance = RecordReporter.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The field is static, so the target is null. Nulling it makes the next getInstance build
        // a reporter with this test's context.
        instance.set(null, null);
        connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @After
    public void tearDown() {
        System.clearProperty(com.a.a.a.ads.Config.RECORDS_URL_SETTING);
        server.stop();
    }

    /**
     * keepAlive "12" and the remark later show up at fields 22 and 18 of the encoded record.
     */
    private EventInfo event(String remark) {
        EventInfo info = new EventInfo();
        info.remark = remark;
        info.keepAlive = "12";
        return info;
    }

    /**
     * Polls up to 100 × 50 ms, about 5 seconds, returning early once count records are in. It
     * returns whatever arrived, so callers still assert the size.
     */
    private List<String> awaitBatches(int count) throws InterruptedException {
        for (int i = 0; i < 100 && server.records().size() < count; i++) {
            Thread.sleep(50);
        }
        return server.records();
    }

    @Test
    public void recordReportedOfflineThenOnlineReachesTheServer() throws Exception {
        RecordReporter reporter = RecordReporter.getInstance(context);

        // A null active network means no connection for the reporter's check.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        reporter.report(RecordBuilder.buildOpera(context, "app-key", "channel", event("offline")));
        // Gives the reporter 300 ms in which a send, if one were made, would reach the server.
        Thread.sleep(300);
        assertEquals(0, server.records().size());

        // Arguments: detailed state CONNECTED, type Wi-Fi, subtype 0, available true, state
        // CONNECTED.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED));
        reporter.report(RecordBuilder.buildOpera(context, "app-key", "channel", event("online")));

        List<String> batches = awaitBatches(1);
        assertEquals(1, batches.size());
        // A limit of -1 keeps trailing empty fields in the count of 24.
        String[] fields = batches.get(0).split(RecordCodec.FIELD_SEPARATOR, -1);
        // One opera record (24 fields): the offline one was never stored, because EventDbHelper's
        // database name and CREATE TABLE text are blank.
        assertEquals(24, fields.length);
        // Field positions in the opera record: app key 4, channel 5, the numeric value of
        // EventType.CLICK 17, remark 18, keepAlive 22.
        assertEquals("app-key", fields[4]);
        assertEquals("channel", fields[5]);
        assertEquals(String.valueOf(EventType.CLICK.getValue()), fields[17]);
        assertEquals("online", fields[18]);
        assertEquals("12", fields[22]);
    }
}
