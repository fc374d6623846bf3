/*
 * Forwards job start and stop to a JobDelegate created in onCreate. With no delegate both calls
 * return false, which the JobScheduler treats as work already finished on start and as no
 * reschedule on stop.
 */
package com.app.core.sdk.proxy;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Build;

import app.job.JobDelegate;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public abstract class ProxyJobService extends JobService {
    private JobDelegate delegate;

    public abstract JobDelegate createDelegate();

    @Override
    public void onCreate() {
        super.onCreate();
        delegate = createDelegate();
        if (delegate != null) {
            delegate.onCreate(this);
        }
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        return delegate != null && delegate.onStartJob(params);
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return delegate != null && delegate.onStopJob(params);
    }
}
