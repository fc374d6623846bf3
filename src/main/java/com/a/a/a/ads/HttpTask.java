/*
 * Sends one form-encoded request through a shared OkHttpClient and reports the outcome to an
 * optional HttpCallback. execute records the delivery mode and calls run on the caller's thread,
 * so the request blocks there, and BaseHttpTask routes anything thrown to onFailure. Every outcome
 * passes through deliver, which drops it when no callback is set and otherwise runs it in place or
 * posts it through TaskRunner.runOnMain.
 */
package com.a.a.a.ads;

import java.io.IOException;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One form request, run on the calling thread. The answer goes to the HttpCallback, posted to the
 * main thread when execute is asked to.
 */
public class HttpTask extends BaseHttpTask {

    public enum HttpMethod {
        POST
    }

    public interface HttpCallback {
        void onSuccess(int statusCode, String data);

        void onFailure(int statusCode, Throwable e);
    }

    private static final OkHttpClient client = new OkHttpClient();

    private final String url;
    private final HttpMethod method;
    private ParamsProvider params;
    private HttpCallback callback;
    private boolean callbackOnMain;

    public HttpTask(String url, HttpMethod method) {
        this.url = url;
        this.method = method;
    }

    public void setParams(ParamsProvider params) {
        this.params = params;
    }

    public void setCallback(HttpCallback callback) {
        this.callback = callback;
    }

    public void execute(boolean callbackOnMain) {
        this.callbackOnMain = callbackOnMain;
        run();
    }

    @Override
    protected void doRequest() {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, Object> param : params.getParams().entrySet()) {
                // String.valueOf sends a null parameter value as the text "null".
                form.add(param.getKey(), String.valueOf(param.getValue()));
            }
        }
        Request request = new Request.Builder().url(url).method(method.name(), form.build()).build();
        // try-with-resources closes the response. The body is read before the status check, so an
        // error reply's body is consumed as well.
        try (Response response = client.newCall(request).execute()) {
            final int code = response.code();
            final String body = response.body().string();
            if (response.isSuccessful()) {
                deliver(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(code, body);
                    }
                });
            } else {
                // A status outside 2xx reaches the callback with its code, for example 404 with an
                // IOException reading "HTTP 404".
                fail(code, new IOException("HTTP " + code));
            }
        } catch (IOException e) {
            // -1 marks that there is no HTTP status, as when the connection fails.
            fail(-1, e);
        }
    }

    @Override
    protected void onFailure(Throwable t) {
        // Any other throwable from doRequest is also reported with -1.
        fail(-1, t);
    }

    private void fail(final int code, final Throwable t) {
        deliver(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(code, t);
            }
        });
    }

    private void deliver(Runnable result) {
        if (callback == null) {
            return;
        }
        if (callbackOnMain) {
            TaskRunner.runOnMain(result);
        } else {
            result.run();
        }
    }
}
