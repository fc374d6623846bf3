/*
 * Mirrors the ContentProvider callbacks as a delegate interface, where onCreate takes the
 * ContentProvider itself instead of no argument. Query, getType, insert, delete and update keep
 * the platform signatures, with the Uri non-null and the other arguments nullable.
 */
package app.ads.core.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public interface ProviderDelegate {

    boolean onCreate(ContentProvider contentProvider);

    Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder);

    String getType(@NonNull Uri uri);

    Uri insert(@NonNull Uri uri, @Nullable ContentValues values);

    int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs);

    int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs);
}
