/*
 * Tracks whether the app is in the foreground and which activity was last resumed, using lifecycle
 * callbacks registered on the Application. A counter of resumed activities rises on resume and
 * falls on pause; stop checks whether it has reached zero to decide the app went to the
 * background. The current activity is kept only as a weak reference, so it can be
 * garbage-collected. isFront reads the same counter under the same lock.
 */
package com.ads.sdk.state;

import com.ads.sdk.AdLogger;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AppStateManager{

    private final AtomicBoolean inForeground = new AtomicBoolean(false);

    /**
     * Weak, so holding it does not keep a finished activity alive; getCurrentActivity may return
     * null.
     */
    private WeakReference<Activity> currentActivity;

    private static final ReadWriteLock rwLock = new ReentrantReadWriteLock();
    private static final Lock writeLock = rwLock.writeLock();

    /**
     * Number of resumed but not yet paused activities; changed and read only through
     * updateResumedCount.
     */
    private int count;
    public AppStateManager(Application app) {
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                // 更新 activity 的个数
                updateResumedCount(1);

                // 判断是否第一个 activity
                if (!inForeground.get()) {
                    // 置为在前台
                    inForeground.set(true);
                    onAppForeground();
                }

                // 保存当前 Activity
                if (currentActivity == null || currentActivity.get() == null || currentActivity.get() != activity) {
                    currentActivity = new WeakReference<>(activity);
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // 更新 activity 的个数
                updateResumedCount(2);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // 判断是否最后一个消失
                if (updateResumedCount(0) == 0) {
                    inForeground.set(false);
                    onAppBackground();
                }
                // 清除当前 Activity
                if (currentActivity != null && currentActivity.get() != null && currentActivity.get() == activity) {
                    currentActivity.clear();
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    /**
     * 获取当前 Activity
     */
    public Activity getCurrentActivity() {
        if (currentActivity != null) {
            return currentActivity.get();
        }
        return null;
    }

    /**
     * 是否在前台
     */
    public boolean isFront() {
        // Type 0 only reads the counter under the lock without changing it.
        return updateResumedCount(0) > 0;
    }

    /**
     * Type 1 increments, type 2 decrements, any other value only reads; the current count is
     * returned.
     */
    private int updateResumedCount(int type) {
        writeLock.lock();

        if (type == 1) {
            count++;
        } else if (type == 2) {
            count--;
        }

        // A pause with no matching resume leaves the count at 0 instead of -1.
        if (count < 0) {
            count = 0;
        }

        try {
            return count;
        } finally {
            writeLock.unlock();
        }
    }

    private void onAppBackground() {
        AdLogger.d("AppStateManager", "move to back");
    }

    private void onAppForeground() {
        AdLogger.d("AppStateManager", "move to front");
    }
}
