package com.a.a.a.ads;

import org.json.JSONObject;

import adsdk.api.ads.AdAction;
import adsdk.api.strategy.StrategyListener;

public class AdActionRequester {

    public void requestAction(AdAction.Callback callback, boolean checkNoImp, int[] sceneIds) {
        AdDispatcher.getInstance().requestAds(new StrategyListener() {
            @Override
            public void onStrategyError(String errorMessage, int adType) {
                if (callback != null) {
                    callback.onActionError(errorMessage);
                }
            }

            @Override
            public void onStrategySuccess(JSONObject jsonObject, int adType) {
                if (callback != null) {
                    callback.onActionSuccess(jsonObject);
                }
            }
        }, checkNoImp, sceneIds);
    }
}
