/*
 * Small device and app helpers: screen metrics, dp conversion, the app's own version from
 * PackageManager, and opening a URL in Google Play or the browser, with the Play path falling back
 * to the browser.
 */
package com.melvalia.base.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

public class ScreenUtils {

    private static final String GOOGLE_PLAY_PACKAGE = "com.android.vending";

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.75 is
        // 27.5, plus 0.5 is 28.0, which casts to 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // Falls back to 0 here, and to an empty string in getVersionName, when the package lookup
        // fails.
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void gotoDefaultBrowser(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets a non-Activity context start the activity; with no browser installed,
        // startActivity throws ActivityNotFoundException, which is not caught here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens the store page in Google Play when useGooglePlay is set and Play can open it;
     * otherwise in the default browser.
     */
    public static void gotoGoogleMarket(Context context, String url, boolean useGooglePlay) {
        if (useGooglePlay) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Restricting the intent to the Play package makes startActivity throw when Play is
            // absent, and that case drops through to the browser.
            intent.setPackage(GOOGLE_PLAY_PACKAGE);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
                return;
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
        gotoDefaultBrowser(context, url);
    }
}
