/*
 * Runs setup once per launch, only in the main process: crash reporting, thread utilities, a
 * first-launch timestamp and the ad SDK, whose resources are released again in onTerminate.
 */
package com.melvalia.babyheight.blood.calculator;

import com.melvalia.babyheight.blood.calculator.startup.CrashReporter;
import com.melvalia.base.prefs.PreferenceStore;
import com.melvalia.base.thread.ThreadUtils;
import com.ads.sdk.AdSdk;

public class CalcApplication extends com.melvalia.base.BaseApplication {

	@Override
	public void onCreate() {
		super.onCreate();

		//不是主进程不初始化
		if (!AdSdk.isMainProcess(this)) {
			return;
		}

		CrashReporter.initCrashlytics(this);
		ThreadUtils.init();
		// The timestamp is written only while the stored value is still 0, so every later launch
		// keeps the time recorded on the first one.
		long installAppTime = PreferenceStore.get(this).get("install_app_time", 0L);
		if (installAppTime == 0L) {
			PreferenceStore.get(this).put("install_app_time", System.currentTimeMillis());
		}
		AdSdk.init(this);
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		AdSdk.onDestroy();
	}

}
