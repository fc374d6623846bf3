/*
 * Loads a placement's configuration JSON, serving it from a two-level cache while it is fresh and
 * otherwise fetching it over HTTP. start() records whether the caller is on the main looper and
 * hands the task to AsyncExecutor. doRequest() then checks the static in-memory map, falls back to
 * shared preferences, and delivers a cached payload whose age is under the provider's cache time.
 * Otherwise it posts an encrypted request whose response goes through onSuccess, decryption,
 * parseResponse and deliverJson, which stores the payload in both caches before calling onResponse
 * with true. The failure paths shown end in deliverResult, which posts to the main thread when
 * start() was called there.
 */
package com.a.a.a.ads;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONObject;

import sdk.common.util.AsyncExecutor;

public class AdConfigLoader extends BaseHttpTask implements HttpTask.HttpCallback
{

    private static final String LOG_TAG = StringResources.decode("");

    /**
     * Used to read and write the preference cache, to check network availability and to build the
     * request body.
     */
    private Context             context;

    /**
     * Supplies the cache key, the callback that receives every outcome, and the data sent to the
     * server.
     */
    private PlacementConfig     request;

    /**
     * Recomputed by each deliverResult call and passed to the callback with the result code.
     */
    private boolean             isNetworkError;

    /**
     * Captured once from the request's priority key; doRequest reads both caches with it, while
     * cacheResponse asks the request for the key again when writing.
     */
    private String              cacheKey;

    /**
     * Set in start(); when true, callbacks are posted through AsyncExecutor.runOnMainThread and
     * the HTTP task is told the same.
     */
    private boolean             runOnMainThread;

    /**
     * Snapshot of the provider's debug flag at construction, so later changes do not affect
     * logDebug or the stack trace in deliverCached.
     */
    private boolean             debugEnabled;

    // 以本地持久化存储为缓存，运行时缓存最内层
    private static Map<String, String> responseCache = new WeakHashMap<String, String>();

    /**
     * The request must not be null here, because its priority key is read at once.
     */
    public AdConfigLoader(Context context, PlacementConfig request) {
        this.context = context;
        this.request = request;

        cacheKey = this.request.getPriorityKey();

        debugEnabled = AdConfigProvider.getInstance().isDebug();
    }

    /**
     * Reports a result code to the request's callback; nothing is delivered when the request or
     * its callback is null.
     */
    private void deliverResult(final ResultCode data) {

        // 2000 is the code onFailure(int, Throwable) builds for HTTP failures, so only that path
        // sets the flag; a null result gives false.
        isNetworkError = data != null && data.getCode() == 2000;

        if (request != null && request.getCallback() != null) {
            if (runOnMainThread) {
                AsyncExecutor.runOnMainThread(new Runnable() {

                    @Override
                    public void run() {
                        request.getCallback().onResultCode(data, isNetworkError);
                    }
                });
            } else {
                request.getCallback().onResultCode(data, isNetworkError);
            }

        }
    }

    /**
     * Expects an object whose integer field must equal 200 (a missing field defaults to 0 and
     * fails) and whose nested object holds the object handed to deliverJson; malformed JSON throws
     * and is caught below.
     */
    private void parseResponse(String result) {

        try {
            if (TextUtils.isEmpty(result)) {
                deliverResult(ResultCode.NETWORK_ERROR);
                return;
            }

            JSONObject json = new JSONObject(result);

            final int code = json.optInt(StringResources.decode(""), 0);
            final String status = json.optString(StringResources.decode(""), null);

            if (code != 200) {
                deliverResult(ResultCode.NETWORK_ERROR);
            } else {
                JSONObject data = json.optJSONObject(StringResources.decode(""));

                if (data == null) {
                    deliverResult(ResultCode.NETWORK_ERROR);
                } else {
                    // May be null when the field is absent; deliverJson reports that as an error.
                    JSONObject priority = data.optJSONObject(StringResources.decode(""));
                    deliverJson(priority);
                }
            }

        } catch (Throwable e) {
            deliverResult(ResultCode.NETWORK_ERROR);
            e.printStackTrace();
        }
    }

    private void logDebug(String tag, String msg) {
        if (debugEnabled)
            Log.d(tag, msg);
    }

    /**
     * Caches the payload before notifying, so a callback that starts another load already finds
     * the fresh entry; the true flag marks a network result, against false in deliverCached.
     */
    private void deliverJson(final JSONObject data) {

        // A null or empty object is never cached, so the next request goes to the network again.
        if (data == null || data.length() == 0) {
            logDebug(LOG_TAG,
                            StringResources.decode(""));
            deliverResult(ResultCode.NETWORK_ERROR);
            return;
        }

        try {

            cacheResponse(data);

            if (request != null && request.getCallback() != null) {
                if (runOnMainThread) {
                    AsyncExecutor.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            request.getCallback().onResponse(data, true);
                        }
                    });

                } else {
                    request.getCallback().onResponse(data, true);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            deliverResult(ResultCode.NETWORK_ERROR);
        }

    }

    /**
     * Re-parses the stored payload string; a corrupt payload ends in an error result instead of a
     * network fetch.
     */
    private void deliverCached(String json) {
        try {
            final JSONObject jsonCache = new JSONObject(json);

            if (request != null && request.getCallback() != null) {
                if (runOnMainThread) {
                    AsyncExecutor.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            request.getCallback().onResponse(jsonCache, false);
                        }
                    });

                } else {
                    request.getCallback().onResponse(jsonCache, false);
                }
            }

        } catch (Exception e) {
            if (debugEnabled)
                e.printStackTrace();
            deliverResult(ResultCode.NETWORK_ERROR);
        }
    }

    /**
     * Wraps the JSON text with the current time; TimedString.toString produces the string that
     * doRequest later reads back with TimedString.parse.
     */
    private void cacheResponse(JSONObject json) {
        TimedString cache = new TimedString(System.currentTimeMillis(), json.toString());

        String stringCache = cache.toString();

        // Writing both layers lets other loaders in this process and later app sessions hit the
        // cache.
        responseCache.put(request.getPriorityKey(), stringCache);

        PrefsHelper.put(context, request.getPriorityKey(), stringCache);
    }

    /**
     * Milliseconds, since doRequest compares it with a difference of System.currentTimeMillis
     * values; it is read on every check.
     */
    private long getCacheTimeout() {
        return AdConfigProvider.getInstance().getCacheTime();
    }

    /**
     * With a null request, deliverResult finds no callback, so nothing is reported.
     */
    public void start() {
        if (request == null) {
            deliverResult(ResultCode.NETWORK_ERROR);
            return;
        }

        // Must come before execute, because doRequest and every delivery method read this flag.
        runOnMainThread = Looper.myLooper() == Looper.getMainLooper();

        AsyncExecutor.execute(this);
    }

    /**
     * Decrypts the body with the server key and IV from the provider's settings; in debug mode an
     * empty decryption result falls back to the raw content so plain responses can still be
     * parsed.
     */
    @Override
    public void onSuccess(int statusCode, String content) {

        try {
            String result = content;

            result = Codec.decrypt(content,
                            AdConfigProvider.getInstance().getSettings().getServer().getKey(),
                            AdConfigProvider.getInstance().getSettings().getServer().getIv());

            if (TextUtils.isEmpty(result)) {
                if (AdConfigProvider.getInstance().isDebug())
                    result = content;
            }

            if (TextUtils.isEmpty(result)) {
                deliverResult(ResultCode.NETWORK_ERROR);
                return;
            }

            parseResponse(result);

        } catch (Exception e) {
            deliverResult(ResultCode.NETWORK_ERROR);
            e.printStackTrace();
        }

    }

    @Override
    public void onFailure(int error_code, Throwable error) {
        logDebug(LOG_TAG,
                        StringResources.decode("") + "" + error.getMessage());
        deliverResult(new ResultCode(2000, StringResources.decode("") + ""
                        + error_code));
    }

    @Override
    protected void onFailure(Throwable error) {
        deliverResult(ResultCode.NETWORK_ERROR);
    }

    /**
     * The whole body holds the class lock, so concurrent loaders look up and fill the caches one
     * at a time.
     */
    @Override
    protected void doRequest() {

        synchronized (AdConfigLoader.class) {

            String current = responseCache.get(cacheKey);

            // A memory miss falls back to preferences, and a hit there is promoted into memory for
            // later loaders.
            if (TextUtils.isEmpty(current)) {
                current = PrefsHelper.getPrefs(context).getString(cacheKey, "");
                if (!TextUtils.isEmpty(current)) {
                    responseCache.put(cacheKey, current);
                }
            }

            TimedString cache = null;

            if (!TextUtils.isEmpty(current)) {
                cache = TimedString.parse(current);

                if (cache != null) {

                    // Example: stored at 1000 and checked at 61000 gives 60000, served only if the
                    // cache time exceeds 60000; a negative interval, as after a clock change,
                    // forces a fetch.
                    long interval = System.currentTimeMillis() - cache.getTimestamp();

                    if (interval >= 0 && interval < getCacheTimeout()) {
                        logDebug(LOG_TAG, StringResources.decode(""));
                        deliverCached(cache.getPayload());
                        return;
                    }
                }

            }

            // Checked only after the cache misses, so an offline device can still receive a fresh
            // cached payload.
            if (!DeviceInfo.isNetworkAvailable(context)) {
                deliverResult(ResultCode.NETWORK_ERROR);
                return;
            }

            HttpTask task = new HttpTask(AdConfigProvider.getInstance().getSettings().getServer().getUrl(),
                            HttpTask.HttpMethod.POST);
            // The request body is built from the context and the placement config.
            task.setParams(new EncryptedPayloadBuilder(context, request));
            task.setCallback(this);
            task.execute(runOnMainThread);

            logDebug(LOG_TAG, StringResources.decode(""));

        }

    }

    @Override
    protected void release() {

    }
}
