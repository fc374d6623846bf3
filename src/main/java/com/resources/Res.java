/*
 * Gives code outside the app package one place to reach app resource ids: each constant copies the
 * matching R value, grouped into nested classes by resource kind.
 */
package com.resources;

import com.melvalia.babyheight.blood.calculator.R;

/**
 * The app resources the ad SDK's component registry hands out, by kind.
 */
public final class Res {

    public static final class Id {
        public static final int native_ad_unified = R.id.native_ad_unified;
        public static final int native_ad_media_container = R.id.native_ad_media_container;
        public static final int native_ad_title = R.id.native_ad_title;
        public static final int native_ad_body = R.id.native_ad_body;
        public static final int native_ad_call_to_action = R.id.native_ad_call_to_action;
        public static final int native_ad_icon = R.id.native_ad_icon;
        public static final int btn_close = R.id.btn_close;
        public static final int native_ad_choice_container = R.id.native_ad_choice_container;
    }

    public static final class Layout {
        /**
         * Names are kept as they appear in R, so renaming a resource means renaming it here too,
         * or this file stops compiling.
         */
        public static final int veiw_lasting_kb_bg = R.layout.veiw_lasting_kb_bg;
        public static final int veiw_lasting_kb_js = R.layout.veiw_lasting_kb_js;
        public static final int veiw_lasting_kd = R.layout.veiw_lasting_kd;
    }

    public static final class Drawable {
        public static final int bg_classic_dj = R.drawable.bg_classic_dj;
    }

    /**
     * Inside Res this nested class hides java.lang.String, so a text field declared here would
     * need the full java.lang.String name.
     */
    public static final class String {
        public static final int vi_name = R.string.vi_name;
        public static final int fa_name_si = R.string.fa_name_si;
        public static final int fa_name = R.string.fa_name;
        public static final int address_name = R.string.address_name;
    }
}
