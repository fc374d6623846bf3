/*
 * Counts how many minute ticks in a row the process has received, and reports that count to
 * analytics on every tenth tick. The count and the time of the last tick are kept in
 * PreferenceStore, so they survive from one broadcast to the next.
 */
package com.melvalia.babyheight.blood.calculator.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melvalia.babyheight.blood.calculator.analytics.Analytics;
import com.melvalia.base.prefs.PreferenceStore;
import com.melvalia.base.thread.ThreadHelper;
import com.melvalia.base.util.Logger;
import com.melvalia.base.util.StringUtils;

public class TimeTickReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        // Ignores any broadcast whose action is not ACTION_TIME_TICK, which the system sends once
        // per minute.
        if (StringUtils.isEmpty(intent.getAction()) || !Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
            return;
        }
        if (context != null) {
            try {
                // The preference reads and writes and the analytics call run on a background
                // thread, not on the receiver's thread.
                ThreadHelper.runOnAsyncThread(new Runnable() {
                    @Override
                    public void run() {
                        long activeTimes = PreferenceStore.get(context).get("process_activie_times", 0L);
                        long currentUseTime = PreferenceStore.get(context).get("process_restart_interval", 0L);
                        // A gap of five minutes or more since the last recorded tick starts a new
                        // run. The counter is reset to 0 and then increments to 1.
                        if (System.currentTimeMillis() - currentUseTime >= 5 * 60 * 1000) {
                            activeTimes = 0;
                        }
                        activeTimes++;
                        // For example, with a stored count of 9 and a last tick one minute ago,
                        // the count becomes 10 and is logged and sent. The counts 11 to 19 are not
                        // sent.
                        if (activeTimes % 10 == 0) {
                            Logger.i("TimeTick", "存活时长为:" + activeTimes);
                            Analytics.get().sendAnalytics("P0_BgActive", activeTimes + "");
                        }

                        PreferenceStore.get(context).put("process_activie_times", activeTimes);
                        // Stamps this tick's time, which the next broadcast uses for its
                        // five-minute check.
                        PreferenceStore.get(context).put("process_restart_interval", System.currentTimeMillis());

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
