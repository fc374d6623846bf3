/*
 * Stamps the current date; the fixed US locale keeps the digits and separators the same in every
 * device language.
 */
package com.melvalia.base.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /**
     * Today's date as year-month-day text, e.g. "2024-03-09".
     */
    public static String formatCurrentTimeByYMd() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }
}
