/*
 * Static entry point for background work. init builds, once, a shared pool, a HandlerThread with
 * its handler and a main-thread handler. execute calls init itself, so callers need no setup step,
 * and runOnMain posts to the main looper.
 */
package com.a.a.a.ads;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

public class TaskRunner {
    private static final String poolName = StringResources.decode("");
    private static final String threadName = StringResources.decode("");
    private static int poolSize = 1;
    private static boolean initialized = false;
    private static DefaultExecutor defaultExecutor;
    private static Handler workerHandler;
    private static Handler mainHandler;
    private static HandlerThread workerThread;

    public static synchronized void init() {
        if (initialized) {
            return;
        }
        // One thread fewer than the processors, clamped to 1..6: 8 cores give 7, cut to 6; a
        // single core gives 0, raised to 1.
        poolSize = Runtime.getRuntime().availableProcessors() - 1;
        if (poolSize < 1) {
            poolSize = 1;
        }
        if (poolSize > 6) {
            poolSize = 6;
        }
        defaultExecutor = new DefaultExecutor();
        workerThread = new HandlerThread(threadName);
        workerThread.start();
        workerHandler = new Handler(workerThread.getLooper());
        mainHandler = new Handler(Looper.getMainLooper());
        initialized = true;
    }

    public static void execute(Runnable task) {
        init();
        defaultExecutor.execute(task);
    }

    public static void runOnMain(Runnable action) {
        // runOnMain does not call init, so it builds the main handler itself when init has not
        // run.
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(action);
    }

    private static class DefaultExecutor extends TaskExecutor {
        @Override
        protected NamedThreadPool createExecutor() {
            // Reads poolSize when the first task arrives, after init has clamped it.
            NamedThreadPool pool = NamedThreadPool.create(poolName,
                    poolSize, 6, 60L,
                    TimeUnit.SECONDS, false, createThreadFactory());
            pool.allowCoreTimeout(true);
            return pool;
        }
    }
}
