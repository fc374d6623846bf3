package com.sdk;

import com.app.core.sdk.proxy.ProxyActivity;

/**
 * Host for an ad SDK screen whose delegate needs no layout.
 */
public class NoRecoveryActivity extends ProxyActivity {

    @Override
    protected int[] createDelegate() {
        return new int[0];
    }
}
