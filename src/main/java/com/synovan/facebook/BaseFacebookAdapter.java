/*
 * Base for ad providers whose shared behaviour is showAd dropping the cached ad for adUnitId;
 * subclasses supply the ad itself through getAd.
 */
package com.synovan.facebook;

import app.ads.AdProvider;
import app.ads.AdListener;
import app.ads.NativeAdViewBinder;

import android.content.Context;
import android.view.ViewGroup;

public abstract class BaseFacebookAdapter implements AdProvider {

    protected String adUnitId;

    @Override
    public void init(Context context, String placementId, boolean isTest) {

    }

    protected abstract Object getAd();

    @Override
    public ViewGroup getContextView(int contextViewId, NativeAdViewBinder adViewSpec, AdListener adEventListener) {
        return null;
    }

    @Override
    public void showAd(AdListener adEventListener) {
        // adUnitId is whatever a subclass stored; nothing here sets it.
        AdCacheManager.getInstance().removeAd(adUnitId);
    }
}
