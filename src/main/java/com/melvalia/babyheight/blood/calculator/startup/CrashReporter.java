/*
 * Wraps Crashlytics setup through Fabric and exception reporting behind one switch that returns
 * true, so both always run.
 */
package com.melvalia.babyheight.blood.calculator.startup;

import android.content.Context;

import io.fabric.sdk.android.Fabric;

public class CrashReporter {

    public static void initCrashlytics(Context context) {
        if (shouldCrashlyticsEnable()) {
            // 初始化Fabric 打印异常log。
            Fabric.with(context, new com.crashlytics.android.Crashlytics());
        }
    }

    public static boolean shouldCrashlyticsEnable() {
        return true;
    }

    public static void uploadCrash(Throwable throwable) {
        if (shouldCrashlyticsEnable()) {
            try {
                // Any exception thrown while reporting is swallowed, so uploadCrash never throws
                // to its caller.
                com.crashlytics.android.Crashlytics.logException(throwable);
            } catch (Exception e) {
            }
        }
    }
}
