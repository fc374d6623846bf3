package com.a.a.a.ads;

import android.util.Log;

/**
 * The ad SDK's log lines, one method per level, all under one tag.
 */
public class DebugLog {
    private static final String TAG = "AdSdk";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void verbose(String msg) {
        Log.v(TAG, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void warn(String msg) {
        Log.w(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
