/*
 * Holds three public static, non-final strings that other code can read or assign.
 */
package com.melvalia.camerascan;

public class ScanStrings {
    public static String encodedAppKey = "";
    public static String encodedAppId = "";
    public static String encodedUrl = "";
}
