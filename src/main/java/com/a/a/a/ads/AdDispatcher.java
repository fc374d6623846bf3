package com.a.a.a.ads;

import org.json.JSONObject;

import app.ads.StrategyListener;

/**
 * Asks the strategy server (through StrategyManager) for the strategy of the given service ids
 * and hands the answer, or the reason there is none, to the listener.
 */
public class AdDispatcher {
    private static final AdDispatcher instance = new AdDispatcher();

    public static AdDispatcher getInstance() {
        return instance;
    }

    public void requestAds(final StrategyListener listener, boolean forLoad, int[] serviceIds) {
        RequestParams params = new RequestParams(AdAppInfo.getInstance().getAppKey(), new ResultCallback() {
            @Override
            public void onResult(JSONObject result, int mode) {
                listener.onStrategySuccess(result, mode);
            }

            @Override
            public void onError(StrategyResultCode code, int mode) {
                listener.onStrategyError(code.getMessage(), mode);
            }
        }).setTagIds(serviceIds);
        try {
            StrategyManager.getInstance(AdSdk.getInstance().getContext()).requestStrategy(params);
        } catch (RuntimeException e) {
            listener.onStrategyError(String.valueOf(e), 0);
        }
    }
}
