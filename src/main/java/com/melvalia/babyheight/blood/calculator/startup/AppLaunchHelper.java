/*
 * Static helpers for launch analytics: whether today's date differs from a stored date, and how
 * many days the app has been installed.
 */
package com.melvalia.babyheight.blood.calculator.startup;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.melvalia.babyheight.blood.calculator.analytics.Analytics;
import com.melvalia.base.prefs.PreferenceStore;
import com.melvalia.base.util.TimeUtils;

public class AppLaunchHelper {
    public static boolean isTodayFirstOpen(Context context){
        // Only reads the stored date, so it returns true, and sends P0_AppRun, on every call until
        // exit_app_time holds today's formatted date.
        String previouslyStarted = PreferenceStore.get(context).get("exit_app_time", "");
        String now = TimeUtils.formatCurrentTimeByYMd();
        if(!now.equals(previouslyStarted)){
            Analytics.get().sendAnalytics("P0_AppRun");
            return true;
        }else{
            return false;
        }
    }

    public static long getAppInstallDays(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // Integer division floors to whole days, and +1 counts the install day as day 1.
            // Example: 36 hours after install gives 1, returned as 2. If the package lookup fails,
            // 1 is returned.
            long days = (System.currentTimeMillis() - packageInfo.firstInstallTime) / (24 * 3600 * 1000);
            return days + 1;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 1;
    }
}
