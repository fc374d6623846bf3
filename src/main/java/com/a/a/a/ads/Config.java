package com.a.a.a.ads;

import android.content.Context;

/**
 * <p/>
 * 功能 : the analytics upload settings. The upload address is the setting (system property)
 * {@link #RECORDS_URL_SETTING}; unset, no batch is sent. The app key is the one SdkCore starts
 * the SDK with. No credentials for the upload are given to this checkout: the tokens stay empty.
 */
public class Config {
    public static final String RECORDS_URL_SETTING = "ads.records.url";

    /** How long a stored record stays worth sending: EventDao keeps 3 days. */
    private static final long EXPIRY_MS = 3 * 24 * 60 * 60 * 1000L;

    private static final Config instance = new Config();

    private String token = "";
    private String refreshToken = "";

    public static Config getInstance() {
        return instance;
    }

    public String getToken() {
        return token;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public long getExpiry() {
        return EXPIRY_MS;
    }

    public String getServerUrl() {
        return System.getProperty(RECORDS_URL_SETTING, "");
    }

    /**
     * The app key records must carry (field 4) to be sent.
     */
    public String resolveAppId(Context context) {
        return AdAppInfo.getInstance().getAppKey();
    }
}
