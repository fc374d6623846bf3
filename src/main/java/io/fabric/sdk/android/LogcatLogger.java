package io.fabric.sdk.android;

import android.util.Log;

public class LogcatLogger implements Logger {

    private int logLevel;

    public LogcatLogger(int logLevel) {
        this.logLevel = logLevel;
    }

    /**
     * The default threshold is INFO, so debug and verbose messages pass only if Log.isLoggable
     * enables the tag.
     */
    public LogcatLogger() {
        this.logLevel = Log.INFO;
    }

    @Override
    public boolean isLoggable(String str, int i) {
        // Either check suffices; e.g. at level 4 a WARN (5) passes, while a DEBUG (3) needs the
        // tag enabled.
        return this.logLevel <= i || Log.isLoggable(str, i);
    }

    @Override
    public int getLogLevel() {
        return this.logLevel;
    }

    @Override
    public void setLogLevel(int i) {
        this.logLevel = i;
    }

    @Override
    public void d(String str, String str2, Throwable th) {
       if (isLoggable(str, Log.DEBUG)) {
            Log.d(str, str2, th);
        }
    }

    @Override
    public void v(String str, String str2, Throwable th) {
        // 2, 4, 5 and 6 here are the android.util.Log priorities VERBOSE, INFO, WARN and ERROR.
        int i = 2;
        if (isLoggable(str, i)) {
            Log.v(str, str2, th);
        }
    }

    @Override
    public void i(String str, String str2, Throwable th) {
        int i = 4;
        if (isLoggable(str, i)) {
            Log.i(str, str2, th);
        }
    }

    @Override
    public void w(String str, String str2, Throwable th) {
        int i = 5;
        if (isLoggable(str, i)) {
            Log.w(str, str2, th);
        }
    }

    @Override
    public void e(String str, String str2, Throwable th) {
        int i = 6;
        if (isLoggable(str, i)) {
            Log.e(str, str2, th);
        }
    }

    @Override
    public void d(String str, String str2) {
        d(str, str2, null);
    }

    @Override
    public void v(String str, String str2) {
        v(str, str2, null);
    }

    @Override
    public void i(String str, String str2) {
        i(str, str2, null);
    }

    @Override
    public void w(String str, String str2) {
        w(str, str2, null);
    }

    @Override
    public void e(String str, String str2) {
        e(str, str2, null);
    }

    @Override
    public void log(int i, String str, String str2) {
        log(i, str, str2, false);
    }

    @Override
    public void log(int i, String str, String str2, boolean z) {
        // When z is true, the message is printed regardless of level or tag.
        if (z || isLoggable(str, i)) {
            Log.println(i, str, str2);
        }
    }
}
