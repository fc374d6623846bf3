package com.a.a.a.ads;

import android.app.Application;

import java.util.concurrent.TimeUnit;

/**
 * The SDK's task pool (a PriorityTaskExecutor on a CancellableThreadPool), started by AdSdk.init, which also
 * turns the SDK's log on in debug mode. The record uploads run here.
 */
public class TaskScheduler extends PriorityTaskExecutor {
    private static final String POOL_NAME = "AdSdkTasks";
    private static volatile TaskScheduler instance;

    private TaskScheduler() {
    }

    public static TaskScheduler getInstance() {
        if (instance == null) {
            synchronized (TaskScheduler.class) {
                if (instance == null) {
                    instance = new TaskScheduler();
                }
            }
        }
        return instance;
    }

    public void init(Application application, boolean debug) {
        Logger.setEnabled(debug);
    }

    @Override
    protected CancellableThreadPool createExecutor() {
        CancellableThreadPool pool = CancellableThreadPool.create(POOL_NAME, 1, CpuInfo.getCpuCount(), 60L,
                TimeUnit.SECONDS, false, createThreadFactory());
        pool.setAllowCoreTimeout(true);
        return pool;
    }
}
