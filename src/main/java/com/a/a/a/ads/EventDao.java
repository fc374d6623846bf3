/*
 * Stores and reads text records in a local SQLite table through a lazily created EventDbHelper,
 * with each record keyed by an event type and a sub type. queryKeys, deleteRecords and
 * insertRecord each turn the two integer keys into a where clause or a value set. They pass it to
 * the helper's queryRows, deleteRows or insertRow. Each method catches its own exceptions, so a
 * failure reaches the caller as an empty or partial list, or as nothing at all.
 */
package com.a.a.a.ads;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class EventDao
{

    /**
     * Kept only so the helper can be built on first use.
     */
    private Context         context;
    private EventDbHelper database;

    public EventDao(Context context)
    {
        this.context = context;
    }

    /**
     * Synchronized so two threads reaching this first cannot both build a helper; every later call
     * returns the same instance.
     */
    private synchronized EventDbHelper getDatabase()
    {
        if (database == null)
        {
            database = new EventDbHelper(context);
        }
        return database;
    }

    public List<String> queryKeys(int eventType, int subType,
            String createDate)
    {
        List<String> keys = new ArrayList<String>();
        Cursor cursor = null;
        try
        {
            String[] columns =
            { EventDbHelper.COL_EVENT_TYPE, EventDbHelper.COL_SUB_TYPE,
                    EventDbHelper.COL_CONTENT, EventDbHelper.COL_CHECK };

            // The placeholders are bound as strings, so an eventType of 90 is passed as "90".
            String selection = EventDbHelper.COL_EVENT_TYPE + " = ? and "
                    + EventDbHelper.COL_SUB_TYPE + " = ?";

            String[] selectionArgs = new String[]
                    { eventType + "", subType + "" };
            String orderBy = null;

            cursor = getDatabase().queryRows(EventDbHelper.TABLE_NAME, columns,
                    selection, selectionArgs, orderBy);
            // queryRows returns null when the query throws, so a failed query and an empty result
            // both leave keys empty.
            if (cursor != null && cursor.getCount() > 0)
            {
                // Moves to just before the first row so the loop's first moveToNext lands on row
                // 0.
                cursor.moveToPosition(-1);
                int colContent = cursor
                        .getColumnIndex(EventDbHelper.COL_CONTENT);
                int colCheck = cursor.getColumnIndex(EventDbHelper.COL_CHECK);
                while (cursor.moveToNext())
                {

                    // 只保留 3 天内的记录
                    if (DeviceUtil.isDateWithinDays(cursor.getString(colCheck),
                            3))
                    {
                        // Only the content column is returned; the check column is read only for
                        // the age test above.
                        keys.add(cursor.getString(colContent));
                    }
                }

            }

        }
        catch (Exception e)
        {
            // An exception in the middle of the loop returns the keys gathered before it.
            e.printStackTrace();
        }
        finally
        {
            // Closing in finally releases the cursor even when reading a row throws.
            if (cursor != null)
            {
                cursor.close();
            }
        }

        return keys;
    }

    public void deleteRecords(int eventType, int subType)
    {
        try
        {
            String whereClause = EventDbHelper.COL_EVENT_TYPE + " = ? and "
                    + EventDbHelper.COL_SUB_TYPE + " = ?";

            String[] whereArgs = new String[]
                    { eventType + "", subType + "" };

            // Removes every row matching both keys, with no age test, unlike queryKeys.
            getDatabase().deleteRows(EventDbHelper.TABLE_NAME, whereClause,
                    whereArgs);
        }
        catch (Exception e)
        {
            e.printStackTrace();

        }
    }

    public void insertRecord(int eventType, int subType, String content,
            String createTime)
    {
        try
        {
            ContentValues cv = new ContentValues();
            cv.put(EventDbHelper.COL_EVENT_TYPE, eventType);
            cv.put(EventDbHelper.COL_SUB_TYPE, subType);
            cv.put(EventDbHelper.COL_CONTENT, content);
            // createTime goes into the same column that queryKeys passes to
            // DeviceUtil.isDateWithinDays, so its format must be one that method accepts.
            cv.put(EventDbHelper.COL_CHECK, createTime);
            getDatabase().insertRow(EventDbHelper.TABLE_NAME, cv);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
