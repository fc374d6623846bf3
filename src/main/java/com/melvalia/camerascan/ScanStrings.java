package com.melvalia.camerascan;

/**
 * Three shared, mutable strings that start empty, and any code can read or overwrite them.
 */
public class ScanStrings {
    public static String firstValue = "";
    public static String secondValue = "";
    public static String thirdValue = "";
}
