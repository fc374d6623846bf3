package com.sdk;

import com.app.core.sdk.proxy.ProxyJobService;

import app.ads.core.ServiceLocator;
import app.ads2.AppComponents;
import app.job.JobDelegate;

/**
 * Job service host; runs the job delegate the daemon component gives, or nothing without one.
 */
public class JobAncillaryService extends ProxyJobService {

    @Override
    public JobDelegate createDelegate() {
        ServiceLocator locator = AppComponents.getInstance().getIDaemonComponent();
        return locator == null ? null : locator.getJobAncillaryIService();
    }
}
