/*
 * Builds the body of a report request from device info, the request parameters and values kept in
 * the primary preferences. getParams wraps that body in an outer JSON object, encrypts it with the
 * credentials held on StrategyManager, and returns it in a parameter map.
 * StrategyManager.setAppCredentials must already have run for the encryption to receive its secret
 * and key.
 */
package com.a.a.a.ads;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * <p/>
 * 功能:上报请求
 */
@SuppressWarnings("unused")
public class ReportRequest implements ParamsProvider {

    private RequestParams params;
    private Context context;

    public ReportRequest(Context context, RequestParams params) {
        this.context = context;
        this.params = params;
    }

    /**
     * Every put runs inside one try block. If a step throws, the fields added before it stay and
     * the later ones are missing, yet the object is still returned.
     */
    private JSONObject buildPayload(Context context) {
        JSONObject body = new JSONObject();
        try {
            body.put(StringResources.decode(""), DeviceInfo.getPackageName(context)); // 包名
            body.put(StringResources.decode(""), params.getTagIdsString());
            body.put(StringResources.decode(""), params.getKey());
            int versionCode = DeviceInfo.getVersionCode(context);
            body.put(StringResources.decode(""), versionCode);
            String country = DeviceInfo.getSimCountry(context); // 国家码
            body.put(StringResources.decode(""), country);
            body.put(StringResources.decode(""), DeviceInfo.getLanguage(context)); // 语言码
            String savedData = PrefsStore.getPrimaryPrefs(context).getString(PrefsStore.PrefKeys.savedData, "");
            if (TextUtils.isEmpty(savedData)) {
                savedData = StringResources.decode("");
            }
            body.put(StringResources.decode(""), savedData); // 缓存数据
            body.put(StringResources.decode(""), params.getVersion()); // 版本号
            // Reports the stored value as read, not the fallback chosen above.
            EventReporter.reportFour(PrefsStore.getPrimaryPrefs(context).getString(PrefsStore.PrefKeys.savedData, ""));
            long firstRunTime = PrefsStore.getPrimaryPrefs(context).getLong(PrefsStore.PrefKeys.firstRunTime, 0L);
            int days = 1;
            if (firstRunTime > 0L) {
                long diff = System.currentTimeMillis() - firstRunTime;
                // The day count is the ceiling of elapsed whole days. With 36 hours elapsed,
                // diff/day is 1 and the remainder is above 0, giving 2. Exactly 48 hours gives 2.
                // With no first-run time recorded the count stays 1.
                days = (int) (diff / (24 * 60 * 60 * 1000)) + (diff % (24 * 60 * 60 * 1000) > 0 ? 1 : 0);
            }
            // A clock set before firstRunTime makes diff negative. For example, -3 hours gives 0
            // plus 0, since the remainder is negative, and the clamp turns that into 1.
            if (days <= 0) {
                days = 1;
            }
            body.put(StringResources.decode(""), days); // 首次运行天数
            int savedVersion = PrefsStore.getPrimaryPrefs(context).getInt(PrefsStore.PrefKeys.savedVersion, 0);
            int numeler = 2;
            // Yields 1 only when a version was stored earlier and the current versionCode is
            // higher, for example saved 5 and current 7. A missing record (0) or the same version
            // gives 2.
            if (savedVersion > 0 && versionCode > savedVersion) {
                numeler = 1;
            }
            body.put(StringResources.decode(""), numeler); // 是否升级
            body.put(StringResources.decode(""), DeviceInfo.getAndroidId(context)); // 机器码
            String deviceId = StrategyManager.getDeviceId();
            body.put(StringResources.decode(""), deviceId);

            body.put(StringResources.decode(""), 1);
            // Sent as a string. A missing key gives "0".
            String bootCount = "" + PrefsStore.getPrimaryPrefs(context).getLong(StringResources.decode(""), 0L);
            body.put(StringResources.decode(""), bootCount);
            body.put(StringResources.decode(""), 1);
            String userId = StrategyManager.getUserId();
            body.put(StringResources.decode(""), userId);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return body;
    }

    /**
     * Any failure is printed and leaves an empty or partly filled map; callers get no exception.
     */
    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> result = new HashMap<String, Object>();
        try {
            JSONObject body = new JSONObject();
            body.put(StringResources.decode(""), buildPayload(this.context));
            String payload = Codec.encrypt(body.toString(),
                    StrategyManager.appSecret, StrategyManager.publicKey);
            result.put(StringResources.decode(""), payload);
            result.put(StringResources.decode(""), 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
