/*
 * Forwards binding, start and lifecycle calls to a ServiceDelegate created in onCreate, and falls
 * back to the platform defaults when there is none.
 */
package com.app.core.sdk.proxy;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import app.ads.core.service.ServiceDelegate;

public abstract class ProxyService extends Service {
    private ServiceDelegate delegate;

    public abstract ServiceDelegate createDelegate();

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Without a delegate this returns null, so clients cannot bind.
        return delegate != null ? delegate.onBind(intent) : null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        delegate = createDelegate();
        if (delegate != null) {
            delegate.onCreate(this);
        }
    }

    @Override
    public void onDestroy() {
        // The delegate is torn down before super.onDestroy runs.
        if (delegate != null) {
            delegate.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (delegate != null) {
            int result = delegate.onStartCommand(intent, flags, startId);
            // -10000 from the delegate means: fall back to the default handling
            return result == -10000 ? super.onStartCommand(intent, flags, startId) : result;
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        if (delegate != null) {
            // The delegate's own unbind result is ignored; the value returned is the platform
            // default from super.onUnbind.
            delegate.onUnbind(intent);
        }
        return super.onUnbind(intent);
    }
}
