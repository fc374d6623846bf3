/*
 * Reads device and app facts from Android services for other classes. Each getter catches its own
 * failures and falls back to a default: false for the network, 1 for the version code, the
 * locale's country for the SIM, and an empty string for the ANDROID_ID and the language. digestHex
 * turns text into a lowercase hex digest string.
 */
package com.a.a.a.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * <p/>
 * 功能 : 获取设备信息
 */
@SuppressWarnings("unused")
public class DeviceInfo {

    /**
     * Hex-encodes the digest of the text's bytes in the default charset; if the algorithm lookup
     * fails, the text comes back unchanged.
     */
    public static String digestHex(String text) {
        MessageDigest mdMsg;
        try {
            mdMsg = MessageDigest.getInstance("");
            mdMsg.update(text.getBytes());
            StringBuffer buffer = new StringBuffer();
            byte[] digest = mdMsg.digest();
            // Each byte becomes two lowercase hex digits: -1 is lifted to 255 and written ff, and
            // 10 gets a leading 0 and is written 0a.
            for (int i = 0, count = digest.length; i < count; i++) {
                int v = digest[i];
                if (v < 0) v += 256;
                if (v < 16) buffer.append("0");
                buffer.append(Integer.toHexString(v));
            }
            text = buffer.toString();
        } catch (NoSuchAlgorithmException e) {
            if (Logger.isEnabled()) e.printStackTrace();
        }
        return text;
    }

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo netInfo = cm.getActiveNetworkInfo();
                // The active network must also be connected; one that is still connecting counts
                // as unavailable.
                if (netInfo != null && netInfo.isConnected()) {
                    return true;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    // android包名
    public static String getPackageName(Context context) {
        return context.getApplicationInfo().packageName;
    }

    // android版本
    public static int getVersionCode(Context context) {
        // This default is returned when the package lookup fails.
        int version = 1;
        try {
            version = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            if (Logger.isEnabled()) e.printStackTrace();
        }
        return version;
    }

    public static String getSimCountry(Context context) {
        String countryCode = "";
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (manager != null) {
                // Uppercased, so us becomes US; without a SIM the value can be empty, which
                // triggers the fallback below.
                countryCode = manager.getSimCountryIso().toUpperCase();
            }
        } catch (Throwable e) {
            if (Logger.isEnabled()) e.printStackTrace();
        }
        if (TextUtils.isEmpty(countryCode)) {
            // The fallback is the default locale's country, which can itself be empty.
            countryCode = Locale.getDefault().getCountry().toString().toUpperCase();
        }
        return countryCode;
    }

    // android设备语言
    public static String getLanguage(Context context) {
        String langCode = "";
        try {
            langCode = context.getResources().getConfiguration().locale.getLanguage();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return langCode;
    }

    public static String getAndroidId(Context context) {
        try {
            return Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            if (Logger.isEnabled()) e.printStackTrace();
            return "";
        }
    }
}
