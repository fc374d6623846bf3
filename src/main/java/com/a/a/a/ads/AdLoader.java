/*
 * Runs one waterfall request per ad kind. Each load method builds its source list from
 * AdSourceLists on first use and keeps it in this instance. It then builds an AdRequest with the
 * caller's unit id, a fresh AdRequestParams and a listener that turns AdRequestListener events
 * into calls on the caller's listener. The listener hears the best adapter on success, the
 * per-source errors joined into one string on failure, and, depending on the kind, clicks,
 * impressions, closes and rewards.
 */
package com.a.a.a.ads;

import android.content.Context;

import java.util.List;

import app.ads2.BannerAdListener;
import app.ads2.InterstitialListener;
import app.ads2.NativeAdListener;
import app.ads2.VideoAdListener;

public class AdLoader {

    /**
     * Set as the unit id of every request's AdRequestParams, while the caller's unitId goes to the
     * builder.
     */
    private static final String TAG = StringCodec.decode("");

    /**
     * Each list is null until the first load of its kind on this instance; later loads on the same
     * instance reuse it. The app.ads2 wrapper creates a new instance per call, so through it each
     * load builds its list again.
     */
    private List<AdSource> bannerStrategies;
    private List<AdSource> interstitialStrategies;
    private List<AdSource> rewardedStrategies;
    private List<AdSource> splashStrategies;

    /**
     * 加载横幅广告
     */
    public void loadBanner(Context context, String unitId, int width, int height, final BannerAdListener listener) {
        // Built with format 0 whatever width and height are passed, so banner sources get their
        // format-0 size from AdSource.
        if (bannerStrategies == null) {
            bannerStrategies = AdSourceLists.bannerSources(0);
        }
        // A null context falls back to the SDK's stored context.
        Context ctx = context == null ? AdSdk.getInstance().getContext() : context;
        AdRequestParams params = new AdRequestParams();
        // Must be set before build, because the builder takes the params object as it is.
        params.setAdUnitId(TAG);

        AdRequest.Builder builder = new AdRequest.Builder(ctx)
                .setAdSources(bannerStrategies)
                .setRequestParams(params)
                .setAdUnitId(unitId).setListener(new AdRequestListener() {
                    @Override
                    public void onAdLoaded(AdapterRegistry adLoadResult, List<AdSourceError> adErrors) {
                        // If the registry has no best adapter, the listener hears nothing, neither
                        // a load nor an error.
                        final BaseAdAdapter adInstance = adLoadResult.getBestAdapter();
                        if (adInstance != null && listener != null) {
                            listener.onAdLoaded(adInstance);
                        }
                    }

                    // Banners forward only loads, errors and clicks; impressions, closes and
                    // rewards stop here.
                    @Override
                    public void onAdImpression(BaseAdAdapter adInstance) {
                    }

                    @Override
                    public void onRequestStarted(String unitId, String strategyId, int... adType) {
                    }

                    // All source errors arrive together, so the caller gets one joined message,
                    // not one call per source.
                    @Override
                    public void onAdFailed(List<AdSourceError> adError) {
                        if (listener != null) {
                            listener.onAdError(buildErrorMessage(adError));
                        }
                    }

                    @Override
                    public void onAdClosed(BaseAdAdapter adInstance) {
                    }
                    @Override
                    public void onAdRewarded(BaseAdAdapter adInstance) {
                    }
                    @Override
                    public void onAdClicked(BaseAdAdapter adInstance) {
                        if (listener != null) {
                            listener.onAdClicked(adInstance);
                        }
                    }

                });
        // The request is not kept in a field; after load starts, only its listener reports back.
        final AdRequest request = builder.build();
        request.load();
    }

    /**
     * Entries are separated by two spaces, each carrying the source name, error message and error
     * code. An empty list gives an empty string, and a single error gives one entry with no
     * separator. The list and each entry's getError must be non-null.
     */
    private String buildErrorMessage(List<AdSourceError> adErrors) {
        StringBuilder errorMessage = new StringBuilder();
        for (AdSourceError adError : adErrors) {
            // The separator goes only before the second and later entries, so there is none at the
            // start or the end.
            if (errorMessage.length() != 0) {
                errorMessage.append("  ");
            }
            errorMessage.append(adError.getAdSourceName());
            errorMessage.append("");
            errorMessage.append(adError.getError().getErrorMsg());
            errorMessage.append("");
            errorMessage.append(adError.getError().getErrorCode());

        }
        return errorMessage.toString();
    }

    /**
     * Passes -1 for both width and height.
     */
    public void loadBanner(Context context, String unitId, final BannerAdListener listener) {
        loadBanner(context, unitId, -1, -1, listener);
    }


    /**
     * Interstitials forward loads, errors, impressions, closes and clicks; rewards are ignored.
     */
    public void loadInterstitial(Context context, String unitId, final InterstitialListener listener) {
        if (interstitialStrategies == null) {
            interstitialStrategies = AdSourceLists.interstitialSources();
        }

        Context ctx = context == null ? AdSdk.getInstance().getContext() : context;
        AdRequestParams params = new AdRequestParams();
        params.setAdUnitId(TAG);

        AdRequest.Builder builder = new AdRequest.Builder(ctx)
                .setAdSources(interstitialStrategies)
                .setAdUnitId(unitId)
                .setRequestParams(params)
                .setListener(new AdRequestListener() {
                    @Override
                    public void onAdLoaded(AdapterRegistry adLoadResult, List<AdSourceError> adErrors) {
                        final BaseAdAdapter adInstance = adLoadResult.getBestAdapter();
                        if (adInstance != null && listener != null) {
                            listener.onAdLoaded(adInstance);
                        }
                    }

                    @Override
                    public void onAdImpression(BaseAdAdapter adInstance) {
                        // Only the event reaches the listener; the adapter instance is not passed
                        // on.
                        if (listener != null) {
                            listener.onAdImpression();
                        }
                    }

                    @Override
                    public void onRequestStarted(String unitId, String strategyId, int... adType) {
                    }

                    @Override
                    public void onAdFailed(List<AdSourceError> adError) {
                        if (listener != null) {
                            listener.onAdError(buildErrorMessage(adError));
                        }
                    }

                    @Override
                    public void onAdClosed(BaseAdAdapter adInstance) {
                        if (listener != null) {
                            // The adapter has already reset itself in BaseAdAdapter.onAdClosed, so
                            // the instance passed here no longer holds an ad.
                            listener.onAdClosed(adInstance);
                        }
                    }
                    @Override
                    public void onAdRewarded(BaseAdAdapter adInstance) {
                    }
                    @Override
                    public void onAdClicked(BaseAdAdapter adInstance) {
                        if (listener != null) {
                            listener.onAdClicked(adInstance);
                        }
                    }
                });
        final AdRequest request = builder.build();
        request.load();
    }

    /**
     * Uses the splash source list but reports through a NativeAdListener: loads, errors, closes
     * and clicks; impressions and rewards are dropped.
     */
    public void loadSplash(Context context, String unitId, final NativeAdListener listener) {
        if (splashStrategies == null) {
            splashStrategies = AdSourceLists.splashSources();
        }

        Context ctx = context == null ? AdSdk.getInstance().getContext() : context;
        AdRequestParams params = new AdRequestParams();
        params.setAdUnitId(TAG);

        AdRequest.Builder builder = new AdRequest.Builder(ctx)
                .setAdSources(splashStrategies)
                .setAdUnitId(unitId)
                .setRequestParams(params)
                .setListener(new AdRequestListener() {
                    @Override
                    public void onAdLoaded(AdapterRegistry adLoadResult, List<AdSourceError> adErrors) {
                        final BaseAdAdapter adInstance = adLoadResult.getBestAdapter();
                        if (adInstance != null && listener != null) {
                            listener.onAdLoaded(adInstance);
                        }
                    }

                    @Override
                    public void onAdImpression(BaseAdAdapter adInstance) {
                    }

                    @Override
                    public void onRequestStarted(String unitId, String strategyId, int... adType) {
                    }

                    @Override
                    public void onAdFailed(List<AdSourceError> adError) {
                        if (listener != null) {
                            listener.onAdError(buildErrorMessage(adError));
                        }
                    }

                    @Override
                    public void onAdClosed(BaseAdAdapter adInstance) {
                        if (listener != null) {
                            listener.onAdClosed(adInstance);
                        }
                    }
                    @Override
                    public void onAdRewarded(BaseAdAdapter adInstance) {
                    }
                    @Override
                    public void onAdClicked(BaseAdAdapter adInstance) {
                        if (listener != null) {
                            listener.onAdClicked(adInstance);
                        }
                    }
                });
        final AdRequest request = builder.build();
        request.load();
    }

    /**
     * Rewarded video is the only kind here whose listener hears all of load, error, impression,
     * close, reward and click.
     */
    public void loadRewardedVideo(Context context, String unitId, final VideoAdListener listener) {
        if (rewardedStrategies == null) {
            rewardedStrategies = AdSourceLists.rewardedSources();
        }
        Context ctx = context == null ? AdSdk.getInstance().getContext() : context;
        AdRequestParams params = new AdRequestParams();

        params.setAdUnitId(TAG);

        AdRequest.Builder builder = new AdRequest.Builder(ctx)
                .setAdSources(rewardedStrategies)
                .setRequestParams(params)
                .setAdUnitId(unitId).setListener(new AdRequestListener() {
                    @Override
                    public void onAdLoaded(AdapterRegistry adLoadResult, List<AdSourceError> adErrors) {
                        final BaseAdAdapter adInstance = adLoadResult.getBestAdapter();
                        if (adInstance != null && listener != null) {
                            listener.onAdLoaded(adInstance);
                        }
                    }

                    @Override
                    public void onAdImpression(BaseAdAdapter adInstance) {
                        if (listener != null) {
                            listener.onAdImpression();
                        }
                    }

                    @Override
                    public void onRequestStarted(String unitId, String strategyId, int... adType) {
                    }

                    @Override
                    public void onAdFailed(List<AdSourceError> adError) {
                        if (listener != null) {
                            listener.onAdError(buildErrorMessage(adError));
                        }
                    }

                    @Override
                    public void onAdClosed(BaseAdAdapter adInstance) {
                        if (listener != null) {
                            listener.onAdClosed(adInstance);
                        }
                    }
                    @Override
                    public void onAdRewarded(BaseAdAdapter adInstance) {
                        // The adapter's reward event becomes onRewardedVideoCompleted, with the
                        // adapter passed along.
                        if (listener != null) {
                            listener.onRewardedVideoCompleted(adInstance);
                        }
                    }
                    @Override
                    public void onAdClicked(BaseAdAdapter adInstance) {
                        if (listener != null) {
                            listener.onAdClicked(adInstance);
                        }
                    }
                });
        final AdRequest request = builder.build();
        request.load();
    }


}
