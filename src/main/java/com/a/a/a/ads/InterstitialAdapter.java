/*
 * Loads an interstitial by running the base load step, then passing loadWith a bridge built from
 * this adapter.
 */
package com.a.a.a.ads;

import android.content.Context;

import app.ads.InterstitialAdShower;

public class InterstitialAdapter extends BaseAdAdapter implements InterstitialAdShower {

    @Override
    public void load(Context context, String adSlot) {
        super.load(context, adSlot);
        loadWith(AdBridge.create(this), context, adSlot);
    }
}
