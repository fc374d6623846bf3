/*
 * Routes the SDK's three analytics record types (user operation, basic and ad operation) either to
 * local storage or to upload. Each type has its own RecordCodec, built on first use, and its own
 * RecordUploader. Each type also uses one fixed subtype number in the EventDao: 1, 2 and 3. report
 * picks the method by type, and each method encodes the record. When DeviceInfo says the network
 * is down, the method stores the line; when it is up, it sends the line with that type's stored
 * lines and deletes them. All report methods synchronize on the single instance from getInstance.
 */
package com.a.a.a.ads;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.List;

import okhttp3.internal.http2.BasicRecord;
import okhttp3.internal.http2.UserOperationRecord;
import okhttp3.internal.http2.AdOperationRecord;

/**
 * <p>
 * 事件报告器
 */

public class RecordReporter
{

    public static final String logTag = StringDecoder.decode("");

    private Context           context;

    /**
     * The three uploaders are created when the class is first loaded, with the tokens Config holds
     * at that moment. RecordUploader keeps those strings, so a later token change in Config does
     * not reach them.
     */
    private static RecordUploader operaStore   = new RecordUploader(Config
                                                        .getInstance().getRefreshToken(),
                                                        Config.getInstance().getToken(),
                                                        "");

    private static RecordUploader basicStore   = new RecordUploader(Config
                                                        .getInstance().getRefreshToken(),
                                                        Config.getInstance().getToken(),
                                                        "");

    private static RecordUploader oprationStore = new RecordUploader(Config
                                                        .getInstance().getRefreshToken(),
                                                        Config.getInstance().getToken(),
                                                        "");

    /**
     * Each codec is built by its getter below on first use; when the build throws, the field stays
     * null and the next report tries again.
     */
    private static RecordCodec<UserOperationRecord> operaCache;
    private static RecordCodec<BasicRecord> basicCache;
    private static RecordCodec<AdOperationRecord> oprationCache;

    private EventDao           dbHelper;

    /**
     * volatile so a thread that skips the lock in getInstance sees a fully built reporter.
     */
    private static volatile RecordReporter instance  = null;

    private RecordReporter(Context context)
    {
        // With a null context, both context and dbHelper stay null, and getDbHelper later passes
        // that null to EventDao.
        if (context == null)
        {
            return;
        }
        this.context = context;
        dbHelper = new EventDao(context);
    }

    private RecordCodec<UserOperationRecord> getOperaCache()
    {
        if (operaCache == null)
        {
            try
            {
                // RecordCodec throws IllegalArgumentException when the class lacks @AdMeta. The
                // catch leaves operaCache null, so encode in reportOpera then throws a
                // NullPointerException that its own catch handles.
                operaCache = new RecordCodec<UserOperationRecord>(UserOperationRecord.class,
                        Config.getInstance().getExpiry(), operaStore,
                        false);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        return operaCache;
    }

    public static RecordReporter getInstance(@NonNull Context context)
    {
        if (instance == null)
        {
            synchronized (RecordReporter.class)
            {
                if (instance == null)
                {
                    // The singleton keeps the application context when there is one and the given
                    // context otherwise; once the instance exists, contexts passed to later calls
                    // are ignored.
                    Context applicationContext = context.getApplicationContext();
                    if (applicationContext != null)
                    {
                        instance = new RecordReporter(applicationContext);
                    }
                    else
                    {
                        instance = new RecordReporter(context);
                    }
                }
            }
        }
        return instance;
    }

    private RecordCodec<BasicRecord> getBasicCache()
    {
        if (basicCache == null)
        {
            try
            {
                basicCache = new RecordCodec<BasicRecord>(BasicRecord.class,
                        Config.getInstance().getExpiry(), basicStore,
                        false);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        return basicCache;
    }

    private RecordCodec<AdOperationRecord> getOprationCache()
    {

        if (oprationCache == null)
        {
            try
            {
                oprationCache = new RecordCodec<AdOperationRecord>(
                        AdOperationRecord.class, Config.getInstance().getExpiry(),
                        oprationStore, false);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        return oprationCache;

    }

    private EventDao getDbHelper()
    {
        // Builds the DAO lazily in case the constructor did not.
        if (dbHelper == null)
        {
            dbHelper = new EventDao(context);
        }
        return dbHelper;
    }

    /**
     * 按对象类型分发到对应的上报方法
     * 
     * @param object
     */
    public synchronized void report(Object object)
    {
        // A null object or any other type matches no branch and is dropped without a log.
        if (object instanceof UserOperationRecord)
        {
            reportOpera((UserOperationRecord) object);
        }
        else if (object instanceof BasicRecord)
        {
            reportBasic((BasicRecord) object);
        }
        else if (object instanceof AdOperationRecord)
        {
            reportOpration((AdOperationRecord) object);
        }
    }

    /**
     * <p>
     * 上报基本信息
     * </p>
     * If network is unavailable, save in database, otherwise save it together with
     * the stored records to the preference store and clear the database records.
     * 
     * @param basic
     *            基本信息
     */
    public synchronized void reportBasic(BasicRecord basic)
    {
    	String keyType_basicStr = null;
        // Offline, the line is saved under subtype 2 with the record's create date. The online
        // branch loads and deletes the same subtype, so stored lines wait for the next basic
        // record reported while online.
        if (!DeviceInfo.isNetworkAvailable(context))
        { // network is unavailable
            try
            {
            	// The line holds the record's FieldOption values in index order, joined by
            	// RecordCodec.FIELD_SEPARATOR.
            	keyType_basicStr = getBasicCache().encode(basic);
				RecordBuilder.saveEvent(getDbHelper(), keyType_basicStr,
                        basic.getCreateDate(), 2);
                Logger.debug(logTag, StringDecoder.decode(""));
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        else
        { // network is available
            try
            {
            	keyType_basicStr = getBasicCache().encode(basic);
                StringBuffer sb = new StringBuffer();
                sb.append(keyType_basicStr).append("");
                // The batch starts with the new line, followed by the stored ones: one new record
                // and two stored give three records in one upload.
                List<String> keys = RecordBuilder.loadEventKeys(
                        getDbHelper(), 2);
                String key;
                for (int i = 0; i < keys.size(); i++)
                {
                    key = keys.get(i);
                    // Empty keys and keys that isValidRecord rejects with argument 29 are left out
                    // of the batch, yet the finally block still deletes them with the rest.
                    if (!TextUtils.isEmpty(key)
                            && RecordBuilder.isValidRecord(context, key,
                                    29))
                    {
                        sb.append(key).append("");
                    }
                }

                // save returns at once: it skips an empty batch or an unset server URL and
                // otherwise sends on TaskScheduler. An upload failure is therefore never seen here
                // and cannot keep the stored lines.
                basicStore.save(sb.toString());
                Logger.debug(logTag, StringDecoder.decode("") + "" + sb.toString());
            }
            catch (Exception e)
            {
                e.printStackTrace();
                // On failure the new record is logged but neither stored nor sent.
                Logger.debug(logTag, StringDecoder.decode("") + "" + keyType_basicStr);
            }
            finally
            {
                // 无论成功与否都清空该子类型的记录
            	RecordBuilder.deleteEvents(getDbHelper(), 2);
            }

        }
    }

    /**
     * <pre>
     * 如果网络不可用，把生存期保存到数据库
     * </pre>
     * 
     * @param opera
     */
    public synchronized void reportOpera(UserOperationRecord opera)
    {
    	String keyType_operaStr = null;
        // Same flow as reportBasic, with subtype 1, isValidRecord argument 23 and operaStore.
        if (!DeviceInfo.isNetworkAvailable(context))
        {
            try
            {
            	keyType_operaStr = getOperaCache().encode(opera);
				RecordBuilder.saveEvent(getDbHelper(), keyType_operaStr,
                        opera.getCreateDate(), 1);
                Logger.debug(logTag, StringDecoder.decode(""));
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        else
        {
            try
            {
            	keyType_operaStr = getOperaCache().encode(opera);
                StringBuffer sb = new StringBuffer();
                // Subtypes keep each type's stored lines apart, so an opera upload never carries
                // basic or ad operation lines.
                sb.append(keyType_operaStr).append("");
                List<String> keys = RecordBuilder.loadEventKeys(
                        getDbHelper(), 1);
                String key;
                for (int i = 0; i < keys.size(); i++)
                {
                    key = keys.get(i);
                    if (!TextUtils.isEmpty(key)
                            && RecordBuilder.isValidRecord(context, key,
                                    23))
                    {
                        sb.append(key).append("");
                    }
                }
                operaStore.save(sb.toString());
                Logger.debug(logTag, StringDecoder.decode("") + "" + sb.toString());
            }
            catch (Exception e)
            {
                e.printStackTrace();
                Logger.debug(logTag, StringDecoder.decode("") + "" + keyType_operaStr);
            }
            finally
            {
                // 无论成功与否都清空该子类型的记录
                RecordBuilder.deleteEvents(getDbHelper(), 1);
            }
        }

    }

    /**
     * 上报活动信息
     * 
     * @param oprationInfo
     */
    public synchronized void reportOpration(AdOperationRecord oprationInfo)
    {
    	String keyType_oprationStr = null;
        // Same flow as reportBasic, with subtype 3, isValidRecord argument 27 and oprationStore.
        if (!DeviceInfo.isNetworkAvailable(context))
        {
            try
            {
            	keyType_oprationStr = getOprationCache().encode(oprationInfo);
				RecordBuilder.saveEvent(getDbHelper(), keyType_oprationStr,
                        oprationInfo.getCreateDate(), 3);
                Logger.debug(logTag, StringDecoder.decode(""));
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        else
        {
            try
            {
            	keyType_oprationStr = getOprationCache().encode(oprationInfo);
                StringBuffer sb = new StringBuffer();
                sb.append(keyType_oprationStr).append("");
                List<String> keys = RecordBuilder.loadEventKeys(
                        getDbHelper(), 3);
                String key;
                for (int i = 0; i < keys.size(); i++)
                {
                    key = keys.get(i);
                    if (!TextUtils.isEmpty(key)
                            && RecordBuilder.isValidRecord(context, key,
                                    27))
                    {
                        sb.append(key).append("");
                    }
                }
                oprationStore.save(sb.toString());
                Logger.debug(logTag, StringDecoder.decode("") + "" + sb.toString());

            }
            catch (Exception e)
            {
                e.printStackTrace();
                Logger.debug(logTag, StringDecoder.decode("") + "" + keyType_oprationStr);
            }
            finally
            {
                // 无论成功与否都清空该子类型的记录
                RecordBuilder.deleteEvents(getDbHelper(), 3);
            }

        }
    }

}
