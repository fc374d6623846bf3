/*
 * Stand-in for the ad SDK's placement config server (an outside service that cannot be had here),
 * mounted on StrategyServer with handle("/placement", new PlacementHandler()); the app reaches it
 * through the setting SdkCore.PLACEMENT_URL_SETTING. AdConfigLoader POSTs the app's identity and
 * reads back {code: 200, msg, data: {priority: {slot id: [ad network entries]}}}. No ad network
 * account stands behind this machine, so the priority table it serves is empty: every placement
 * has no entries. Codec is plain text on both sides; the client's field names are hidden (blank
 * in this checkout), so this handler writes the same blank names, as StrategyServer does.
 */
package stubs.server;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

public class PlacementHandler implements HttpHandler {

    // The client's names for these fields are hidden; in this checkout they are all blank.
    private static final String CODE = "";
    private static final String MSG = "";
    private static final String DATA = "";
    private static final String PRIORITY = "";

    private final AtomicInteger requests = new AtomicInteger();

    /** How many placement config requests arrived. */
    public int requests() {
        return requests.get();
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        requests.incrementAndGet();
        exchange.getRequestBody().readAllBytes();
        JSONObject data = new JSONObject();
        data.put(PRIORITY, new JSONObject());
        JSONObject reply = new JSONObject();
        reply.put(CODE, 200);
        reply.put(MSG, "no placements configured");
        reply.put(DATA, data);
        byte[] bytes = reply.toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
