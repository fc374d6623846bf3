package com.a.a.a.ads;

import android.net.Uri;

/**
 * The request address of an AdRequestBase: the url with the app key as its appkey parameter.
 */
public class UrlBuilder {

    public static String build(String url, String appKey) {
        return Uri.parse(url).buildUpon().appendQueryParameter("appkey", appKey).build().toString();
    }
}
