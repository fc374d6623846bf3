package sdk.common.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Runs work on the main thread, now or after a delay (a delayed task can be taken back), or on a
 * background thread.
 */
public class AsyncExecutor {

    private static final ExecutorService background = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "AsyncExecutor");
            thread.setDaemon(true);
            return thread;
        }
    });

    private static Handler mainHandler;

    /**
     * One handler for all main-thread work, so removeMainThread finds what the other calls posted.
     */
    private static synchronized Handler mainHandler() {
        if (mainHandler == null || mainHandler.getLooper() != Looper.getMainLooper()) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    public static void runOnMainThread(Runnable runnable) {
        mainHandler().post(runnable);
    }

    public static void runOnMainThread(Runnable runnable, long delayMs) {
        mainHandler().postDelayed(runnable, delayMs);
    }

    public static void removeMainThread(Runnable runnable) {
        mainHandler().removeCallbacks(runnable);
    }

    public static void execute(Runnable runnable) {
        background.execute(runnable);
    }
}
