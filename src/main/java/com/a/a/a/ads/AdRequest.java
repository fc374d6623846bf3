/*
 * Runs one ad load for an ad unit: load() marks the Builder's state LOADING, arms a timeout on the
 * main thread and starts a WaterfallLoader over the configured sources. The loader's callbacks
 * cancel the timeout on the two final outcomes, strategy loaded or all failed, log each event
 * through AdEventLog and forward it to the AdRequestListener. State lives in the Builder, so a
 * second load() while LOADING is refused, while after LOADED, ALL_FAILED or TIME_OUT a new load
 * may begin. The timeout only logs and sets TIME_OUT; it does not stop the loader.
 */
package com.a.a.a.ads;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;

import sdk.common.util.AsyncExecutor;

/**
 * 广告请求，负责广告实例化后的load
 * @see #load()
 * 
 *
 */
public class AdRequest
{
    private static final long RETRY_DELAY_MS  = 1000;

    /**
     * One minute.
     */
    private static final long DEFAULT_TIMEOUT = 60000L;

    private Builder config;

    private final long timeoutMs = DEFAULT_TIMEOUT;

    /**
     * The delay scheduleTimeout uses and the value the timeout message reports in seconds, for
     * example 60000 / 1000 = 60.
     */
    private long currentTimeoutMs = timeoutMs;

    /**
     * A single instance, so cancelTimeout removes exactly the runnable that scheduleTimeout
     * posted.
     */
    private Runnable timeoutTask = new Runnable() {
                                     @Override
                                     public void run() {
                                         AdEventLog.logResult(AdEventLog.EVENT_START,
                                                         config.requestParams.getAdUnitId(),
                                                         StringResources.decode("")
                                                                         + currentTimeoutMs / 1000L,
                                                         null, config.requestParams.getStatusCodes());
                                         config.state = Builder.TIME_OUT;
                                     }
                                 };

    /**
     * Keeps the builder itself, so later setter calls on it change this request too.
     */
    private AdRequest(Builder builder) {
        config = builder;
    }

    private void scheduleTimeout(long delay) {
        AsyncExecutor.runOnMainThread(timeoutTask, delay);
    }

    private void cancelTimeout() {
        AsyncExecutor.removeMainThread(timeoutTask);
    }

    /**
     * Returns silently when the builder's ad unit id is null or empty.
     */
    public void load() {
        if (TextUtils.isEmpty(config.adUnitId)) {
            return;
        }

        // A repeated call during a load only logs a warning in debug mode.
        if (config.state == Builder.LOADING) {

            if (AdConfigProvider.getInstance().isDebug()) {
                DebugLog.warn("" + Arrays.toString(config.requestParams.getStatusCodes()) + "  "
                                + config.adUnitId + "  " + StringResources.decode(""));
            }

            return;
        }

        config.state = Builder.LOADING;

        // Armed before the loader starts, so a loader that never calls back still leads to
        // TIME_OUT.
        scheduleTimeout(currentTimeoutMs);

        WaterfallLoader loader = new WaterfallLoader(config.context, config.adUnitId);

        LoadListener callback = new LoadListener() {
            @Override
            public void onStrategyLoaded(AdapterRegistry registry, List<AdSourceError> fails) {
                cancelTimeout();

                AsyncExecutor.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (registry.getBestAdapter() != null) {

                            AdEventLog
                                    .logEventWithErrors(
                                            AdEventLog.EVENT_LOADED,
                                            registry.getBestAdapter(),
                                            StringResources.decode(""),
                                            (config.state == Builder.LOADING) ? fails : null);
                        }

                        // Set inside the posted runnable, on the main thread, just before the
                        // listener is told.
                        config.state = Builder.LOADED;

                        if (config.listener != null) {
                            config.listener.onAdLoaded(registry, fails);
                        }
                    }
                });

            }

            // Per-adapter events are logged and forwarded on the loader's calling thread, without
            // posting.
            @Override
            public void onAdClicked(BaseAdAdapter instance) {

                AdEventLog.logEventWithErrors(AdEventLog.EVENT_OPENED, instance, "", null);

                if (config.listener != null) {
                    config.listener.onAdClicked(instance);
                }

            }

            @Override
            public void onAdLoaded(BaseAdAdapter instance) {

                AdEventLog.logEventWithErrors(AdEventLog.EVENT_LOADED, instance, "", null);
            }

            @Override
            public void onAdClosed(BaseAdAdapter instance) {
                AdEventLog.logEventWithErrors(AdEventLog.EVENT_CLICKED, instance, "", null);

                if (config.listener != null) {
                    config.listener.onAdClosed(instance);
                }
            }

            @Override
            public void onAllFailed(List<AdSourceError> fails) {
                cancelTimeout();

                AdEventLog.logResult(AdEventLog.EVENT_START, config.requestParams.getAdUnitId(),
                                StringResources.decode(""), fails, config.requestParams.getStatusCodes());

                // Set before posting, on the loader's thread, unlike LOADED.
                config.state = Builder.ALL_FAILED;

                AsyncExecutor.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (config.listener != null) {
                            config.listener.onAdFailed(fails);
                        }
                    }
                });
            }

            @Override
            public void onAdFailed(BaseAdAdapter instance) {

                AdEventLog.logEventWithErrors(AdEventLog.EVENT_COMPLETED, instance, "", null);
            }

            @Override
            public void onAdShown(BaseAdAdapter instance) {
                AdEventLog.logEventWithErrors(AdEventLog.EVENT_CLOSED, instance, "", null);

                if (config.listener != null) {
                    config.listener.onAdImpression(instance);
                }
            }

            @Override
            public void onAdRewarded(BaseAdAdapter instance) {
                AdEventLog.logEventWithErrors(AdEventLog.EVENT_REWARDED, instance, "", null);

                if (config.listener != null) {
                    config.listener.onAdRewarded(instance);
                }
            }
        };

        // Sources, listener and params must all be set before start().
        loader.setSources(config.adSources);
        loader.setListener(callback);
        loader.setConfig(config.requestParams);

        // Fires synchronously before loading begins, with the params' ad unit id as request id and
        // the builder's id as instance id.
        if (config.listener != null) {
            config.listener.onRequestStarted(config.requestParams.getAdUnitId(), config.adUnitId,
                            config.requestParams.getStatusCodes());
        }

        AdEventLog.logResultCodes(AdEventLog.EVENT_REQUEST, config.requestParams.getAdUnitId(),
                        config.adUnitId, config.requestParams.getStatusCodes());

        loader.start();
    }

    /**
     * Holds the configuration and also the live state of the AdRequest built from it, so requests
     * built from one builder share state.
     */
    public static class Builder
    {

        public static final int IDLE       = 0;

        public static final int LOADING    = 1;

        public static final int LOADED     = 2;

        public static final int ALL_FAILED = 3;

        public static final int TIME_OUT   = 4;

        private List<AdSource> adSources;

        private AdRequestListener listener;

        private String adUnitId;

        private Context context;

        private int state;

        /**
         * Defaults to empty params, so status codes are null until a caller sets them.
         */
        private AdRequestParams requestParams = new AdRequestParams();

        public Builder(Context c) {
            context = c;
            state = IDLE;
        }

        public Builder setListener(AdRequestListener l) {
            listener = l;
            return this;
        }

        public Builder setRequestParams(@NonNull AdRequestParams c) {
            requestParams = c;
            return this;
        }

        public Builder setAdUnitId(@NonNull String k) {
            adUnitId = k;
            return this;
        }

        public Builder setAdSources(@NonNull List<AdSource> s) {
            adSources = s;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
