/*
 * Loads and renders an Audience Network native ad. loadAd runs on the main thread. It first reuses
 * a cached NativeAd for the unit, and otherwise requests a new one whose listener forwards events
 * to the caller's AdListener. After a load, the adapter registers itself in AdCacheManager. The
 * impression callback removes that entry, so a cached ad is handed out only until it is shown.
 * getContextView inflates the caller's layout and fills it from the loaded ad. destroyAd evicts
 * the cache entry and releases the ad on the main thread.
 */
package com.synovan.facebook;

import app.ads.AdListener;
import app.ads.PlacementAd;
import app.ads.NativeAdViewBinder;
import sdk.common.util.AsyncExecutor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.internal.settings.AdInternalSettings;

import java.util.ArrayList;
import java.util.List;

public class FacebookNativeAdapter extends BaseFacebookAdapter {
    private NativeAd nativeAd;
    /**
     * Saved by loadAd and later used by getContextView to inflate views, so getContextView needs a
     * prior loadAd.
     */
    private Context context;

    @Override
    protected Object getAd() {
        return nativeAd;
    }

    @Override
    public void destroyAd() {
        // Evicts synchronously, before the ad itself is released, so no other load can pick up
        // this ad from the cache.
        AdCacheManager.getInstance().removeAd(adUnitId);
        if (nativeAd != null) {
            // The listener is cleared and the views unregistered before destroy, and on the main
            // thread, so no callbacks reach this adapter afterwards.
            AsyncExecutor.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    nativeAd.setAdListener(null);
                    nativeAd.unregisterView();
                    nativeAd.destroy();
                }
            });
        }
    }

    @Override
    public ViewGroup getContextView(int contextViewId, NativeAdViewBinder spec, final AdListener listener) {
        // Returns null unless a loaded, non-invalidated ad and a binder exist. Callers must handle
        // a null view.
        if (nativeAd == null || spec == null || nativeAd.isAdInvalidated() || !nativeAd.isAdLoaded()) {
            return null;
        }
        // Every child is looked up by an id from the binder. A missing child yields null, and the
        // matching step below is skipped.
        View internalView = LayoutInflater.from(context).inflate(spec.getContextViewId(), null, false);
        ViewGroup adTag = (ViewGroup) internalView.findViewById(spec.getAdChoice());
        ViewGroup iconView = (ViewGroup) internalView.findViewById(spec.getIconView());
        ViewGroup videoView = (ViewGroup) internalView.findViewById(spec.getMediaViewContainer());
        TextView titleView = (TextView) internalView.findViewById(spec.getHeadlineView());
        TextView subtitleView = (TextView) internalView.findViewById(spec.getBodyView());
        View ctaView = internalView.findViewById(spec.getCallToActionView());

        // The AdChoices view is created even when there is no container for it, and is then
        // inserted first in its container.
        AdChoicesView adChoiceView = new AdChoicesView(context, nativeAd, true);
        if (adTag != null) {
            adTag.addView(adChoiceView, 0);
        }
        AdIconView fbIconView = null;
        if (iconView != null) {
            fbIconView = new AdIconView(context);
            // The icon and media views fill their containers. Media height wraps its content.
            iconView.addView(fbIconView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        MediaView fbVideoView = null;
        if (videoView != null) {
            fbVideoView = new MediaView(context);
            videoView.addView(fbVideoView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (titleView != null) {
            titleView.setText(nativeAd.getAdvertiserName());
        }
        if (subtitleView != null) {
            subtitleView.setText(nativeAd.getAdBodyText());
        }
        if (ctaView != null) {
            // INVISIBLE, not GONE, keeps the call-to-action's layout space when the ad has none.
            ctaView.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        }
        if (ctaView != null && ctaView instanceof TextView) {
            ((TextView) ctaView).setText(nativeAd.getAdCallToAction());
        }

        //Registering views
        List<View> clickableViews = new ArrayList<>();
        if (ctaView != null) {
            clickableViews.add(ctaView);
        }
        // Picks the registerViewForInteraction overload by whether an icon view and clickable
        // views exist. With neither, the whole inflated view is registered with only the media
        // view.
        if (fbIconView == null && clickableViews.size() == 0) {
            nativeAd.registerViewForInteraction(internalView, fbVideoView);
        } else if (fbIconView == null) {
            nativeAd.registerViewForInteraction(internalView, fbVideoView, clickableViews);
        } else if (clickableViews.size() == 0) {
            nativeAd.registerViewForInteraction(internalView, fbVideoView, fbIconView);
        } else {
            nativeAd.registerViewForInteraction(internalView, fbVideoView, fbIconView, clickableViews);
        }
        // The binder attaches the inflated view under contextViewId. Its result is cast to
        // ViewGroup.
        return (ViewGroup) spec.setView(internalView, contextViewId);
    }

    @Override
    public boolean isValid() {
        // Also used by AdCacheManager.getAd to decide whether a cached ad can be reused.
        return nativeAd != null && nativeAd.isAdLoaded() && !nativeAd.isAdInvalidated();
    }

    @Override
    public void loadAd(final Context context, final String unitId, final AdListener listener, final boolean testMode) {
        // Stored before posting, so callbacks that run later can use adUnitId and context.
        this.adUnitId = unitId;
        this.context = context;
        AsyncExecutor.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Object lastAd = AdCacheManager.getInstance().getAd(unitId);
                // On a cache hit, the listener receives a PlacementAd wrapper flagged true instead
                // of the raw ad, and no network request is made.
                if (lastAd != null && (lastAd instanceof NativeAd)) {
                    nativeAd = (NativeAd) lastAd;
                    if (listener != null) {
                        listener.onAdLoaded(new PlacementAd(lastAd, unitId, true));
                    }
                    return;
                }
                // Test mode is only switched on here, never off.
                if (testMode) {
                    AdInternalSettings.setTestMode(true);
                }
                final NativeAd ad = new NativeAd(context, unitId);
                ad.setAdListener(new NativeAdListener() {
                    @Override
                    public void onError(Ad failedAd, AdError adError) {
                        if (listener != null) {
                            listener.onAdError(new app.ads.AdError(adError.getErrorMessage(), adError.getErrorCode() + ""));
                        }
                        // A failed ad is detached and destroyed immediately and is never cached.
                        ad.setAdListener(null);
                        ad.destroy();
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        if (ad instanceof NativeAd) {
                            nativeAd = (NativeAd) ad;
                        }
                        // The adapter, not the ad, is cached, so later reuse goes through isValid.
                        AdCacheManager.getInstance().putAd(adUnitId, FacebookNativeAdapter.this);
                        if (listener != null) {
                            listener.onAdLoaded(ad);
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        if (listener != null) {
                            listener.onAdClicked();
                        }
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // After an impression the entry is evicted, so the next loadAd for this
                        // unit requests a fresh ad.
                        AdCacheManager.getInstance().removeAd(adUnitId);
                        if (listener != null) {
                            listener.onAdImpression();
                        }
                    }

                    @Override
                    public void onMediaDownloaded(Ad ad) {
                        if (listener != null) {
                            listener.onMediaDownloaded(ad);
                        }
                    }
                });
                if (listener != null) {
                    // onAdRequested fires before loadAd starts the request.
                    listener.onAdRequested(unitId);
                }
                ad.loadAd(NativeAdBase.MediaCacheFlag.ALL);
            }
        });
    }
}
