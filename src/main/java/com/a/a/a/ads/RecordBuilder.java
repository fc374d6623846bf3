/*
 * Builds three kinds of upload records, each stamped with the same app, device, locale and network
 * fields read from DeviceUtil, NetworkUtil and DynamicInfo. Each builder then adds event-specific
 * fields taken from an EventInfo or a ResultInfo. Numeric fields given as strings go through
 * parseIntOrDefault, so blank, "null" or non-numeric text falls back to a per-field default. The
 * remaining helpers reach EventDao with the fixed event type 90 and a caller-chosen sub type, so
 * loading, saving and deleting all work on the same rows. isValidRecord checks a stored string's
 * piece count and app id.
 */
package com.a.a.a.ads;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;

import okhttp3.internal.http2.BasicRecord;
import okhttp3.internal.http2.UserOperationRecord;
import okhttp3.internal.http2.AdOperationRecord;

/**
 * <p>
 * 表格建造者
 * </p>
 */
public class RecordBuilder {
	/**
	 * <p>
	 * 当什么值的时候采用默认值
	 * </p>
	 * 
	 * @param expectValue
	 *            期望的值
	 * @param defaultValue
	 *            默认值
	 */
	private static int parseIntOrDefault(String expectValue, int defaultValue) {
		// For example, null, "", "   " and "null" return the default, "12" returns 12, and "12a",
		// "3.5" or " 12" make parseInt throw, so they also return the default.
		if (TextUtils.isEmpty(expectValue) || expectValue.equals("null")
				|| expectValue.trim().equals("")) {
			return defaultValue;
		} else {
			try {
				return Integer.parseInt(expectValue);
			} catch (Exception e) { // if local string is not string of integer
				return defaultValue;
			}
		}
	}

	/**
	 * <p>
	 * 加载事件的key表格
	 * </p>
	 * 
	 * @param dbHelper
	 *            处理数据库语句
	 * @param subType
	 *            子类型
	 */
	public static List<String> loadEventKeys(EventDao dbHelper, int subType) {
		// Only rows whose stored time passes the 3-day test in EventDao.queryKeys are returned.
		return dbHelper
				.queryKeys(90, subType, "");
	}

	/**
	 * <p>
	 * 建造基本信息
	 * </p>
	 * 
	 * @param context
	 *            上下文
	 * @param appKey
	 *            享有应用者的Key
	 * @param channel
	 *            渠道号
	 */
	public static BasicRecord buildBasic(Context context, String appKey,
			String channel, String abTest) {
		BasicRecord basic = new BasicRecord();
		// These version numbers and the sdk version strings below are repeated in all three
		// builders, so a change must be made in each.
		basic.setServiceVersion(10);
		basic.setDataVersion(10);
		// The clock is read separately for the date and the date-time.
		basic.setCreateDate(DeviceUtil.formatDate(System.currentTimeMillis()));
		basic.setLogTime(DeviceUtil.formatDateTime(System.currentTimeMillis()));
		basic.setAppKey(appKey);
		basic.setChannel(channel);
		// androidId 为空时改用 userId
		basic.setAndroidId(TextUtils.isEmpty(DeviceUtil.getChannel(context)) ? DeviceUtil.getUserId() : DeviceUtil.getChannel(context));
		basic.setGoogleId(DeviceUtil.getChannel(context));
		basic.setCountry(DeviceUtil.getCountryCode(context));
		basic.setLanguage(DeviceUtil.getLocale(context));
		basic.setOsVersionCode(DeviceUtil.getOsVersionCode());
		basic.setOsVersionName(DeviceUtil.getOsVersionName());
		basic.setProductVersionCode(DeviceUtil.getAppVersionCode(context) + "");
		basic.setProductVersionName(DeviceUtil.getAppVersionName(context));
		basic.setSdkVersionCode("1");
		basic.setSdkVersionName("1.0.0");
		basic.setDynamicInfo(DynamicInfo.getDynamicInfo(context));
		basic.setCpu(DeviceUtil.getCpu() + "");
		basic.setRam(DeviceUtil.getRam() + "");
		basic.setRom(DeviceUtil.getRom(context));
		basic.setNetworkType(NetworkUtil.getNetworkType(context));
		basic.setOperator(DeviceUtil.getOperator(context));
		basic.setTimeZone(DeviceUtil.getTimeZoneOffsetHours(context));
		basic.setDpi(DeviceUtil.getScreenResolution(context));
		basic.setDeviceModel(DeviceUtil.getDeviceModel());
		// 1 when a package named com.android.vending is installed, otherwise 0.
		basic.setHasGp(DeviceUtil.isPackageInstalled(context,
				"com.android.vending") ? 1 : 0);
		basic.setBrand(DeviceUtil.getBrand());
		basic.setOsType(1);
		basic.setPkgName(DeviceUtil.getPackageName(context));
		// An empty or null abTest is sent as the literal text "null", as survivalId is in
		// buildOpera.
		basic.setAbTest(TextUtils.isEmpty(abTest)?"null":abTest);
		return basic;
	}

	/**
	 * <p>
	 * 建造生存期行为
	 * </p>
	 * 
	 * @param context
	 *            上下文
	 * @param appKey
	 *            享有应用者的key
	 * @param channel
	 *            渠道号
	 * @param eventInfo
	 *            事件信息
	 */
	public static UserOperationRecord buildOpera(Context context, String appKey,
			String channel, EventInfo eventInfo) {
		UserOperationRecord opera = new UserOperationRecord();
		opera.setServiceVersion(10);
		opera.setDataVersion(10);
		opera.setCreateDate(DeviceUtil.formatDate(System.currentTimeMillis()));
		opera.setLogTime(DeviceUtil.formatDateTime(System.currentTimeMillis()));
		opera.setAppKey(appKey);
		opera.setChannel(channel);
		// androidId 为空时改用 userId
		opera.setAndroidId(TextUtils.isEmpty(DeviceUtil.getChannel(context)) ? DeviceUtil.getUserId() : DeviceUtil.getChannel(context));
		opera.setGoogleId(DeviceUtil.getChannel(context));
		opera.setCountry(DeviceUtil.getCountryCode(context));
		opera.setLanguage(DeviceUtil.getLocale(context));
		opera.setOsVersionCode(DeviceUtil.getOsVersionCode());
		opera.setOsVersionName(DeviceUtil.getOsVersionName());
		opera.setProductVersionCode(DeviceUtil.getAppVersionCode(context) + "");
		opera.setProductVersionName(DeviceUtil.getAppVersionName(context));
		opera.setSdkVersionCode("1");
		opera.setSdkVersionName("1.0.0");
		opera.setDynamicInfo(DynamicInfo.getDynamicInfo(context));

		// eventInfo must not be null; a missing event type becomes the CLICK value, a missing
		// optType the FRONT value as a string, and a blank or non-numeric keepAlive becomes 0.
		int eventType = (eventInfo.eventType == null) ? EventType.CLICK
				.getValue() : eventInfo.eventType.getValue();
		String optType = (eventInfo.optType == null) ? OptType.FRONT.getValue()
				+ "" : eventInfo.optType.getValue() + "";
		int keepAliveTime = parseIntOrDefault(eventInfo.keepAlive, 0);

		String survivalId = TextUtils.isEmpty(eventInfo.survivalId) ? "null"
				: eventInfo.survivalId;

		opera.setEventType(eventType);
		opera.setRemark(eventInfo.remark);
		opera.setOptType(optType);
		// Entry and departure times are copied unchanged, with no defaulting.
		opera.setEntryTime(eventInfo.entryTime);
		opera.setDepartureTime(eventInfo.departureTime);
		opera.setKeepAliveTime(keepAliveTime);
		opera.setSurvivalId(survivalId);
		return opera;
	}

	/**
	 * <p>
	 * 建造活动类型
	 * </p>
	 * 
	 * @param context
	 *            上下文
	 * @param appKey
	 *            享有应用者的key
	 * @param channel
	 *            渠道号
	 * @param resultInfo
	 *            活动信息
	 */
	public static AdOperationRecord buildOpration(Context context, String appKey,
			String channel, ResultInfo resultInfo) {

		AdOperationRecord opration = new AdOperationRecord();
		opration.setServiceVersion(10);
		opration.setDataVersion(10);
		opration.setCreateDate(DeviceUtil.formatDate(System.currentTimeMillis()));
		opration.setLogTime(DeviceUtil.formatDateTime(System.currentTimeMillis()));
		opration.setAppKey(appKey);
		opration.setChannel(channel);
		// androidId 为空时改用 userId
		opration.setAndroidId(TextUtils.isEmpty(DeviceUtil.getChannel(context)) ? DeviceUtil.getUserId() : DeviceUtil.getChannel(context));
		opration.setGoogleId(DeviceUtil.getChannel(context));
		opration.setCountry(DeviceUtil.getCountryCode(context));
		opration.setLanguage(DeviceUtil.getLocale(context));
		opration.setOsVersionCode(DeviceUtil.getOsVersionCode());
		opration.setOsVersionName(DeviceUtil.getOsVersionName());
		opration.setProductVersionCode(DeviceUtil.getAppVersionCode(context) + "");
		opration.setProductVersionName(DeviceUtil.getAppVersionName(context));
		opration.setSdkVersionCode("1");
		opration.setSdkVersionName("1.0.0");
		opration.setDynamicInfo(DynamicInfo.getDynamicInfo(context));
		/*
		 * 下面类型需要根据不同的活动类型来赋值
		 */
		int eventType = (resultInfo.eventType == null) ? -1
				: resultInfo.eventType.getValue();
		// result defaults to 1 while the other numeric fields default to 0, so a result of ""
		// gives 1 and "0" gives 0.
		int result = parseIntOrDefault(resultInfo.result, 1);
		int adsSource = parseIntOrDefault(resultInfo.adsSource, 0);
		int businessId = parseIntOrDefault(resultInfo.businessId, 0);
		int groupId = parseIntOrDefault(resultInfo.groupId, 0);
		int planId = parseIntOrDefault(resultInfo.planId, 0);
		int confId = parseIntOrDefault(resultInfo.confId, 0);
		opration.setEventType(eventType);
		opration.setResult(result);
		// The error message, remark and both placement ids are copied as given and may be null.
		opration.setErrorMsg(resultInfo.errorMsg);
		opration.setRemark(resultInfo.remark);
		opration.setAdsSource(adsSource);
		opration.setPlacementId(resultInfo.placementId);
		opration.setInterPlacementId(resultInfo.interPlacementId);
		opration.setBusinessId(businessId);
		opration.setGroupId(groupId);
		opration.setPlanId(planId);
		opration.setConfId(confId);

		return opration;
	}

	/**
	 * <p>
	 * 保存日志
	 * </p>
	 * 
	 * @param eventDao
	 *            数据库帮助类
	 * @param s
	 *            日志
	 * @param createTime
	 *            创建时间
	 * @param subType
	 *            子类型
	 */
	public static void saveEvent(EventDao eventDao, String s,
			String createTime, int subType) {
		// A null or empty log string is dropped without touching the database.
		if (TextUtils.isEmpty(s)) {
			return;
		}
		// createTime lands in the column that queryKeys tests for the 3-day window.
		eventDao.insertRecord(90, subType, s,
				createTime);
	}

	/**
	 * <p>
	 * 是否是有效的记录
	 * </p>
	 * 
	 * @param context
	 *            上下文
	 * @param json
	 *            json字符串
	 * @param length
	 *            记录长度
	 */
	public static boolean isValidRecord(Context context, String json, int length) {
		// A null context or an empty json string is never valid.
		if (context != null && !TextUtils.isEmpty(json)) {
			String[] ss = json.split("");
			// 字段数目必须匹配，且第 4 个字段必须是本应用的 appKey
			return ss.length - 1 == length && ss.length > 17
					&& ss[4].equals(Config.getInstance().resolveAppId(context));
		}
		return false;
	}

	/**
	 * <p>
	 * 删除该子事件的全部记录
	 * </p>
	 * 
	 * @param dbHelper
	 *            数据库帮助类
	 * @param subType
	 *            字事件
	 */
	public static void deleteEvents(EventDao dbHelper, int subType) {
		// Removes every stored row for this sub type, whatever its age.
		dbHelper.deleteRecords(90, subType);
	}

}
