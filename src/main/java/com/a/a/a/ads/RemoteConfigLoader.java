/*
 * Loads a remote configuration for one request. It serves the configuration from a four-hour cache
 * when possible and falls back to older cached data when the request fails. start records whether
 * it ran on the main thread and hands the task to TaskRunner; doRequest checks the memory and
 * preference caches and otherwise posts an HTTP request whose callbacks parse, decrypt and cache
 * the response. Results reach the request's callback as onResult or onError with an integer mode,
 * posted to the main thread when start ran there. The memory map and lastFetchTime are static and
 * shared by all loaders.
 */
package com.a.a.a.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class RemoteConfigLoader extends BaseHttpTask implements HttpTask.HttpCallback {
    public final static String keyPrefix = StringDecoder.decode("");

    private final static String logTag = StringDecoder.decode("");

    /**
     * Second argument passed to the callback, set just before each delivery and read by the posted
     * runnables when they run; for onResult, 0 means a cache within four hours and 2 means cache
     * used after a failed request (fresh data passes 1 directly), and for onError, 1 means a
     * network error, 2 a server error and 0 anything else.
     */
    private int deliveryMode;

    private Context context;

    private RequestParams config;
    private String cacheKey;

    /**
     * Set in start; decides whether callbacks are posted to the main thread or called on the
     * worker thread.
     */
    private boolean mainThread;

    private static long lastFetchTime = 0;

    /**
     * WeakHashMap holds its keys weakly, so entries can disappear once the key strings are no
     * longer referenced elsewhere; the secondary preferences keep the lasting copy.
     */
    private static Map<String, String> memoryCache = new WeakHashMap<String, String>();

    public RemoteConfigLoader(Context context, RequestParams config) {
        this.context = context;
        this.config = config;
        // The request signature serves both as the lookup key and as the key of the whole-response
        // entry written in cacheResponse.
        this.cacheKey = this.config.getSignature();
    }

    /**
     * Runs after an HTTP failure and reads the cache without checking its age, so an entry older
     * than four hours is still delivered with mode 2; only when neither store holds a parseable
     * entry does it report error 2003 with the status code appended.
     */
    private void loadCachedOrFail(int code) {
        // cache
        String cache = memoryCache.get(cacheKey);
        if (TextUtils.isEmpty(cache)) {
            // prefs
            cache = PrefsStore.getSecondaryPrefs(context).getString(cacheKey, "");
        }

        if (!TextUtils.isEmpty(cache)) {
            TimedString ts = TimedString.parse(cache);
            if (ts != null) {
                deliverCached(ts.getPayload(), true);
                return;
            }
        }

        deliverError(new StrategyResultCode(2003, StringDecoder.decode("") + code));
    }

    /**
     * Needs a non-empty body, a non-empty cipher field and a status of 200 in the meta object; a
     * missing meta object leaves the status at 0 and so fails as well, and any Throwable from JSON
     * parsing or decryption also becomes TIMEOUT_ERROR.
     */
    private void parseResponse(String data) {
        try {
            if (TextUtils.isEmpty(data)) {
                deliverError(StrategyResultCode.TIMEOUT_ERROR);
                return;
            }

            JSONObject responseJson = new JSONObject(data);
            JSONObject metaJson = responseJson.optJSONObject(StringDecoder.decode(""));
            String cipher = responseJson.optString(StringDecoder.decode(""));
            int statusCode = 0;

            if (metaJson != null) {
                statusCode = metaJson.optInt(StringDecoder.decode(""));
                long serverTime = metaJson.optLong(StringDecoder.decode(""));

                SharedPreferences prefs = PrefsStore.getPrimaryPrefs(context);
                long localTime = prefs.getLong(StringDecoder.decode(""), 0);
                // The server time is stored only while the saved value is still 0, so later
                // responses never overwrite it.
                if (localTime == 0) {
                    PrefsStore.putPrimary(context, StringDecoder.decode(""), Long.valueOf(serverTime));
                }
            }

            if (TextUtils.isEmpty(cipher) || statusCode != 200) {
                deliverError(StrategyResultCode.TIMEOUT_ERROR);
                return;
            }

            // Uses the static appSecret and publicKey from StrategyManager, which must therefore
            // be set before a response arrives.
            String payload = Codec.decrypt(cipher, StrategyManager.appSecret,
                    StrategyManager.publicKey);
            processPayload(payload);
        } catch (Throwable ex) {
            deliverError(StrategyResultCode.TIMEOUT_ERROR);
            ex.printStackTrace();
        }
    }

    /**
     * expired is true only when called from loadCachedOrFail; a payload that is not valid JSON
     * ends in TIMEOUT_ERROR, and the cache-hit event is reported only when a callback is set.
     */
    private void deliverCached(final String data, boolean expired) {
        try {
            final JSONObject json = new JSONObject(data);
            if (config != null && config.getCallback() != null) {
                EventReporter.report(EventReporter.EVENT_CACHE_HIT, config.getTagIdsString());

                // 2: cache used after a failed request, 0: cache still valid
                deliveryMode = expired ? 2 : 0;

                if (mainThread) {
                    TaskRunner.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            config.getCallback().onResult(json, deliveryMode);
                        }
                    });
                } else {
                    config.getCallback().onResult(json, deliveryMode);
                }
            }
        } catch (Exception e) {
            if (Logger.isEnabled()) {
                e.printStackTrace();
            }

            deliverError(StrategyResultCode.TIMEOUT_ERROR);
        }
    }

    public void start() {
        // With a null config, deliverError finds no callback and only sets deliveryMode; no
        // request is queued.
        if (config == null) {
            deliverError(StrategyResultCode.TIMEOUT_ERROR);
        } else {
            // Must be set before execute, because doRequest and every delivery path read it.
            mainThread = Looper.myLooper() == Looper.getMainLooper();
            TaskRunner.execute(this);
        }
    }

    @Override
    public void onSuccess(int statusCode, String data) {
        EventReporter.report(EventReporter.EVENT_RESPONSE, config.getTagIdsString());

        // An empty body ends as TIMEOUT_ERROR without reading the cache; only onFailure falls back
        // to stored data.
        if (!TextUtils.isEmpty(data)) {
            parseResponse(data);
        } else {
            deliverError(StrategyResultCode.TIMEOUT_ERROR);
        }
    }

    @Override
    public void onFailure(int statusCode, Throwable e) {
        lastFetchTime = System.currentTimeMillis();
        EventReporter.report(EventReporter.EVENT_RESPONSE, config.getTagIdsString());
        EventReporter.report(EventReporter.EVENT_REQUEST_FAILED, config.getTagIdsString());

        // The HTTP status is passed on so it can appear in the 2003 error message.
        loadCachedOrFail(statusCode);
    }

    public void deliverError(final StrategyResultCode error) {
        // Codes are compared rather than the objects themselves; network and server errors send no
        // event, while any other code sends an event named by the prefix followed by the code,
        // such as the prefix plus 2003.
        if (error.getCode() == StrategyResultCode.NETWORK_ERROR.getCode()) {
            this.deliveryMode = 1;
        } else if (error.getCode() == StrategyResultCode.SERVER_ERROR.getCode()) {
            this.deliveryMode = 2;
        } else {
            this.deliveryMode = 0;
            if (this.config != null) {
                EventReporter.report(EventReporter.EVENT_ERROR_PREFIX + "" + error.getCode(),
                        this.config.getTagIdsString());
            }
        }

        if (this.config != null && this.config.getCallback() != null) {
            if (mainThread) {
                TaskRunner.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        config.getCallback().onError(error, deliveryMode);
                    }
                });
            } else {
                this.config.getCallback().onError(error, deliveryMode);
            }
        }
    }

    @Override
    protected void onFailure(Throwable t) {
        deliverError(StrategyResultCode.TIMEOUT_ERROR);
    }

    /**
     * Each top-level entry whose key starts with keyPrefix is stamped with the current time and
     * stored under config.sign of the key minus the prefix, both in memory and in the secondary
     * preferences. An entry whose named array field exists but is null or empty is skipped and
     * reported. The whole response is also stored under the request signature, but only if at
     * least one entry was stored and the tag ids string is non-empty and contains the marker.
     */
    public void cacheResponse(JSONObject result) {
        boolean not_empty = false;

        Iterator<?> it = result.keys();
        while (it.hasNext()) {
            String key = (String) it.next();
            if (key.startsWith(keyPrefix)) {
                JSONObject elem = result.optJSONObject(key);
                boolean not = false;
                if (elem.has(StringDecoder.decode(""))) {
                    JSONArray val = elem.optJSONArray(StringDecoder.decode(""));
                    if (val == null || val.length() == 0) {
                        not = true;

                        EventReporter.report(EventReporter.EVENT_EMPTY_CONFIG, config.getTagIdsString());
                    }
                }

                if (!not) {
                    String desc = "" + key + "" + elem + "";
                    String instance = new TimedString(System.currentTimeMillis(), desc).toString();

                    String origKey = key.substring(keyPrefix.length());
                    memoryCache.put(config.sign(origKey), instance);
                    PrefsStore.putSecondary(context, config.sign(origKey), instance);
                    not_empty = true;
                }
            }
        }

        if (not_empty && !TextUtils.isEmpty(config.getTagIdsString())
                && config.getTagIdsString().contains("")) {
            String content = new TimedString(System.currentTimeMillis(), result.toString())
                    .toString();
            memoryCache.put(config.getSignature(), content);
            PrefsStore.putSecondary(context, config.getSignature(), content);
        }
    }

    @Override
    protected void doRequest() {
        // The class lock serialises the cache checks and the request setup across all loaders,
        // including the httpRequest.execute call.
        synchronized (RemoteConfigLoader.class) {
            // 检查缓存情况
            if (!config.isForceUpdate()) {
                // cache
                String cache = memoryCache.get(cacheKey);
                if (TextUtils.isEmpty(cache)) {
                    // prefs
                    cache = PrefsStore.getSecondaryPrefs(context).getString(
                            cacheKey, "");
                    if (!TextUtils.isEmpty(cache)) {
                        // A preference hit is copied into the memory cache so later loaders skip
                        // the preference read.
                        memoryCache.put(cacheKey, cache);
                    }
                }

                if (!TextUtils.isEmpty(cache)) {
                    TimedString ts = TimedString.parse(cache);
                    if (ts != null) {
                        // diff >= 0 rejects entries stamped in the future; the limit is 4 ×
                        // 3,600,000 = 14,400,000 ms, so an entry checked 14,399,999 ms after it
                        // was stored is served and one checked at 14,400,000 ms is fetched again.
                        long diff = System.currentTimeMillis() - ts.getTimestamp();
                        /* 缓存有效期为4h */
                        if (diff >= 0 && diff < 4 * 3600_000) {
                            Logger.debug(logTag, String.format(StringDecoder.decode("") + "", cache));

                            deliverCached(ts.getPayload(), false);
                            return;
                        }
                    }
                }
            }

            // ensure network
            if (!DeviceInfo.isNetworkAvailable(context)) {
                deliverError(StrategyResultCode.NETWORK_ERROR);
                return;
            }

            // request
            String url = StrategyManager.appId;
            EventReporter.report(EventReporter.EVENT_REQUEST_START, this.config.getTagIdsString());

            HttpTask httpRequest = new HttpTask(url, HttpTask.HttpMethod.POST);
            httpRequest.setParams(new ReportRequest(context, this.config));
            httpRequest.setCallback(this);
            httpRequest.execute(mainThread);

            Logger.debug(logTag, StringDecoder.decode(""));
        }
    }

    /**
     * Caches the response before calling back and passes mode 1 directly instead of through
     * deliveryMode; a JSON error reports TIMEOUT_ERROR, and entries that cacheResponse already
     * wrote before throwing stay stored.
     */
    private void processPayload(String data) {
        if (TextUtils.isEmpty(data)) {
            deliverError(StrategyResultCode.TIMEOUT_ERROR);
            return;
        }

        try {
            final JSONObject json = new JSONObject(data);

            // 缓存原始数据
            cacheResponse(json);

            // 递交回调
            if (config != null && config.getCallback() != null) {
                EventReporter.report(EventReporter.EVENT_FRESH_CONFIG, config.getTagIdsString());

                if (mainThread) {
                    TaskRunner.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            config.getCallback().onResult(json, 1);
                        }
                    });
                } else {
                    config.getCallback().onResult(json, 1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

            deliverError(StrategyResultCode.TIMEOUT_ERROR);
        }
    }

    @Override
    protected void release() {
    }
}
