/*
 * Configuration that outside code builds only through Builder, which mutates one private instance
 * and returns that same object from build. Setter calls made after build still change the config
 * already returned.
 */
package app.ads2;

public class SdkConfig {
    private SdkConfig() {
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppsFlyerKey() {
        return appsFlyerKey;
    }

    public int getEntranceId() {
        return entranceId;
    }

    public int[] getServiceIds() {
        return serviceIds;
    }

    public static class Builder {
        private SdkConfig config = new SdkConfig();

        public SdkConfig build() {
            return config;
        }

        public Builder setAppKey(String appKey) {
            config.appKey = appKey;
            return this;
        }

        public Builder setEntranceId(int entranceId) {
            config.entranceId = entranceId;
            return this;
        }

        /**
         * Stores the varargs array itself, and a call with no arguments stores an empty array
         * rather than null.
         */
        public Builder setServiceIds(int... serviceIds) {
            config.serviceIds = serviceIds;
            return this;
        }
    }

    /**
     * Defaults are an empty app key, entranceId 1 and null serviceIds until set; the appsFlyer key
     * has no Builder setter.
     */
    private String appKey = "";
    /**
     * appsFlyer的key
     */
    private String appsFlyerKey = "YOUR_APPSFLYER_DEV_KEY";
    private int entranceId = 1;
    private int[] serviceIds;
}
