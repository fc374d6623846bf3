package com.a.a.a.ads;

import java.util.ArrayList;

import org.json.JSONObject;

import app.ads.ConfigCallback;
import app.ads.StrategyListener;

/**
 * Debug flag and strategy requests for callers that ask by service id.
 */
public class AdManager {
    private static final AdManager instance = new AdManager();
    private final Settings settings = new Settings();

    public static AdManager getInstance() {
        return instance;
    }

    public boolean isDebug() {
        return AdConfigProvider.getInstance().isDebug();
    }

    public Settings getSettings() {
        return settings;
    }

    public static class Settings {
        public void requestStrategy(StrategyListener listener, int... serviceIds) {
            AdDispatcher.getInstance().requestAds(listener, true, serviceIds);
        }

        /**
         * Each service's part of the strategy as an AdConfigList; error code 0 on success, 1 when
         * there is no strategy (the list is then empty).
         */
        public void requestStrategy(final ConfigCallback callback, final int... serviceIds) {
            AdDispatcher.getInstance().requestAds(new StrategyListener() {
                @Override
                public void onStrategySuccess(JSONObject data, int mode) {
                    ArrayList<AdConfigList> configs = new ArrayList<>();
                    for (int id : serviceIds) {
                        configs.add(AdConfigList.parse(id,
                                data.optJSONObject(RemoteConfigLoader.keyPrefix + id), AdSourceModels.class));
                    }
                    callback.result(configs, 0);
                }

                @Override
                public void onStrategyError(String message, int mode) {
                    callback.result(new ArrayList<AdConfigList>(), 1);
                }
            }, true, serviceIds);
        }
    }
}
