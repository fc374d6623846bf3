/*
 * Native ad adapter that keeps the format it was built with and returns it from getFormat. load
 * runs the base load, then passes loadWith a bridge made from this adapter.
 */
package com.a.a.a.ads;

import android.content.Context;

import app.ads.NativeAdOptionsProvider;

public class NativeAdapter extends BaseAdAdapter implements NativeAdOptionsProvider {
    private final int format;

    public NativeAdapter(int format) {
        this.format = format;
    }

    @Override
    public void load(Context context, String adSlot) {
        super.load(context, adSlot);
        loadWith(AdBridge.create(this), context, adSlot);
    }

    @Override
    public int getFormat() {
        return format;
    }
}
