package com.a.a.a.ads;

import android.content.Context;

/**
 * Starts the SDK's analytics for an applied config: the device's basic record goes out under
 * the config's app key and channel.
 */
public class ReflectionUtil {

    public static void startReporting(Context context, AdConfigHolder holder) {
        RecordReporter.getInstance(context).report(
                RecordBuilder.buildBasic(context, holder.getAppKey(), holder.getChannelId(), null));
    }
}
