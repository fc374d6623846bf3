/*
 * Builds a JSON text of free memory (availRam) and free storage in the app's files directory
 * (availRom), both in whole MB, for example {"availRam":1536,"availRom":20480}.
 */
package com.a.a.a.ads;

import android.app.ActivityManager;
import android.content.Context;
import android.os.StatFs;

import org.json.JSONObject;

/**
 * <p/>
 * 功能 : the device state that changes between records: free memory and free storage, in MB
 */
public class DynamicInfo {

    public static String getDynamicInfo(Context context) {
        JSONObject info = new JSONObject();
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null) {
                ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
                am.getMemoryInfo(memory);
                info.put("availRam", memory.availMem / (1024 * 1024));
            }
            info.put("availRom", new StatFs(context.getFilesDir().getPath()).getAvailableBytes() / (1024 * 1024));
        } catch (Exception e) {
            // Keys put before a failure stay, so the result can be {} or hold availRam alone.
            if (Logger.isEnabled()) e.printStackTrace();
        }
        return info.toString();
    }
}
