/*
 * Keeps a static map from ad id to an on/off switch for whether that ad may load.
 * AdSdk.initAdStragegy feeds the fetched strategy JSON into initFilterAd, which fills the
 * switches; canLoad then answers per id, and setCanLoad can only switch an id off afterwards.
 */
package com.ads.sdk;

import android.support.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdChecker {
    private static final Map<String,Boolean> switchCache = new HashMap<>();

    /**
     * Only the first element of each configs array is read. A missing key gives optString's empty
     * string, which becomes false, and each call overwrites earlier values.
     */
    public static void initFilterAd(JSONObject data) throws JSONException {
        JSONObject adIfSetting = data.optJSONObject("service_119");
        if (adIfSetting != null) {
            JSONArray array = adIfSetting.optJSONArray("configs");
            if (array != null && array.length() > 0 ) {
                JSONObject config = array.getJSONObject(0);
                switchCache.put("17501_20463","1".equalsIgnoreCase(config.optString("result_back")));
                switchCache.put("17501_06095","1".equalsIgnoreCase(config.optString("switch_tab")));
            }
        }
        JSONObject oaidAdSetting = data.optJSONObject("service_121");
        if (oaidAdSetting != null) {
            JSONArray array = oaidAdSetting.optJSONArray("configs");
            if (array != null && array.length() > 0 ) {
                JSONObject config = array.getJSONObject(0);
                switchCache.put("17501_05392","1".equalsIgnoreCase(config.optString("scan_rvideo")));
            }
        }
    }

    public static boolean canLoad(@NonNull String adId) {
        // True only when the id has an entry whose value is true; unknown ids read as false.
        return switchCache.containsKey(adId) && switchCache.get(adId) != null && switchCache.get(adId);
    }

    public static void setCanLoad(@NonNull String adId,boolean canLoad) {
        // Passing true is ignored, so a switch turned off here stays off until initFilterAd writes
        // it again.
        if (!canLoad) {
            switchCache.put(adId,false);
        }
    }

    public static boolean isNeededAd(String adId) {
        // These are exactly the three ids that initFilterAd writes.
        return "17501_05392".equals(adId)
                ||"17501_20463".equals(adId)
                ||"17501_06095".equals(adId);
    }
}
