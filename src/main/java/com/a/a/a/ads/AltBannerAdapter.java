/*
 * A banner adapter that loads through AdBridge's fallback implementation; when there is none,
 * loadWith fails the load.
 */
package com.a.a.a.ads;

import android.content.Context;

import app.ads.NativeAdOptionsProvider;

public class AltBannerAdapter extends BaseAdAdapter implements NativeAdOptionsProvider {

    @Override
    public void load(Context context, String adSlot) {
        super.load(context, adSlot);
        loadWith(AdBridge.createFallback(this), context, adSlot);
    }
}
