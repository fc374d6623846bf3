package com.melvalia.base.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs short background tasks one after another on a single worker thread.
 */
public class ThreadHelper {

    private static final ExecutorService asyncExecutor = Executors.newSingleThreadExecutor();

    public static void runOnAsyncThread(Runnable runnable) {
        asyncExecutor.execute(runnable);
    }
}
