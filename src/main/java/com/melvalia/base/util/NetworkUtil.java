/*
 * Reports whether the device has an active connected network, using the application context from
 * BaseApplication.get(), so callers pass no Context.
 */
package com.melvalia.base.util;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.annotation.RequiresPermission;

import com.melvalia.base.BaseApplication;

public class NetworkUtil {
    @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
    public static boolean isConnected() {
        NetworkInfo info = getNetworkInfo();
        // A missing ConnectivityManager or no active network gives a null info object, which
        // counts as not connected.
        return (info != null && info.isConnected());
    }

    @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
    private static NetworkInfo getNetworkInfo() {
        ConnectivityManager cm = (ConnectivityManager) BaseApplication.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null)
            return null;
        return cm.getActiveNetworkInfo();
    }
}
