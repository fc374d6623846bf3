/*
 * Builds the request parameters as a single encoded token. The constructor reads the endpoint, API
 * key and SDK version once from the shared server config. Each getParams call then gathers app and
 * user fields into a JSON object, encodes its text with Codec using that endpoint and key, and
 * returns the token in a one-entry map.
 */
package com.a.a.a.ads;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class EncryptedPayloadBuilder implements ParamsProvider {

    private final String endpoint;
    private final String apiKey;
    private final int sdkVersion;

    public EncryptedPayloadBuilder(Context context, PlacementConfig config) {
        endpoint = AdAppInfo.getInstance().getSettings().getServerConfig().getEndpoint();
        apiKey = AdAppInfo.getInstance().getSettings().getServerConfig().getApiKey();
        sdkVersion = AdAppInfo.getInstance().getSettings().getServerConfig().getSdkVersion();
    }

    /**
     * Any failure while filling the object is logged, and the partly filled object is still
     * returned.
     */
    private JSONObject buildPayload() {
        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode(""), AdAppInfo.getInstance().getAppId());
            object.put(StringDecoder.decode(""), AdAppInfo.getInstance().getAppKey());
            object.put(StringDecoder.decode(""), AdAppInfo.getInstance().getAppVersion());
            object.put(StringDecoder.decode(""), AdAppInfo.getInstance().getPackageName());
            // The SDK version is stored as a string, not as a number.
            object.put(StringDecoder.decode(""), String.valueOf(sdkVersion));
            object.put(StringDecoder.decode(""), AdAppInfo.getInstance().getUserId());
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return object;
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<>();
        try {
            String token = Codec.encode(buildPayload().toString(), endpoint, apiKey);
            params.put(StringDecoder.decode(""), token);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }
}
