package com.melvalia.base.util;

import android.text.TextUtils;

public class StringUtils {
    /**
     * Also true for "null" in any letter case, for example "NULL".
     */
    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str) || str.equalsIgnoreCase("null");
    }
}
