/*
 * Hosts an ActivityDelegate found in DelegateRegistry under the "key" string extra of the
 * launching intent. It forwards back presses, new intents and lifecycle events to that delegate
 * after the platform's own handling. Subclasses only supply createDelegate's int array. The
 * activity finishes itself when the key is empty or no delegate is registered under it.
 */
package com.app.core.sdk.proxy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import app.ads.core.DelegateRegistry;
import app.ads.core.lifecycle.ActivityDelegate;

public abstract class ProxyActivity extends Activity {
    private ActivityDelegate delegate;

    @Override
    public void onBackPressed() {
        // With a delegate, the default back handling runs only when the delegate returns true; a
        // false result consumes the press.
        if (delegate != null) {
            if (delegate.onBackPressed()) {
                super.onBackPressed();
            }
        } else super.onBackPressed();
    }

    protected abstract int[] createDelegate();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception during the lookup or the delegate's creation callbacks finishes the
        // activity instead of leaving it open.
        try {
            String key = getIntent().getStringExtra("key");
            if (!TextUtils.isEmpty(key)) {
                ActivityDelegate delegate = DelegateRegistry.getInstance().get(key);
                if(delegate != null){
                    this.delegate = delegate;
                    this.delegate.onCreate(savedInstanceState, this, createDelegate());
                    this.delegate.onCreate(savedInstanceState,this);
                    this.delegate.onCreate(this,createDelegate());
                    this.delegate.onCreate(this);
                }else finish();
            } else finish();
        } catch (Exception e) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (delegate != null) {
            delegate.onDestroy();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent carrying another key replaces the current delegate; an empty key or an
        // unregistered delegate finishes the activity.
        String key = intent.getStringExtra("key");
        if (!TextUtils.isEmpty(key)) {
            ActivityDelegate delegate = DelegateRegistry.getInstance().get(key);
            if(delegate != null){
                this.delegate = delegate;
                this.delegate.onNewIntent(intent);
            }else finish();
        } else finish();
    }

    /**
     * Each lifecycle callback runs the platform's handling first and then the delegate's, and does
     * nothing more when there is no delegate.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (delegate != null) {
            delegate.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (delegate != null) {
            delegate.onResume();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (delegate != null) {
            delegate.onStart();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (delegate != null) {
            delegate.onStop();
        }
    }
}
