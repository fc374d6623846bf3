package com.melvalia.base.model;

/**
 * One analytics parameter: a key and its text value.
 */
public class KeyValue {

    public final String key;
    public final String value;

    public KeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
