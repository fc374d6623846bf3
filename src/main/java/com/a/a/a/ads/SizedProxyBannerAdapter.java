/*
 * Banner adapter that builds AdAdapter with a null AdSize.
 */
package com.a.a.a.ads;

public class SizedProxyBannerAdapter extends AdAdapter {

    public SizedProxyBannerAdapter() {
        super(null);
    }
}
