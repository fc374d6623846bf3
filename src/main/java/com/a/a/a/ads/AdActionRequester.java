/*
 * Adapts an AdLoader.ToolActionCallback to the StrategyListener that AdDispatcher.requestAds
 * expects. The singleton dispatcher's strategy error then reaches the caller as an action error
 * with the message, and its success as an action success with the JSON.
 */
package com.a.a.a.ads;

import org.json.JSONObject;

import app.ads.StrategyListener;
import app.ads2.AdLoader;

public class AdActionRequester {

    public void requestAction(AdLoader.ToolActionCallback callback, boolean checkNoImp, int[] sceneIds) {
        AdDispatcher.getInstance().requestAds(new StrategyListener() {
            @Override
            public void onStrategyError(String errorMessage, int adType) {
                // A null callback is accepted, and the outcome is then dropped without notice.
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
