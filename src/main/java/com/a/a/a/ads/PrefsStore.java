/*
 * Thin wrapper over private SharedPreferences files: one primary and one secondary store, plus the
 * key names used with them. putValue picks the typed editor method from the value's runtime class
 * and applies the change asynchronously.
 */
package com.a.a.a.ads;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * <p/>
 * 功能 : 偏好设置类，用于存储一些数据标记，例如: 首次运行时间、保存的版本号、自定义数据等
 */
public class PrefsStore {
    private static final String primaryPrefsName = StringResources.decode("");
    private static final String secondaryPrefsName = StringResources.decode("");

    /**
     * Returns null for a null context, so the put methods, which call edit() on the result, throw
     * NullPointerException in that case.
     */
    public static SharedPreferences getPrefs(String prefsName, Context context) {
        if (context != null) {
            return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
        return null;
    }

    /**
     * apply updates the in-memory values at once and writes to disk in the background, without
     * reporting errors.
     */
    public static void applyEditor(SharedPreferences.Editor editor) {
        editor.apply();
    }

    /**
     * Dispatches on the simple class name. Any other type, such as Double or a Set, writes
     * nothing, although the editor is still applied. A null value throws at getClass.
     */
    public static void putValue(Context context, String prefsName, String key, Object value) {
        String valueType = value.getClass().getSimpleName();
        SharedPreferences.Editor editor = getPrefs(prefsName, context).edit();
        if ("String".equals(valueType)) editor.putString(key, (String) value);
        else if ("Integer".equals(valueType)) editor.putInt(key, (Integer) value);
        else if ("Boolean".equals(valueType)) editor.putBoolean(key, (Boolean) value);
        else if ("Float".equals(valueType)) editor.putFloat(key, (Float) value);
        else if ("Long".equals(valueType)) editor.putLong(key, (Long) value);
        applyEditor(editor);
    }

    public static SharedPreferences getPrimaryPrefs(Context context) {
        return getPrefs(primaryPrefsName, context);
    }

    public static void putPrimary(Context context, String key, Object value) {
        putValue(context, primaryPrefsName, key, value);
    }

    public static SharedPreferences getSecondaryPrefs(Context context) {
        return getPrefs(secondaryPrefsName, context);
    }

    public static void putSecondary(Context context, String key, Object value) {
        putValue(context, secondaryPrefsName, key, value);
    }

    /**
     * Key names for the primary store. firstRunTime holds a long, savedVersion an int and
     * savedData a string. Reading a key with a different getter throws ClassCastException.
     */
    public static class PrefKeys {
        public static final String firstRunTime = StringResources.decode("");
        public static final String savedData = StringResources.decode("");
        public static final String savedVersion = StringResources.decode("");
        public static final String fallbackKey = StringResources.decode("");
    }
}
