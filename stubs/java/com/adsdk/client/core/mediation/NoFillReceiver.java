// Stand-in base for the mediation receivers of ad networks that cannot be had here (AdMob, and the
// Facebook formats without an adapter in the app): it never holds an ad and answers each load with
// an honest no-fill error.
package com.adsdk.client.core.mediation;

import android.content.Context;
import android.view.ViewGroup;

import app.ads.AdError;
import app.ads.AdListener;
import app.ads.AdProvider;
import app.ads.NativeAdViewBinder;

public abstract class NoFillReceiver implements AdProvider {

    @Override
    public void init(Context context, String placementId, boolean isTest) {
    }

    @Override
    public void loadAd(Context context, String placementId, AdListener listener, boolean isTest) {
        listener.onAdRequested(placementId);
        listener.onAdError(new AdError("no fill", ""));
    }

    @Override
    public void showAd(AdListener listener) {
    }

    @Override
    public void destroyAd() {
    }

    @Override
    public boolean isValid() {
        return false;
    }

    @Override
    public ViewGroup getContextView(int contextViewId, NativeAdViewBinder binder, AdListener listener) {
        return null;
    }
}
