/*
 * Static logging helpers: each level method passes the tag and message to a leveled sink with a
 * numeric level and then to a plain sink. The error variants append a separator and the
 * Throwable's printed stack trace before logging.
 */
package com.ads.sdk;

import android.text.TextUtils;

import java.io.PrintWriter;
import java.io.StringWriter;

public class AdLogger {
    /**
     * Levels run from 1 for verbose through 2, 3 and 4 to 5 for error.
     */
    public static void v(String tag, String message) {
        logLeveled(1, tag, message);
        logPlain(tag, message);
    }

    public static void d(String tag, String message) {
        logLeveled(2, tag, message);
        logPlain(tag, message);
    }

    public static void i(String tag,String message) {
        logLeveled(3, tag, message);
        logPlain(tag, message);
    }

    public static void w(String tag, String message) {
        logLeveled(4, tag, message);
        logPlain(tag, message);
    }

    public static void e(String tag, String message) {
        logLeveled(5, tag, message);
        logPlain(tag, message);
    }

    public static void e(String tag, Throwable t) {
        e(tag, "", t);
    }

    public static void e(String tag, String message, Throwable t) {
        // Because the separator is always appended, e is never empty and the stack trace always
        // starts on a new line below it.
        String e = message+ "\n-----------ERROR.PRINTED BY DEV-----------\n";
        String et = e + (TextUtils.isEmpty(e) ? "" : "\n") + stackTraceToString(t);
        logLeveled(5, tag, et);
        logPlain(tag, et);
    }

    private static void logLeveled(int level, String tag, String message) {}
    private static void logPlain(String tag, String message) {}

    /**
     * A null Throwable yields an empty string; otherwise printStackTrace writes the full trace,
     * including its causes, into the StringWriter.
     */
    private static String stackTraceToString(Throwable tr) {
        if (tr == null) {
            return "";
        }
        Throwable t = tr;
        while (t != null) {
            t = t.getCause();
        }
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        tr.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }

}
