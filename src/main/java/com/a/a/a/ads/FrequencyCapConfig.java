/*
 * Stores and reads the frequency-cap interval in preferences. Configuration arrives as minutes and
 * is kept as milliseconds.
 */
package com.a.a.a.ads;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

public class FrequencyCapConfig {

    private static final String capIntervalKey = StringDecoder.decode("");

    public static long getCapInterval(Context context) {
        // Defaults to 8 hours: 1000 * 60 * 60 * 8 = 28,800,000 ms when nothing has been stored.
        return (long) PrefsHelper.get(context, capIntervalKey, 1000*60*60*8L);
    }

    public static void updateCapFromConfig(Context context, JSONObject parent) {
        if (parent == null) {
            return;
        }
        // Only the first element of the array is consulted. Later elements are ignored.
        JSONArray items = parent.optJSONArray(StringDecoder.decode(""));
        if (items != null && items.length() > 0) {
            try {
                JSONObject entry = items.getJSONObject(0);
                if (entry != null) {
                    int minutes = entry.optInt(StringDecoder.decode(""), 0);
                    // Zero, negative or missing minutes leave the stored value unchanged. For
                    // example, 30 minutes stores 1000 * 60 * 30 = 1,800,000 ms.
                    if (minutes > 0) {
                        long milliseconds = 1000L * 60 * minutes;
                        PrefsHelper.put(context, capIntervalKey, milliseconds);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
