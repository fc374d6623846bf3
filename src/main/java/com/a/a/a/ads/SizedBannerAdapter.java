package com.a.a.a.ads;

import app.ads.AdSize2;

public class SizedBannerAdapter extends AdAdapter {

    public SizedBannerAdapter(AdSize2 adSize) {
        super(adSize);
    }
}
