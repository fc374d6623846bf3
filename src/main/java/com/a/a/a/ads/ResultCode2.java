package com.a.a.a.ads;

import android.text.TextUtils;

/**
 * <p/>
 * 功能 : 结果码
 */
public class ResultCode2 {

    public static final ResultCode2 UNKNOWN_ERROR = new ResultCode2(1000, StringResources.decode(""));
    public static final ResultCode2 NETWORK_ERROR = new ResultCode2(2000, StringResources.decode(""));
    public static final ResultCode2 TIMEOUT_ERROR = new ResultCode2(2001, StringResources.decode(""));
    public static final ResultCode2 PARSE_ERROR = new ResultCode2(2002, StringResources.decode(""));
    public static final ResultCode2 SERVER_ERROR = new ResultCode2(2003, StringResources.decode(""));
    private final int code;
    private final String message;

    public ResultCode2(int code, String message) {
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
