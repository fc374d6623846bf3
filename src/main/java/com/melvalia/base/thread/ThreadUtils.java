package com.melvalia.base.thread;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts work to the main thread; init() must run first (the application does it in onCreate).
 */
public class ThreadUtils {

    private static Handler mainHandler;

    public static void init() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static void runOnMainThread(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }
}
