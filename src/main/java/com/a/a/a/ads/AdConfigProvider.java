package com.a.a.a.ads;

/**
 * The SDK's settings for ad loading: the debug flag, how long a placement config stays cached and
 * the placement config server. SdkCore fills them at start.
 */
public class AdConfigProvider {
    private static final AdConfigProvider instance = new AdConfigProvider();

    boolean debug;
    // the same 4 h as the strategy cache of RemoteConfigLoader
    long cacheTime = 4 * 3600_000L;
    final Settings settings = new Settings();

    public static AdConfigProvider getInstance() {
        return instance;
    }

    public boolean isDebug() {
        return debug;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public Settings getSettings() {
        return settings;
    }

    public static class Settings {
        final Server server = new Server();

        public Server getServer() {
            return server;
        }
    }

    public static class Server {
        String url;
        String key;
        String iv;

        public String getUrl() {
            return url;
        }

        public String getKey() {
            return key;
        }

        public String getIv() {
            return iv;
        }
    }
}
