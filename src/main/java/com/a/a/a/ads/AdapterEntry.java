/*
 * Turns a JSON adapter list into AdapterEntry objects sorted by descending priority. parseEntries
 * reads the array stored under the ad unit id. parseEntriesForSource reads one nested array and
 * keeps only entries whose source equals the ad unit id. Both skip entries without a class name,
 * and entries whose class name starts with the reversed form of a decoded key. An entry later gets
 * its live BaseAdAdapter attached through setAdapter.
 */
package com.a.a.a.ads;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdapterEntry implements Comparable {

    private String name;
    private String className;
    private int priority;
    /**
     * Stays null until setAdapter is called. Parsing never fills it.
     */
    private BaseAdAdapter adapter;

    private AdapterEntry(String name, String className, int priority) {
        this.name = name;
        this.className = className;
        this.priority = priority;
    }

    /**
     * Returns an empty list, never null, when the unit id has no array or the array is empty.
     * Missing priority defaults to 0.
     */
    public static List<AdapterEntry> parseEntries(JSONObject parent, String adUnitId, AdRequestParams config) {
        List<AdapterEntry> entries = new ArrayList<>();
        JSONArray array = parent.optJSONArray(adUnitId);
        if (array == null || array.length() < 1) {
            return entries;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject entry = array.optJSONObject(i);
            String name = entry.optString(StringDecoder.decode(""), null);
            String className = entry.optString(StringDecoder.decode(""), null);
            int priority = entry.optInt(StringDecoder.decode(""), 0);
            int type = entry.optInt(StringDecoder.decode(""), -1);
            // Entries with no class name cannot be instantiated, so they are dropped. So are
            // entries whose prefix matches the reversed key.
            if (TextUtils.isEmpty(className) || className.startsWith(reverseKey())) {
                continue;
            }

            entries.add(new AdapterEntry(name, className, priority));
        }

        // The sort uses compareTo, so the highest priority comes first. For example, priorities 2,
        // 7 and 5 become 7, 5, 2.
        Collections.sort(entries);

        return entries;
    }

    /**
     * Unlike parseEntries, entries are not looked up by unit id. Each entry carries its own
     * source, and only exact matches with adUnitId are kept.
     */
    public static List<AdapterEntry> parseEntriesForSource(JSONObject root, String adUnitId, AdRequestParams config) {
        List<AdapterEntry> entries = new ArrayList<>();
        JSONObject parent = root.optJSONObject(StringDecoder.decode(""));
        if (parent != null) {
            JSONArray array = parent.optJSONArray(StringDecoder.decode(""));
            if (array != null && array.length() > 0 ) {
                for (int i = 0; i < array.length(); i++) {
                    try {
                        JSONObject entry = array.getJSONObject(i);
                        if (entry == null) {
                            continue;
                        }
                        String name = entry.optString(StringDecoder.decode(""), null);
                        String className = entry.optString(StringDecoder.decode(""), null);
                        int priority = entry.optInt(StringDecoder.decode(""), 0);
                        String source = entry.optString(StringDecoder.decode(""), "");
                        if (TextUtils.isEmpty(className) || className.startsWith(reverseKey())) {
                            continue;
                        }
                        // An empty or missing source never matches, even when adUnitId is empty.
                        if (TextUtils.isEmpty(source) || !source.equals(adUnitId)) {
                            continue;
                        }

                        entries.add(new AdapterEntry(name, className, priority));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        Collections.sort(entries);

        return entries;
    }

    /**
     * Reverses the decoded key so the prefix check in both parsers compares against the reversed
     * string.
     */
    private static String reverseKey() {
        String key = StringDecoder.decode("");
        return new StringBuilder(key).reverse().toString();
    }

    // Higher priority sorts first.
    public int comparePriority(@NonNull AdapterEntry other){
        // With this priority 3 and other priority 8, the result is 8 - 3 = 5, which is positive,
        // so this entry sorts after the other one.
        return other.getPriority() - this.getPriority();
    }

    public String getName() {
        return name;
    }

    public void setAdapter(BaseAdAdapter adapter) {
        this.adapter = adapter;
    }

    public BaseAdAdapter getAdapter() {
        return adapter;
    }

    public String getClassName() {
        return className;
    }

    @Override
    public int compareTo(@NonNull Object other) {
        // Casts unconditionally, so comparing with a non-AdapterEntry throws ClassCastException.
        return this.comparePriority((AdapterEntry)other);
    }

    public int getPriority() {
        return priority;
    }
}
