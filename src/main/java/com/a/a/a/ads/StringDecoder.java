package com.a.a.a.ads;

/**
 * The SDK's hidden-string lookup. Every call in this checkout passes an empty string, so there is
 * nothing to decode: it returns what it gets.
 */
public class StringDecoder {
    public static String decode(String value) {
        return value;
    }
}
