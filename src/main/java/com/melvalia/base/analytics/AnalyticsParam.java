package com.melvalia.base.analytics;

import com.melvalia.base.model.KeyValue;

/**
 * An analytics parameter whose value is sent as text.
 */
public class AnalyticsParam extends KeyValue {

    public AnalyticsParam(String key, String value) {
        super(key, value);
    }

    public AnalyticsParam(String key, int value) {
        super(key, String.valueOf(value));
    }
}
