package com.synovan.facebook;

import mediation.sdk.api.AdAdapter;
import mediation.sdk.api.AdEventListener;
import mediation.sdk.api.AdViewSpec;

import android.content.Context;
import android.view.ViewGroup;

public abstract class BaseAdapter2 implements AdAdapter {

    protected String adUnitId;

    @Override
    public void init(Context context, String adType, boolean b) {

    }

    protected abstract Object getAd();

    @Override
    public ViewGroup getContextView(int i, AdViewSpec adViewSpec, AdEventListener adEventListener) {
        return null;
    }

    @Override
    public void showAd(AdEventListener adEventListener) {
        AdCacheManager.getInstance().removeAd(adUnitId);
    }
}
