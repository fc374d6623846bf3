package com.a.a.a.ads;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

/**
 * The tracking parameters of a web ad page (WebAdActivity): the app's package and the ad format.
 */
public class AdIntentHelper {

    public static String mapFormatCode(int adType) {
        return String.valueOf(adType);
    }

    public static String buildTrackingParams(Activity activity, String url, String format) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        return Uri.parse(url).buildUpon()
                .appendQueryParameter("pkg", activity.getPackageName())
                .appendQueryParameter("format", format)
                .build().toString();
    }
}
