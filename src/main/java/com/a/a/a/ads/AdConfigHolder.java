/*
 * Holds one process-wide set of ad IDs, keys, endpoint URLs and display texts read from a remote
 * config JSON. loadFromJson takes the first element of an array in the root object and hands that
 * element's nested string to parseConfig only when the element's flag equals 1. parseConfig parses
 * the string as a second JSON object and assigns every field from it. Until that happens, or
 * whenever it is skipped, each getter returns the empty-string default. The getters read the
 * fields directly, without locking.
 */
package com.a.a.a.ads;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdConfigHolder {

    /**
     * Fields start as empty strings, so a getter called before any successful load returns an
     * empty string rather than null.
     */
    private String appId = "";
    private String bannerId = "";
    private String interstitialId = "";
    private String rewardedId = "";
    private String nativeId = "";
    private String splashId = "";
    private String appKey = "";
    private String secretKey = "";
    private String channelId = "";
    private String gameId = "";
    private String adServerUrl = "";
    private String configUrl = "";
    private String reportUrl = "";
    private String statsUrl = "";
    private String logUrl = "";
    private String cdnUrl = "";
    private String imageUrl = "";
    private String videoUrl = "";
    private String iconUrl = "";
    private String titleText = "";
    private String descText = "";
    private String ctaText = "";
    private String footerText = "";

    /**
     * The field is volatile for the double-checked creation in getInstance, so another thread
     * never sees a partly constructed holder.
     */
    private static volatile AdConfigHolder instance;

    private AdConfigHolder() {
    }

    public static AdConfigHolder getInstance() {
        if (instance == null) {
            synchronized (AdConfigHolder.class) {
                if (instance == null) {
                    instance = new AdConfigHolder();
                }
            }
        }
        return instance;
    }

    /**
     * A null or empty input is ignored. optString never throws, so only the JSONObject constructor
     * can fail. Malformed JSON therefore leaves every field at its previous value, and only the
     * message is logged.
     */
    private void parseConfig(String json) {
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject config = new JSONObject(json);
                // A successful parse reassigns all fields, and a key missing from the new JSON
                // resets its field to "". For example, JSON holding only the app id key clears
                // every other field.
                appId = config.optString(StringCodec.decode(""), "");
                appKey = config.optString(StringCodec.decode(""), "");
                secretKey = config.optString(StringCodec.decode(""), "");
                channelId = config.optString(StringCodec.decode(""), "");
                bannerId = config.optString(StringCodec.decode(""), "");
                interstitialId = config.optString(StringCodec.decode(""), "");
                rewardedId = config.optString(StringCodec.decode(""), "");
                nativeId = config.optString(StringCodec.decode(""), "");
                splashId = config.optString(StringCodec.decode(""), "");
                gameId = config.optString(StringCodec.decode(""), "");
                configUrl = config.optString(StringCodec.decode(""), "");
                statsUrl = config.optString(StringCodec.decode(""), "");
                logUrl = config.optString(StringCodec.decode(""), "");
                reportUrl = config.optString(StringCodec.decode(""), "");
                adServerUrl = config.optString(StringCodec.decode(""), "");
                cdnUrl = config.optString(StringCodec.decode(""), "");
                imageUrl = config.optString(StringCodec.decode(""), "");
                videoUrl = config.optString(StringCodec.decode(""), "");
                iconUrl = config.optString(StringCodec.decode(""), "");
                titleText = config.optString(StringCodec.decode(""), "");
                descText = config.optString(StringCodec.decode(""), "");
                ctaText = config.optString(StringCodec.decode(""), "");
                footerText = config.optString(StringCodec.decode(""), "");
            } catch (JSONException e) {
                DebugLog.error(e.getMessage());
            }
        }
    }

    /**
     * Returns with no change when the root is null or the array is absent or empty. Only element 0
     * of the array is ever read.
     */
    public void loadFromJson(JSONObject rootJson) {
        if (rootJson == null) {
            return;
        }
        JSONArray configs = rootJson.optJSONArray(StringCodec.decode(""));
        if (configs == null || configs.length() <= 0) {
            return;
        }
        try {
            // getJSONObject throws when element 0 is not an object. The catch below swallows that
            // without logging, so the fields keep their old values.
            JSONObject config = configs.getJSONObject(0);
            // The flag defaults to 0, so an element without it is skipped. Only the exact value 1
            // triggers parsing: a flag of 2 is skipped too.
            int channelForceFlag = config.optInt(StringCodec.decode(""), 0);
            if (channelForceFlag == 1) {
                // optString without a fallback yields an empty string for a missing key, which
                // parseConfig then ignores.
                parseConfig(config.optString(StringCodec.decode("")));
            }
        } catch (JSONException e) {
        }
    }

    public String getAppId() {
        return appId;
    }

    public String getBannerId() {
        return bannerId;
    }

    public String getInterstitialId() {
        return interstitialId;
    }

    public String getRewardedId() {
        return rewardedId;
    }

    public String getNativeId() {
        return nativeId;
    }

    public String getSplashId() {
        return splashId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getGameId() {
        return gameId;
    }

    public String getAdServerUrl() {
        return adServerUrl;
    }

    public String getConfigUrl() {
        return configUrl;
    }

    public String getLogUrl() {
        return logUrl;
    }

    public String getStatsUrl() {
        return statsUrl;
    }

    public String getCdnUrl() {
        return cdnUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getTitleText() {
        return titleText;
    }

    public String getDescText() {
        return descText;
    }

    public String getCtaText() {
        return ctaText;
    }

    public String getFooterText() {
        return footerText;
    }

    public String getReportUrl() {
        return reportUrl;
    }

}
