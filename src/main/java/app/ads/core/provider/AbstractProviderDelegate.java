/*
 * Base ProviderDelegate that keeps the ContentProvider passed to onCreate for subclasses. Every
 * data operation gets an empty default: query, getType and insert return null, and delete and
 * update return zero.
 */
package app.ads.core.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public abstract class AbstractProviderDelegate implements ProviderDelegate {

    private ContentProvider contentProvider;

    @Override
    public boolean onCreate(ContentProvider contentProvider) {
        this.contentProvider = contentProvider;
        // Returns false after storing the provider. A subclass that overrides onCreate must still
        // store it or call super, otherwise getContentProvider returns null.
        return false;
    }

    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        return null;
    }

    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        return null;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    public ContentProvider getContentProvider() {
        return contentProvider;
    }
}
