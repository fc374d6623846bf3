/*
 * Receives the outcome of a strategy request: a JSON result or a StrategyResultCode, each with an
 * int tag.
 */
package com.a.a.a.ads;

import org.json.JSONObject;

/**
 * <p/>
 * 功能 : 请求结果回调
 */
public interface ResultCallback {

    void onResult(JSONObject result, int tag);

    void onError(StrategyResultCode code, int tag);
}
