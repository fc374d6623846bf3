/*
 * Runs RemoteConfigLoader synchronously through run() against a stub strategy server. Each
 * callback is recorded as one line in answers, so a test can assert both what the loader answered
 * and how many requests reached the server. A test can first write a cached strategy under the
 * request's signature, back-dated by a chosen age. The age picks the path: the fresh cache answers
 * with mode 0 and sends no request, and the stale cache answers with mode 2 when the server is
 * down.
 */
package com.a.a.a.ads;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubs.server.StrategyServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RemoteConfigLoaderTest {
    /**
     * The cached strategy text; the tests compare its service_121 object with what the callback
     * receives.
     */
    private static final String STRATEGY = "{\"service_121\":{\"configs\":[{\"scan_rvideo\":\"1\"}]}}";
    /**
     * 3,600,000 ms.
     */
    private static final long HOUR = 3600_000L;

    private final List<String> answers = new ArrayList<>();
    private StrategyServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = StrategyServer.start();
        StrategyManager.setAppCredentials(server.strategyUrl(), null, null);
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Both callback paths append one line, so answers shows order and count; the request carries
     * tag ids 119 and 121.
     */
    private RequestParams params(String key) {
        return new RequestParams(key, new ResultCallback() {
            @Override
            public void onResult(JSONObject result, int mode) {
                answers.add("result " + mode + " " + result.optJSONObject("service_121"));
            }

            @Override
            public void onError(StrategyResultCode code, int mode) {
                answers.add("error " + code.getCode() + " " + mode);
            }
        }).setTagIds(119, 121);
    }

    /**
     * Stored under the params' signature, with a timestamp of now minus age; for example, 3 * HOUR
     * makes an entry three hours old.
     */
    private void cache(RequestParams params, long age) {
        PrefsStore.putSecondary(context, params.getSignature(),
                new TimedString(System.currentTimeMillis() - age, STRATEGY).toString());
    }

    @Test
    public void requestWithBlankFieldNamesIsRefusedAndEndsInError() {
        // ReportRequest puts the payload and the flag under one blank name: the payload is lost.
        new RemoteConfigLoader(context, params("request")).run();

        // Nothing was cached for key "request", so one request reaches the server and the only
        // answer is error 2003 in mode 2.
        assertEquals(1, server.requests());
        assertEquals(Collections.singletonList("error 2003 2"), answers);
    }

    @Test
    public void cacheYoungerThanFourHoursAnswersWithoutRequest() {
        RequestParams params = params("fresh");
        // Three hours old is under the four-hour limit, so the cache answers with mode 0 and the
        // server sees no request.
        cache(params, 3 * HOUR);

        new RemoteConfigLoader(context, params).run();

        assertEquals(0, server.requests());
        assertEquals(Collections.singletonList(
                "result 0 {\"configs\":[{\"scan_rvideo\":\"1\"}]}"), answers);
    }

    @Test
    public void staleCacheAnswersWhenServerIsDown() {
        RequestParams params = params("stale");
        // Five hours old is past the limit, so the loader goes to the server. Stopping the server
        // first makes that request fail, and the old entry answers with mode 2.
        cache(params, 5 * HOUR);
        server.stop();

        new RemoteConfigLoader(context, params).run();

        assertEquals(Collections.singletonList(
                "result 2 {\"configs\":[{\"scan_rvideo\":\"1\"}]}"), answers);
    }
}
