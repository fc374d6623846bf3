// Stand-in for Fabric's Logger interface (not served here), as LogcatLogger implements it.
package io.fabric.sdk.android;

public interface Logger {

    boolean isLoggable(String tag, int level);

    int getLogLevel();

    void setLogLevel(int level);

    void d(String tag, String text, Throwable throwable);

    void v(String tag, String text, Throwable throwable);

    void i(String tag, String text, Throwable throwable);

    void w(String tag, String text, Throwable throwable);

    void e(String tag, String text, Throwable throwable);

    void d(String tag, String text);

    void v(String tag, String text);

    void i(String tag, String text);

    void w(String tag, String text);

    void e(String tag, String text);

    void log(int priority, String tag, String msg);

    void log(int priority, String tag, String msg, boolean force);
}
