/*
 * Holds the app's identity for the ad SDK in one eagerly created instance, whose package-private
 * fields same-package code fills in and whose getters read them back. Server settings sit in the
 * nested Settings and ServerConfig. The inner Service uses this instance's serviceIds to request a
 * strategy through AdDispatcher, and it reports waterfall results only by logging them.
 */
package com.a.a.a.ads;

import app.ads.StrategyListener;

/**
 * The app's identity as the ad SDK sends it, and the service the waterfall reports to and falls
 * back on for its strategy. SdkCore fills it at start.
 */
public class AdAppInfo {
    /**
     * Created when the class loads, so getInstance never returns null, although the fields stay at
     * their defaults until they are set.
     */
    private static final AdAppInfo instance = new AdAppInfo();

    String appKey;
    String appId;
    int appVersion;
    String packageName;
    String configSource;
    int[] serviceIds;
    boolean mainThreadRequired;
    final Settings settings = new Settings();
    private final Service service = new Service();

    public static AdAppInfo getInstance() {
        return instance;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppId() {
        return appId;
    }

    public int getAppVersion() {
        return appVersion;
    }

    public String getPackageName() {
        return packageName;
    }

    /**
     * Not stored here: each call asks StrategyManager.
     */
    public String getUserId() {
        return StrategyManager.getUserId();
    }

    public boolean isMainThreadRequired() {
        return mainThreadRequired;
    }

    public String getConfigSource() {
        return configSource;
    }

    public Settings getSettings() {
        return settings;
    }

    public Service getService() {
        return service;
    }

    public static class Settings {
        final ServerConfig serverConfig = new ServerConfig();

        public ServerConfig getServerConfig() {
            return serverConfig;
        }
    }

    public static class ServerConfig {
        String endpoint;
        String apiKey;
        /**
         * Stays 1 unless same-package code overwrites it.
         */
        int sdkVersion = 1;

        public String getEndpoint() {
            return endpoint;
        }

        public String getApiKey() {
            return apiKey;
        }

        public int getSdkVersion() {
            return sdkVersion;
        }
    }

    /**
     * Non-static, so it can read the outer instance's serviceIds when asked for a strategy.
     */
    public class Service {
        public void report(int status, int count, String msg, String slotId, String firstStatusCode,
                           String name, String region, String label) {
            // The eight values are only logged, space-separated in argument order; nothing is sent
            // anywhere.
            Logger.info("AdService", status + " " + count + " " + msg + " " + slotId + " "
                    + firstStatusCode + " " + name + " " + region + " " + label);
        }

        public void requestStrategy(StrategyListener listener) {
            // Always asks with forLoad true and passes serviceIds as stored, so the set of
            // services is fixed by whatever filled this instance.
            AdDispatcher.getInstance().requestAds(listener, true, serviceIds);
        }
    }
}
