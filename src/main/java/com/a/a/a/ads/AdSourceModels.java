/*
 * Parses one ad-source entry per JSON object for the AdConfigList base. parseConfig delegates to
 * parseSetting, which builds an AdSourceItem that reads the base fields through super.parse before
 * its own keys. Keys come from StringCodec.decode, and each field has a fallback for an absent
 * key. Values are then read through plain getters.
 */
package com.a.a.a.ads;

import android.support.annotation.NonNull;

import org.json.JSONObject;

public class AdSourceModels extends AdConfigList<AdSourceModels.AdSourceItem> {


    public static class AdSourceItem extends AdConfigList.ConfigItem {

        //enable;
        private boolean enabled;

        private String unitId;
        private int limit;

        private int minInterval;

        private int maxCount;

        private int delay;

        private int retryCount;

        private boolean reverse;
        private float scaleX;
        private float scaleY;


        private float offsetX;
        private float offsetY;
        private float alpha;

        private boolean hidden;

        /**
         * Private factory, reached only through parseSetting.
         */
        private static AdSourceItem fromJson(@NonNull JSONObject json) {
            AdSourceItem ret = new AdSourceItem();
            ret.parse(json);
            return ret;
        }

        @Override
        protected void parse(@NonNull JSONObject jsonObject) {
            super.parse(jsonObject);
            int val = 0;
            // Enabled only when the value is exactly 1: an absent key or a value of 2 both give
            // false.
            enabled = jsonObject.optInt(StringCodec.decode(""), 0) == 1;
            // Every space is removed, so " ab c " becomes "abc"; getUnitId also trims other edge
            // whitespace such as tabs.
            unitId = jsonObject.optString(StringCodec.decode(""), "").replaceAll(" ", "");
            // limit falls back to 1 while the other counters fall back to 0.
            limit = jsonObject.optInt(StringCodec.decode(""), 1);
            minInterval = jsonObject.optInt(StringCodec.decode(""), 0);
            maxCount = jsonObject.optInt(StringCodec.decode(""), 0);
            delay = jsonObject.optInt(StringCodec.decode(""), 0);
            retryCount = jsonObject.optInt(StringCodec.decode(""), 0);

            // The float fields fall back to 0 when a key is absent or its value is not numeric,
            // then are narrowed from double.
            scaleX = (float) jsonObject.optDouble(StringCodec.decode(""), 0);
            scaleY = (float) jsonObject.optDouble(StringCodec.decode(""), 0);

            offsetX = (float) jsonObject.optDouble(StringCodec.decode(""), 0);
            offsetY = (float) jsonObject.optDouble(StringCodec.decode(""), 0);
            alpha = (float) jsonObject.optDouble(StringCodec.decode(""), 0);
            // Inverted flag: reverse is true only for the value 0. An absent key reads as 1 and
            // gives false.
            val = jsonObject.optInt(StringCodec.decode(""), 1);
            reverse = (val == 0);
            // hidden is true for the value 1, and an absent key also reads as 1, so an item
            // without this key is hidden.
            val = jsonObject.optInt(StringCodec.decode(""), 1);
            hidden = (val == 1);
        }

        public boolean getEnabled() {
            return enabled;
        }

        public String getUnitId() {
            return unitId.trim();
        }

        public int getLimit() {
            return limit;
        }

        public int getMinInterval() {
            return minInterval;
        }

        public int getMaxCount() {
            return maxCount;
        }

        public int getDelay() {
            return delay;
        }

        public int getRetryCount() {
            return retryCount;
        }

        public boolean getReverse() {
            return reverse;
        }

        public float getScaleX() {
            return scaleX;
        }

        public float getScaleY() {
            return scaleY;
        }

        public float getOffsetX() {
            return offsetX;
        }

        public float getOffsetY() {
            return offsetY;
        }

        public float getAlpha() {
            return alpha;
        }

        public boolean getHidden() {
            return hidden;
        }
    }

    @Override
    protected AdSourceItem parseConfig(@NonNull JSONObject jsonObject) {
        return parseSetting(jsonObject);
    }

    /**
     * Protected, so a subclass can change how items are built while parseConfig keeps routing
     * through it.
     */
    protected AdSourceItem parseSetting(@NonNull JSONObject jsonObject) {
        return AdSourceItem.fromJson(jsonObject);
    }
}
