package com.sdk;

import com.app.core.sdk.proxy.ProxyService;

import app.ads.core.ServiceLocator;
import app.ads.core.service.ServiceDelegate;
import app.ads2.AppComponents;

/**
 * Service host; runs the delegate the daemon component gives for it, or nothing without one.
 */
public class CaNoService extends ProxyService {

    @Override
    public ServiceDelegate createDelegate() {
        ServiceLocator locator = AppComponents.getInstance().getIDaemonComponent();
        return locator == null ? null : locator.getCaNoIService();
    }
}
