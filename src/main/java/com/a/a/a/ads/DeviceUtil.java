/*
 * Collects the device and app facts for analytics records, mostly by delegating to DeviceInfo,
 * CpuInfo and StrategyManager, and otherwise by reading Build, system services, StatFs and
 * /proc/meminfo. Most values that cannot be read come back as 0, "0" or an empty string rather
 * than as exceptions. Dates are written and compared as yyyy-MM-dd text in the default time zone.
 */
package com.a.a.a.ads;

import android.content.Context;
import android.os.Build;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.io.BufferedReader;
import java.io.FileReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * <p/>
 * 功能 : the device and app facts that the analytics records carry (RecordBuilder, EventDao)
 */
public class DeviceUtil {
    private static final String DATE_PATTERN = "yyyy-MM-dd";
    private static final long DAY_MS = 24 * 60 * 60 * 1000L;

    /**
     * A fresh SimpleDateFormat on each call, so callers on different threads share no formatter
     * state.
     */
    public static String formatDate(long millis) {
        return new SimpleDateFormat(DATE_PATTERN, Locale.US).format(new Date(millis));
    }

    public static String formatDateTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millis));
    }

    /**
     * True when a date written by formatDate lies no more than the given days back.
     */
    public static boolean isDateWithinDays(String date, int days) {
        // Both dates parse to local midnight, so the difference counts whole days. A date 3 days
        // back gives 3 × DAY_MS: it is within days = 3 but not days = 2. A future date gives a
        // negative difference and counts as within. A null or unparsable date gives false.
        try {
            long then = new SimpleDateFormat(DATE_PATTERN, Locale.US).parse(date).getTime();
            long today = new SimpleDateFormat(DATE_PATTERN, Locale.US)
                    .parse(formatDate(System.currentTimeMillis())).getTime();
            return today - then <= days * DAY_MS;
        } catch (ParseException | NullPointerException e) {
            return false;
        }
    }

    /**
     * The ANDROID_ID: RecordBuilder stores this value as the record's androidId.
     */
    public static String getChannel(Context context) {
        return DeviceInfo.getAndroidId(context);
    }

    public static String getUserId() {
        return StrategyManager.getUserId();
    }

    public static String getCountryCode(Context context) {
        return DeviceInfo.getSimCountry(context);
    }

    public static String getLocale(Context context) {
        return DeviceInfo.getLanguage(context);
    }

    public static String getOsVersionCode() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    public static String getOsVersionName() {
        return Build.VERSION.RELEASE;
    }

    public static int getAppVersionCode(Context context) {
        return DeviceInfo.getVersionCode(context);
    }

    public static String getAppVersionName(Context context) {
        try {
            // Returns "" when the package lookup fails.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static int getCpu() {
        return CpuInfo.getCpuCount();
    }

    /**
     * Total memory in MB, from /proc/meminfo; 0 when it can't be read.
     */
    public static long getRam() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("MemTotal:")) {
                    // Strips every non-digit: "MemTotal: 3915112 kB" becomes 3915112 kB, and
                    // 3915112 / 1024 gives 3823 MB.
                    return Long.parseLong(line.replaceAll("\\D", "")) / 1024;
                }
            }
        } catch (Exception e) {
            if (Logger.isEnabled()) e.printStackTrace();
        }
        return 0;
    }

    /**
     * Size of the app's internal storage in MB.
     */
    public static String getRom(Context context) {
        try {
            // Total size of the filesystem holding the files directory, in whole MB: 68719476736
            // bytes / 1048576 gives 65536.
            return String.valueOf(new StatFs(context.getFilesDir().getPath()).getTotalBytes() / (1024 * 1024));
        } catch (Exception e) {
            return "0";
        }
    }

    public static String getOperator(Context context) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Returns an empty string when there is no telephony service or the lookup throws.
            return manager == null ? "" : manager.getNetworkOperatorName();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getScreenResolution(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Width and height in the current orientation, for example 1080x2340.
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static int getTimeZoneOffsetHours(Context context) {
        // Uses the offset at the current instant, so daylight time is included. Integer division
        // truncates: +5:30 is 19800000 ms / 3600000, giving 5, and -3:30 gives -3.
        return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / (60 * 60 * 1000);
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            // Installed means this lookup succeeds; a missing package throws and gives false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static String getPackageName(Context context) {
        return DeviceInfo.getPackageName(context);
    }
}
