package com.sdk;

import com.app.core.sdk.proxy.ProxyActivity;
import com.melvalia.babyheight.blood.calculator.R;

/**
 * Host for the web ad page; its delegate gets the layout, the loading cover, the spinner, the
 * close button and the web view.
 */
public class AdsenseActivity extends ProxyActivity {

    @Override
    protected int[] createDelegate() {
        return new int[]{R.layout.activity_web_ad, R.id.web_ad_loading, R.id.web_ad_spinner,
                R.id.web_ad_close, R.id.web_ad_view};
    }
}
