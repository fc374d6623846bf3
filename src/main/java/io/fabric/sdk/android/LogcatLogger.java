/*
 * Logger that forwards messages to Android's Log, filtering by the minimum level held in logLevel,
 * which is INFO unless the constructor is given another value. A message passes when its level is
 * at least that minimum, or when Log.isLoggable enables the tag at that level. The two-argument
 * methods delegate with a null throwable, and log with force set to true bypasses the filter.
 */
package io.fabric.sdk.android;

import android.util.Log;

public class LogcatLogger implements Logger {

    private int logLevel;

    public LogcatLogger(int logLevel) {
        this.logLevel = logLevel;
    }

    public LogcatLogger() {
        this.logLevel = Log.INFO;
    }

    @Override
    public boolean isLoggable(String tag, int level) {
        // With logLevel INFO (4), a DEBUG (3) message fails the first test, so it prints only if
        // Log.isLoggable enables its tag for DEBUG.
        return this.logLevel <= level || Log.isLoggable(tag, level);
    }

    @Override
    public int getLogLevel() {
        return this.logLevel;
    }

    @Override
    public void setLogLevel(int level) {
        // Any int is stored as-is; there is no range check against the Log constants.
        this.logLevel = level;
    }

    @Override
    public void d(String tag, String text, Throwable throwable) {
       if (isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, text, throwable);
        }
    }

    @Override
    public void v(String tag, String text, Throwable throwable) {
        if (isLoggable(tag, Log.VERBOSE)) {
            Log.v(tag, text, throwable);
        }
    }

    @Override
    public void i(String tag, String text, Throwable throwable) {
        if (isLoggable(tag, Log.INFO)) {
            Log.i(tag, text, throwable);
        }
    }

    @Override
    public void w(String tag, String text, Throwable throwable) {
        if (isLoggable(tag, Log.WARN)) {
            Log.w(tag, text, throwable);
        }
    }

    @Override
    public void e(String tag, String text, Throwable throwable) {
        if (isLoggable(tag, Log.ERROR)) {
            Log.e(tag, text, throwable);
        }
    }

    @Override
    public void d(String tag, String text) {
        d(tag, text, null);
    }

    @Override
    public void v(String tag, String text) {
        v(tag, text, null);
    }

    @Override
    public void i(String tag, String text) {
        i(tag, text, null);
    }

    @Override
    public void w(String tag, String text) {
        w(tag, text, null);
    }

    @Override
    public void e(String tag, String text) {
        e(tag, text, null);
    }

    @Override
    public void log(int priority, String tag, String msg) {
        log(priority, tag, msg, false);
    }

    @Override
    public void log(int priority, String tag, String msg, boolean force) {
        // When force is true, the message is printed regardless of level or tag.
        if (force || isLoggable(tag, priority)) {
            // Log.println takes no throwable, so this path can only log the message text.
            Log.println(priority, tag, msg);
        }
    }
}
