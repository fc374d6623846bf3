/*
 * Decides whether to show the rating dialog for one trigger type, and records state in
 * PreferenceStore. The dialog is shown only if ratings were never submitted, fewer than three
 * rating dialogs have been shown, more than two hours have passed since the last one, and this
 * type has not been shown before. When it is shown, the show count, the timestamp and a per-type
 * flag are saved, and the dialog is returned. In every other case the method returns null.
 */
package com.melvalia.babyheight.blood.calculator.dialog;

import android.content.Context;

import com.melvalia.babyheight.blood.calculator.feedback.RatingDialog;
import com.melvalia.babyheight.blood.calculator.startup.AppLaunchHelper;
import com.melvalia.babyheight.blood.calculator.ui.main.MainActivity;
import com.melvalia.base.prefs.PreferenceStore;

public class RateDialogHelper {

    public static RatingDialog showRateDialog(Context context, String rateType, RatingDialog.RatingNextListener listener) {
        //如果已经提交过评星，则不在弹出
        boolean clickRatingSubmit = PreferenceStore.get(context).get("click_rating_submit", false);
        if (!clickRatingSubmit) {
            int ratingCount = PreferenceStore.get(context).get("rating_us_count", 0);
            //每个弹窗只弹出一次，如果次数小于3，且刚好是第一次弹出
            if (ratingCount < 3 && isRateDialogDue(context) && !PreferenceStore.get(context).get(rateType, false)) {
                // Types "4" and "6" skip saving the install-day count.
                if (!"4".equals(rateType) && !"6".equals(rateType)) {
                    //记录当前的安装天数
                    long save_history_day = AppLaunchHelper.getAppInstallDays(context);
                    PreferenceStore.get(context).put("first_save_history",save_history_day);
                }
                RatingDialog ratingDialog = new RatingDialog(context).builder();
                ratingDialog.setRateType(rateType);
                ratingDialog.setOnRatingClickListener(listener);
                ratingDialog.show();

                // These three writes set the limits used on the next call: the total count is
                // capped at three, the two-hour gap runs from now, and this type is blocked from
                // showing again.
                PreferenceStore.get(context).put("rating_us_count", ratingCount + 1);
                //设置该弹窗距下次轮训的时间间隔
                PreferenceStore.get(context).put("show_rate_dialog_time", System.currentTimeMillis());
                PreferenceStore.get(context).put(rateType, true);
                return ratingDialog;
            } else if(!isRateDialogDue(context)){
                if("6".equals(rateType)){
                    int scanResultSuccess = PreferenceStore.get(context).get("scan_result_success", 0);
                    PreferenceStore.get(context).put("scan_result_success", scanResultSuccess -1);
                } else if("4".equals(rateType)){
                    MainActivity.expressionSaveCount--;
                }
            }
        }

        return null;
    }

    //距上次弹出超过两个小时，才可弹出评星弹窗
    private static boolean isRateDialogDue(Context context) {
        long timeRecord = PreferenceStore.get(context).get("show_rate_dialog_time", 0L);
        // 7,200,000 ms is two hours, and the comparison is strict. If the last show was at time T,
        // then T + 7,200,000 is not due and T + 7,200,001 is due. With no stored time, the default
        // of 0 makes it due at once.
        return System.currentTimeMillis() - timeRecord > 7200000L;
    }
}
