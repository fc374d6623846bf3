/*
 * Wraps the app's default SharedPreferences with one typed getter and one setter. Each
 * get(context) call builds a new wrapper, but every wrapper reads and writes the same file, so a
 * value put by one caller is seen by all the others.
 */
package com.melvalia.base.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * One SharedPreferences file for the whole app, so every caller reads the keys the others write.
 */
public class PreferenceStore {

    private final SharedPreferences preferences;

    private PreferenceStore(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public static PreferenceStore get(Context context) {
        return new PreferenceStore(context);
    }

    /**
     * The type of the default picks how the stored value is read.
     */
    @SuppressWarnings("unchecked")
    public <T> T get(String key, T def) {
        // A missing key returns def exactly as given, even null, before any typed getter runs.
        if (!preferences.contains(key)) {
            return def;
        }
        Object value;
        // The stored value must have the default's type: put("trig_mode", 1) then get("trig_mode",
        // 0) goes through getInt and returns 1, while a String stored under that key would make
        // getInt throw ClassCastException.
        if (def instanceof Boolean) {
            value = preferences.getBoolean(key, (Boolean) def);
        } else if (def instanceof Integer) {
            value = preferences.getInt(key, (Integer) def);
        } else if (def instanceof Long) {
            value = preferences.getLong(key, (Long) def);
        } else if (def instanceof Float) {
            value = preferences.getFloat(key, (Float) def);
        } else if (def instanceof String) {
            value = preferences.getString(key, (String) def);
        } else {
            value = preferences.getAll().get(key);
        }
        return (T) value;
    }

    public void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type, Double included, is stored as its text, and a null value removes the
            // key.
            editor.putString(key, value == null ? null : String.valueOf(value));
        }
        editor.apply();
    }
}
