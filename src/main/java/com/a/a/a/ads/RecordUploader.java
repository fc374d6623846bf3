package com.a.a.a.ads;

import android.text.TextUtils;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * <p/>
 * 功能 : the SDK's record upload: save sends a batch of encoded records to the upload address
 * ({@link Config#getServerUrl()}) on the SDK's task pool, with the tokens as headers.
 */
public class RecordUploader {
    private static final String TAG = "RecordUploader";
    private static final MediaType TEXT = MediaType.parse("text/plain; charset=utf-8");
    private static final OkHttpClient client = new OkHttpClient();

    private final String refreshToken;
    private final String token;

    /**
     * The third argument is blank at every call (a hidden string); nothing here reads it.
     */
    public RecordUploader(String refreshToken, String token, String unused) {
        this.refreshToken = refreshToken;
        this.token = token;
    }

    public void save(final String batch) {
        final String url = Config.getInstance().getServerUrl();
        if (TextUtils.isEmpty(batch) || TextUtils.isEmpty(url)) {
            return;
        }
        TaskScheduler.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                Request request = new Request.Builder().url(url)
                        .header("token", token == null ? "" : token)
                        .header("refresh-token", refreshToken == null ? "" : refreshToken)
                        .post(RequestBody.create(TEXT, batch)).build();
                try (Response response = client.newCall(request).execute()) {
                    Logger.debug(TAG, "upload " + response.code());
                } catch (Exception e) {
                    Logger.log(TAG, "upload failed", e, android.util.Log.WARN);
                }
            }
        });
    }
}
