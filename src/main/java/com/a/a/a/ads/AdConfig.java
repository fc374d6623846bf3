/*
 * Builder-only ad configuration: AdConfigBuilder mutates a single private AdConfig whose mode
 * defaults to 1, and build returns that same object, so later setMode calls still change it.
 */
package com.a.a.a.ads;

/**
 * 广告配置
 */
public class AdConfig {
    public static class AdConfigBuilder {
        private AdConfig config = new AdConfig();

        public AdConfigBuilder setMode(int mode) {
            config.mode = mode;
            return this;
        }

        public AdConfig build() {
            return config;
        }
    }

    private int mode = 1;

    private AdConfig() {
    }
}
