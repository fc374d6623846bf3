/*
 * Holds the running application object in a static field that the rest of the program reads
 * through a synchronized getter.
 */
package com.melvalia.base;

/**
 * Application 子类，管理全局 instance，并在 onCreate() 中赋值。
 */
public class BaseApplication extends android.support.multidex.MultiDexApplication {

    private static BaseApplication instance;

    public static synchronized BaseApplication get() {
        // The field is set only in onCreate, so calling get before then throws.
        if (null == instance) {
            throw new RuntimeException("BaseApplication is null or dead.");
        }
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        BaseApplication.instance = this;
    }
}
