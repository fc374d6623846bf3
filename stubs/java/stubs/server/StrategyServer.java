/*
 * Stand-in for the ad SDK's strategy server (an outside service that cannot be had here). It
 * listens on 127.0.0.1 only. POST /strategy takes the form RemoteConfigLoader sends (ReportRequest:
 * the request JSON under the data field, its payload holding the service ids "119,121") and answers
 * with the part of strategy.json (beside this file) for those ids, in the reply RemoteConfigLoader
 * reads: {meta: {status: 200, server time}, cipher: the strategy JSON}. Codec is plain text on
 * both sides. The client's field names are hidden (blank in this checkout); this server uses the
 * same blank names, so it reads and writes what the client does, and an unreadable request gets
 * 400. Other handlers (the placement config) can be added with handle(path, handler).
 * POST /records takes the SDK's analytics uploads (RecordUploader.save: a text batch of encoded
 * records) and keeps each batch, in arrival order, for records().
 */
package stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class StrategyServer {

    /** The strategy of every service, keyed "service_<id>". */
    public static final String DATA_FILE = "stubs/java/stubs/server/strategy.json";

    // The client's names for these fields are hidden; in this checkout they are all blank.
    private static final String DATA = "";
    private static final String PAYLOAD = "";
    private static final String SERVICE_IDS = "";
    private static final String META = "";
    private static final String STATUS = "";
    private static final String SERVER_TIME = "";
    private static final String CIPHER = "";

    private final HttpServer server;
    private final JSONObject strategy;
    private final AtomicInteger requests = new AtomicInteger();
    private final List<String> records = new CopyOnWriteArrayList<>();

    private StrategyServer(HttpServer server, JSONObject strategy) {
        this.server = server;
        this.strategy = strategy;
    }

    /** Starts on a free port of 127.0.0.1 with the strategy of the data file. */
    public static StrategyServer start(File dataFile) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        StrategyServer server = new StrategyServer(http,
                JSON.parseObject(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8)));
        http.createContext("/strategy", server::answerStrategy);
        http.createContext("/records", server::takeRecords);
        http.start();
        return server;
    }

    public static StrategyServer start() throws IOException {
        return start(new File(DATA_FILE));
    }

    public void handle(String path, HttpHandler handler) {
        server.createContext(path, handler);
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    public String strategyUrl() {
        return url("/strategy");
    }

    public String recordsUrl() {
        return url("/records");
    }

    /** The record batches uploaded so far, in arrival order. */
    public List<String> records() {
        return records;
    }

    /** How many strategy requests arrived. */
    public int requests() {
        return requests.get();
    }

    public void stop() {
        server.stop(0);
    }

    private void answerStrategy(HttpExchange exchange) throws IOException {
        requests.incrementAndGet();
        int status = 200;
        String body;
        try {
            JSONObject request = JSON.parseObject(readForm(exchange).get(DATA));
            String serviceIds = request.getJSONObject(PAYLOAD).getString(SERVICE_IDS);
            JSONObject result = new JSONObject();
            for (String id : serviceIds.split(",")) {
                if (strategy.containsKey("service_" + id.trim())) {
                    result.put("service_" + id.trim(), strategy.get("service_" + id.trim()));
                }
            }
            JSONObject meta = new JSONObject();
            meta.put(STATUS, 200);
            meta.put(SERVER_TIME, System.currentTimeMillis());
            JSONObject reply = new JSONObject();
            reply.put(META, meta);
            reply.put(CIPHER, result.toJSONString());
            body = reply.toJSONString();
        } catch (RuntimeException e) {
            status = 400;
            body = "unreadable strategy request: " + e;
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void takeRecords(HttpExchange exchange) throws IOException {
        records.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        exchange.sendResponseHeaders(200, -1);
        exchange.close();
    }

    private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq >= 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    /** Start command: serves until the process is stopped and prints the strategy address. */
    public static void main(String[] args) throws IOException {
        System.out.println(start().strategyUrl());
    }
}
