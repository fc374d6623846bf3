/*
 * Gives v, d, i, w and e methods at levels 1 to 5. Each call forwards the tag and message to both
 * private printLog overloads, whose bodies are empty, so no call produces output. The Throwable
 * variants first append the stack trace to the message.
 */
package com.melvalia.base.util;

import android.text.TextUtils;

import java.io.PrintWriter;
import java.io.StringWriter;

public class Logger {
    /**
     * Default tag used by the one-argument i method.
     */
    public static final String ADLIB = "AdLib";
    public static void v(String tag, String msg) {
        printLog(1, tag, msg);
        printLog(tag, msg);
    }

    public static void d(String tag, String msg) {
        printLog(2, tag, msg);
        printLog(tag, msg);
    }

    public static void i(String msg) {
        printLog(3, ADLIB, msg);
        printLog(ADLIB, msg);
    }

    public static void i(String tag, String msg) {
        printLog(3, tag, msg);
        printLog(tag, msg);
    }

    public static void w(String tag, String msg) {
        printLog(4, tag, msg);
        printLog(tag, msg);
    }

    public static void e(String tag, String errorMsg) {
        printLog(5, tag, errorMsg);
        printLog(tag, errorMsg);
    }

    public static void e(String tag, Throwable throwable) {
        e(tag, "", throwable);
    }

    /**
     * Builds the message as the given text, a separator line, a newline and the full stack trace.
     * Example: e(tag, throwable) passes "", so the result starts directly with the separator.
     */
    public static void e(String tag, String errorMsg, Throwable throwable) {
        errorMsg += "\n-----------ERROR.PRINTED BY DEV-----------\n";
        errorMsg += TextUtils.isEmpty(errorMsg) ? "" : "\n";
        errorMsg += stackTraceToString(throwable);
        printLog(5, tag, errorMsg);
        printLog(tag, errorMsg);
    }

    /**
     * 得到异常的堆栈信息
     */
    private static String stackTraceToString(Throwable tr) {
        if (tr == null)
            return "";
        for (Throwable te = tr; te != null; te = te.getCause());
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        // printStackTrace also writes each nested cause, so the text covers the whole cause chain.
        tr.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }

    private static void printLog(int logLevel, String tag, String msg) {
        // 空实现
    }

    private static void printLog(String tag, String msg) {
        // 空实现
    }
}
