/*
 * A load starts when a subclass calls super.load, which marks the adapter as loading. loadWith
 * then stores the network implementation and gives it this object as its AdListener. The
 * implementation answers through onAdLoaded or onAdError, which notify the LoadCallback once per
 * load and the LoadListener on every event. setListener and setLoadCallback must be called before
 * any event arrives, because neither field is checked for null.
 */
package com.a.a.a.ads;

import android.content.Context;
import android.view.ViewGroup;

import app.ads.AdError;
import app.ads.AdListener;
import app.ads.AdProvider;
import app.ads.NativeAdViewBinder;
import app.ads2.Ad;

/**
 * One ad of one network in the waterfall. It hears the network implementation's events, tells the
 * registry whether its load worked and passes the shown ad's events to the request's listener.
 */
public abstract class BaseAdAdapter implements Ad, AdListener {

    public interface LoadCallback {
        void onAdapterLoaded(BaseAdAdapter adapter);

        void onAdapterFailed(BaseAdAdapter adapter, AdError error);

        void onAdapterDestroyed(BaseAdAdapter adapter);
    }

    /**
     * Null when the bridge found no implementation; showAd and getContextView need it to be
     * non-null.
     */
    protected AdProvider impl;
    private Object ad;
    /**
     * True from load until the first result, so the LoadCallback hears exactly one outcome per
     * load, while the listener hears every error.
     */
    private boolean loading;
    private String adSlot;
    private String adUnitId;
    private String sourceKey;
    private long params;
    private int sortOrder;
    private AdRequestParams config;
    private LoadListener listener;
    private LoadCallback loadCallback;

    /**
     * Subclasses call this first, then start their network load.
     */
    public void load(Context context, String adSlot) {
        this.adSlot = adSlot;
        loading = true;
    }

    /**
     * Loads through the network implementation the bridge found; without one the load fails.
     */
    protected void loadWith(AdProvider impl, Context context, String adSlot) {
        this.impl = impl;
        if (impl == null) {
            failLoad();
        } else {
            // This adapter is passed as the event listener, together with the SDK's debug flag.
            impl.loadAd(context, adSlot, this, AdConfigProvider.getInstance().isDebug());
        }
    }

    public void failLoad() {
        // The message names the source key, because getSdkName returns sourceKey.
        onAdError(new AdError("no implementation for " + getSdkName(), ""));
    }

    /**
     * Destroys the network ad first, then drops the reference so that isValid turns false, and
     * only then tells the LoadCallback.
     */
    public void reset() {
        if (impl != null) {
            impl.destroyAd();
        }
        ad = null;
        loadCallback.onAdapterDestroyed(this);
    }

    public void showAd() {
        impl.showAd(this);
    }

    public ViewGroup getContextView(NativeAdViewBinder binder) {
        return impl.getContextView(binder.getContextViewId(), binder, this);
    }

    public int getNativeAdOptions() {
        return getFormat();
    }

    @Override
    public Object getAd() {
        return ad;
    }

    @Override
    public boolean isValid() {
        // An adapter with an ad but no implementation counts as valid; with an implementation, the
        // implementation decides.
        return ad != null && (impl == null || impl.isValid());
    }

    @Override
    public String getSdkName() {
        return sourceKey;
    }

    @Override
    public void onAdLoaded(Object ad) {
        // The ad is stored before the callbacks run, so the registry and the listener already see
        // it through getAd and isValid.
        this.ad = ad;
        loading = false;
        loadCallback.onAdapterLoaded(this);
        listener.onAdLoaded(this);
    }

    @Override
    public void onAdError(AdError error) {
        // An error after the load has finished, for example while showing, skips the LoadCallback
        // but still reaches the listener.
        if (loading) {
            loading = false;
            loadCallback.onAdapterFailed(this, error);
        }
        listener.onAdFailed(this);
    }

    @Override
    public void onAdClicked() {
        listener.onAdClicked(this);
    }

    @Override
    public void onAdImpression() {
        listener.onAdShown(this);
    }

    @Override
    public void onRewardedVideoCompleted() {
        listener.onAdRewarded(this);
    }

    /**
     * A closed ad is spent: the adapter lets its ad go (no longer valid), then the listener hears it.
     */
    @Override
    public void onAdClosed() {
        // Reset comes first, so the listener gets an adapter that no longer holds an ad.
        reset();
        listener.onAdClosed(this);
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdRequested(String placementId) {
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onMediaDownloaded(Object ad) {
    }

    /**
     * Returns 0 here, and getNativeAdOptions reports this value; subclasses can override it.
     */
    public int getFormat() {
        return 0;
    }

    public String getAdSlot() {
        return adSlot;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdRequestParams getConfig() {
        return config;
    }

    public void setConfig(AdRequestParams config) {
        this.config = config;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setSourceKey(String sourceKey) {
        this.sourceKey = sourceKey;
    }

    public void setParams(long params) {
        this.params = params;
    }

    public void setListener(LoadListener listener) {
        this.listener = listener;
    }

    public void setLoadCallback(LoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }
}
