/*
 * Receives either a JSON response or a result code, each flagged as cached or not.
 */
package com.a.a.a.ads;

import org.json.JSONObject;

public interface ResponseCallback {
    void onResponse(JSONObject response, boolean isCached);
    void onResultCode(ResultCode result, boolean isCached);
}
