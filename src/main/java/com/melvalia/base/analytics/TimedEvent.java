package com.melvalia.base.analytics;

import com.melvalia.base.model.KeyValue;

/**
 * An analytics parameter carrying a duration, sent as text.
 */
public class TimedEvent extends KeyValue {

    public TimedEvent(String key, long duration) {
        super(key, String.valueOf(duration));
    }
}
