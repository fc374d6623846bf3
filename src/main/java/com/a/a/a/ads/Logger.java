/*
 * Writes Android log lines only while a flag is on. log, info and debug follow logEnabled, which
 * setEnabled sets and other classes read through isEnabled. logVerbose follows verboseEnabled
 * instead. Both flags start false, so nothing is printed until one is enabled.
 */
package com.a.a.a.ads;

import android.util.Log;

/**
 * <p/>
 * 功能 : 日志类
 */
public class Logger {
    private static boolean logEnabled = false;
    private static boolean verboseEnabled = false;

    private static void dispatch(String tag, String msg, Throwable t, int level, boolean enabled) {
        if (!enabled) {
            return;
        }
        // Maps an android.util.Log level to its method, and an unknown level such as 0 falls back
        // to info. A null Throwable prints the message alone.
        switch (level) {
            case Log.VERBOSE:
                Log.v(tag, msg, t);
                return;
            case Log.DEBUG:
                Log.d(tag, msg, t);
                return;
            case Log.INFO:
                Log.i(tag, msg, t);
                return;
            case Log.WARN:
                Log.w(tag, msg, t);
                return;
            case Log.ERROR:
                Log.e(tag, msg, t);
                return;
            case Log.ASSERT:
                Log.wtf(tag, msg, t);
                return;
            default:
                Log.i(tag, msg, t);
        }
    }

    public static boolean isEnabled() {
        return logEnabled;
    }

    public static void setEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void info(String tag, String msg) {
        log(tag, msg, null, Log.INFO);
    }

    public static void debug(String tag, String msg) {
        log(tag, msg, null, Log.DEBUG);
    }

    public static void log(String tag, String msg, Throwable t, int level) {
        dispatch(tag, msg, t, level, logEnabled);
    }

    public static void logVerbose(String tag, String msg, Throwable t, int level) {
        dispatch(tag, msg, t, level, verboseEnabled);
    }
}
