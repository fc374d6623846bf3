/*
 * Immutable pair of a numeric result code and its message, with five shared instances: 1000 for an
 * unknown error and 2000 to 2003 for network, timeout, parse and server errors.
 */
package com.a.a.a.ads;

import android.text.TextUtils;

/**
 * <p/>
 * 功能 : 结果码
 */
public class StrategyResultCode {

    public static final StrategyResultCode UNKNOWN_ERROR = new StrategyResultCode(1000, StringResources.decode(""));
    public static final StrategyResultCode NETWORK_ERROR = new StrategyResultCode(2000, StringResources.decode(""));
    public static final StrategyResultCode TIMEOUT_ERROR = new StrategyResultCode(2001, StringResources.decode(""));
    public static final StrategyResultCode PARSE_ERROR = new StrategyResultCode(2002, StringResources.decode(""));
    public static final StrategyResultCode SERVER_ERROR = new StrategyResultCode(2003, StringResources.decode(""));
    private final int code;
    private final String message;

    public StrategyResultCode(int code, String message) {
        // A null or empty message is replaced with the default from StringResources.
        if (TextUtils.isEmpty(message)) {
            message = StringResources.decode("");
        }
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return this.code;
    }

    public String getMessage() {
        return this.message;
    }
}
