/*
 * Passes each broadcast to a ReceiverDelegate that createDelegate makes fresh for that broadcast,
 * so no delegate state carries over between broadcasts; a null delegate drops the broadcast.
 */
package com.app.core.sdk.proxy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.ads.core.receiver.ReceiverDelegate;

public abstract class ProxyReceiver extends BroadcastReceiver {
    public abstract ReceiverDelegate createDelegate();

    @Override
    public void onReceive(Context context, Intent intent) {
        ReceiverDelegate delegate = createDelegate();
        if (delegate != null) {
            delegate.onReceive(context, intent);
        }
    }
}
