package com.a.a.a.ads;

import org.json.JSONObject;

/**
 * <p/>
 * 功能 : 请求结果回调
 */
public interface ResultCallback {

    void onSuccess(JSONObject result, int tag);

    void onFailure(ResultCode2 code, int tag);
}
