// Stand-in for the Audience Network native banner adapter (the app holds no adapter for this format): no ad, every load is a no-fill.
package com.adsdk.client.core.mediation.facebook;

import com.adsdk.client.core.mediation.NoFillReceiver;

public class FacebookNativeBannerAdapter extends NoFillReceiver {
}
