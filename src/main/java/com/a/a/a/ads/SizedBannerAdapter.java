/*
 * Banner adapter that passes the given AdSize straight to AdAdapter's constructor.
 */
package com.a.a.a.ads;

import app.ads.AdSize;

public class SizedBannerAdapter extends AdAdapter {

    public SizedBannerAdapter(AdSize adSize) {
        super(adSize);
    }
}
