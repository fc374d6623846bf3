/*
 * Runs the strategy chain from AdSdk.init and initAdStragegy against a stub server, with the
 * server's URL passed in through SdkCore's system property. Each per-test setup starts the server
 * and sets the property; teardown clears the property and stops the server. The test expects
 * exactly one answer, a ClassCastException message through onActionError. It also expects that no
 * request reached the server and that slot 17501_05392 is still off in AdChecker.
 */
package com.ads.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.a.a.a.ads.SdkCore;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.ads2.AdLoader;
import stubs.server.StrategyServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StrategyChainTest {
    private StrategyServer server;

    @Before
    public void setUp() throws Exception {
        server = StrategyServer.start();
        System.setProperty(SdkCore.STRATEGY_URL_SETTING, server.strategyUrl());
    }

    @After
    public void tearDown() {
        System.clearProperty(SdkCore.STRATEGY_URL_SETTING);
        server.stop();
    }

    @Test
    public void strategyRequestEndsInTheListenersError() {
        final List<String> answers = new ArrayList<>();
        AdSdk.init((Application) RuntimeEnvironment.getApplication());

        // Asks for tag ids 119 and 121; both callbacks append to answers, with successes marked by
        // the "success " prefix.
        AdSdk.initAdStragegy(new AdLoader.ToolActionCallback() {
            @Override
            public void onActionError(String error) {
                answers.add(error);
            }

            @Override
            public void onActionSuccess(JSONObject result) {
                answers.add("success " + result);
            }
        }, 119, 121);

        // PrefsStore.PrefKeys.firstRunTime and savedData are one blank key: StrategyManager stored
        // the first-run time (a long) there and reads the saved data back as a string.
        assertEquals(1, answers.size());
        // The answer itself is the assertion message, so a failure shows what came back.
        assertTrue(answers.get(0), answers.get(0).startsWith("java.lang.ClassCastException"));
        // No request was made: the chain ended before it reached the server.
        assertEquals(0, server.requests());
        // With no strategy applied, this slot stays off.
        assertFalse(AdChecker.canLoad("17501_05392"));
    }
}
