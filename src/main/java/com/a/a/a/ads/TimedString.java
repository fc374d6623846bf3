/*
 * Pairs a millisecond timestamp with a string payload and converts to and from one string, in
 * which the first 13 characters are the timestamp and the rest is the payload.
 */
package com.a.a.a.ads;

import android.text.TextUtils;

public class TimedString {
    private long timestamp;

    private String payload;

    public TimedString(long timestamp, String payload) {
        this.timestamp = timestamp;
        this.payload = payload;
    }

    // 前13位为毫秒时间戳，其余为内容
    public static TimedString parse(String raw) {
        // The 14-character minimum guarantees at least one payload character. Shorter or null
        // input returns null.
        if (TextUtils.isEmpty(raw) || raw.length() < 14) {
            return null;
        }
        // Throws NumberFormatException if the first 13 characters are not a valid long.
        long timestamp = Long.valueOf(raw.substring(0, 13));
        String payload = raw.substring(13);
        return new TimedString(timestamp, payload);
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public String getPayload() {
        return this.payload;
    }

    @Override
    public String toString() {
        // Reverses parse only when the timestamp prints as exactly 13 digits.
        return String.valueOf(this.timestamp) + this.payload;
    }
}
