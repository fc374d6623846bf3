/*
 * Forwards every ContentProvider operation to a ProviderDelegate that the subclass creates in
 * onCreate. Without a delegate the provider stays inert: delete and update report 0 rows, and
 * getType, insert and query return null.
 */
package com.app.core.sdk.proxy;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import app.ads.core.provider.ProviderDelegate;

public abstract class ProxyContentProvider extends ContentProvider {
    private ProviderDelegate delegate;

    public abstract ProviderDelegate createDelegate();

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        return delegate != null ? delegate.delete(uri, selection, selectionArgs) : 0;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return delegate != null ? delegate.getType(uri) : null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        return delegate != null ? delegate.insert(uri, values) : null;
    }

    @Override
    public boolean onCreate() {
        // Returning false tells the system the provider failed to start. That happens when
        // createDelegate yields null or the delegate's own onCreate returns false.
        delegate = createDelegate();
        return delegate != null && delegate.onCreate(this);
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection,
                        @Nullable String selection, @Nullable String[] selectionArgs,
                        @Nullable String sortOrder) {
        return delegate != null ? delegate.query(uri, projection, selection, selectionArgs, sortOrder) : null;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection,
                      @Nullable String[] selectionArgs) {
        return delegate != null ? delegate.update(uri, values, selection, selectionArgs) : 0;
    }
}
