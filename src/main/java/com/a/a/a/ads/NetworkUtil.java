package com.a.a.a.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * <p/>
 * 功能 : the kind of the active network, as the analytics records carry it
 */
public class NetworkUtil {

    /**
     * The type name of the connected network (e.g. WIFI, MOBILE), or "NONE".
     */
    public static String getNetworkType(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                return info.getTypeName();
            }
        } catch (Exception e) {
            if (Logger.isEnabled()) e.printStackTrace();
        }
        return "NONE";
    }
}
