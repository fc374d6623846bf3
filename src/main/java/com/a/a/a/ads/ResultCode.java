/*
 * Pairs a numeric status code with a message, and predefines success, no-fill, network-error and
 * timeout codes.
 */
package com.a.a.a.ads;

import android.text.TextUtils;

public class ResultCode {
    public static final ResultCode SUCCESS = new ResultCode(1000, StringDecoder.decode(""));
    public static final ResultCode NO_FILL = new ResultCode(2000, StringDecoder.decode(""));
    public static final ResultCode NETWORK_ERROR = new ResultCode(2001, StringDecoder.decode(""));
    public static final ResultCode TIMEOUT = new ResultCode(2002, StringDecoder.decode(""));

    private final int code;
    private final String message;

    public ResultCode(int code, String message) {
        // A null or empty message is stored as "", so getMessage never returns null.
        String resultMessage = TextUtils.isEmpty(message) ? "" : message;
        this.code = code;
        this.message = resultMessage;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
