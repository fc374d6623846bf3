/*
 * Keeps one process-wide OkHttpClient that posts a bitmap to the recognition endpoint and returns
 * the raw response body. The bitmap is wrapped in SingleProcessRequest and serialized to JSON with
 * fastjson. The endpoint and app credentials come Base64-encoded from ScanStrings and are decoded
 * on each request. A null bitmap, missing configuration, an I/O error or an absent body all return
 * an empty string instead of throwing. The call blocks, so it must run off the main thread.
 */
package com.melvalia.camerascan.network;

import android.graphics.Bitmap;
import android.support.annotation.WorkerThread;
import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.fastjson.JSONObject;
import com.melvalia.base.util.Logger;
import com.melvalia.camerascan.ScanStrings;

import java.io.IOException;
import java.net.Proxy;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ScanClient {

    private static final String TAG = "ScanClient";

    /**
     * The holder class is initialized on the first getInstance call, and class initialization
     * gives a single instance without explicit locking.
     */
    private static class SingletonHolder {
        private static ScanClient instance;

        static {
            instance = new ScanClient();
        }
    }

    private OkHttpClient client;

    private ScanClient() {
        // Proxy.NO_PROXY makes every request bypass any system proxy settings.
        client = new OkHttpClient().newBuilder().proxy(Proxy.NO_PROXY).build();
    }

    public static ScanClient getInstance() {
        return SingletonHolder.instance;
    }

    @WorkerThread
    public String fetchScanResultSync(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }

        // If any of the three encoded values is empty, no request is made.
        if (TextUtils.isEmpty(ScanStrings.encodedUrl) ||
                TextUtils.isEmpty(ScanStrings.encodedAppId) ||
                TextUtils.isEmpty(ScanStrings.encodedAppKey)) {
            return "";
        }

        Logger.d(TAG + "Bitmap size:", "" + bitmap.getByteCount());
        SingleProcessRequest mSingleProcessRequest = new SingleProcessRequest(bitmap);
        String result = "";
        try {
            MediaType mediaType = MediaType.parse("application/json");
            String str = JSONObject.toJSONString(mSingleProcessRequest);
            RequestBody body = RequestBody.create(mediaType, str);

            Logger.d(TAG + "Bitmap json length:", "" + str.length());
            Logger.d(TAG + "Bitmap Body length:", "" + body.contentLength());

            // Endpoint and credentials are stored Base64-encoded.
            Request request = new Request.Builder()
                    .url(new String(Base64.decode(ScanStrings.encodedUrl, Base64.DEFAULT)))
                    .addHeader("content-type", "application/json")
                    .addHeader("app_id", new String(Base64.decode(ScanStrings.encodedAppId, Base64.DEFAULT)))
                    .addHeader("app_key", new String(Base64.decode(ScanStrings.encodedAppKey, Base64.DEFAULT)))
                    .post(body)
                    .build();

            // execute blocks until the response arrives or an IOException is thrown.
            Response res = client.newCall(request).execute();
            if (res.body() != null) {
                // The status code is not checked, so an error response body is returned like any
                // other.
                result = res.body().string();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }
}
