package com.synovan.facebook;

import app.ads.AdProvider;
import app.ads.AdListener;
import app.ads.NativeAdViewBinder;

import android.content.Context;
import android.view.ViewGroup;

public abstract class BaseAdapter2 implements AdProvider {

    protected String adUnitId;

    @Override
    public void init(Context context, String adType, boolean b) {

    }

    protected abstract Object getAd();

    @Override
    public ViewGroup getContextView(int i, NativeAdViewBinder adViewSpec, AdListener adEventListener) {
        return null;
    }

    @Override
    public void showAd(AdListener adEventListener) {
        AdCacheManager.getInstance().removeAd(adUnitId);
    }
}
