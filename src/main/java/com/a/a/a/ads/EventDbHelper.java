/*
 * Opens a version 1 SQLite database through SQLiteOpenHelper. It wraps delete, insert and query so
 * that caught failures come back as 0 or null instead of exceptions. EventDao reads the static
 * database, table and column names to build its statements. onCreate runs CREATE_TABLE_SQL when
 * the framework first creates the database.
 */
package com.a.a.a.ads;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

public class EventDbHelper extends SQLiteOpenHelper
{
    public static final String DB_NAME = StringDecoder.decode("");
    public static final String TABLE_NAME = StringDecoder.decode("");
    public static final String COL_EVENT_TYPE = StringDecoder.decode("");
    public static final String COL_SUB_TYPE = StringDecoder.decode("");
    public static final String COL_CONTENT = StringDecoder.decode("");
    public static final String COL_CHECK = StringDecoder.decode("");

    public static final String CREATE_TABLE_SQL = String.valueOf(TABLE_NAME)
            + "";

    public EventDbHelper(Context context)
    {
        // No cursor factory and schema version 1; the framework calls onUpgrade only when this
        // number rises above the stored version.
        super(context, DB_NAME, null, 1);
    }

    public int deleteRows(String tableName, String whereClause,
            String[] whereArgs)
    {
        // Opened outside the try, so a failure to open the database propagates to the caller;
        // EventDao catches it.
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        try
        {
            // Returns the number of rows removed; a caught Exception or OutOfMemoryError returns
            // 0, the same value as when no row matches.
            return sqLiteDatabase.delete(tableName, whereClause, whereArgs);
        }
        catch (OutOfMemoryError e)
        {
            e.printStackTrace();
        }
        catch (Exception e)
        {
        }
        return 0;
    }

    public long insertRow(String tableName, ContentValues cv)
    {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        // SQLiteDatabase.insert reports a failed insert by returning -1; 0 comes back only when an
        // exception is caught here.
        long insert = 0L;
        try
        {
            insert = sqLiteDatabase.insert(tableName, null, cv);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return insert;
    }

    public Cursor queryRows(String tableName, String[] columns,
            String selection, String[] selectionArgs, String orderBy)
    {
        Cursor cursor = null;
        SQLiteDatabase sqLiteDatabase;
        try
        {
            // The readable handle is not kept, and a SQLiteException from opening it is swallowed.
            getReadableDatabase();
        }
        catch (SQLiteException e)
        {
        }
        finally
        {
            // Runs in finally, so the query below always uses the writable handle, whatever
            // happened above.
            sqLiteDatabase = getWritableDatabase();
        }

        try
        {
            // No group-by and no having clause; a failed query returns null, which callers must
            // check.
            cursor = sqLiteDatabase.query(tableName, columns, selection,
                    selectionArgs, null, null, orderBy);
        }
        catch (Exception e)
        {
            cursor = null;
            e.printStackTrace();
        }
        return cursor;
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        // The table creation is committed only if execSQL succeeds; on an exception the
        // transaction ends without being marked successful and is rolled back.
        db.beginTransaction();
        try
        {
            db.execSQL(CREATE_TABLE_SQL);
            db.setTransactionSuccessful();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        finally
        {
            db.endTransaction();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
    }
}
