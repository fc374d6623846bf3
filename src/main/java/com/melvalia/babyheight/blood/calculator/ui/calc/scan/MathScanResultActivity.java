/*
 * Shows a scan result and counts how many results have been shown in preferences. A broadcast
 * receiver registered at startup closes the screen on a broadcast action, and onDestroy removes
 * it. finish shows a ready interstitial before closing and otherwise closes directly. Either way
 * it returns RESULT_OK to the scan screen.
 */
package com.melvalia.babyheight.blood.calculator.ui.calc.scan;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.ads.sdk.listener.AdListener;
import com.ads.sdk.presenter.AdManager;
import com.ads.sdk.result.AdInfo;
import com.melvalia.base.prefs.PreferenceStore;
import com.melvalia.camerascan.ScanResultActivity;

import evaluator.model.CalculateResult;

/**
 * description :  结果展示界面
 */
public class MathScanResultActivity extends ScanResultActivity {

    /**
     * Non-null only while registered; onDestroy relies on that to unregister exactly once.
     */
    private CloseBroadcastReceiver closeReceiver;

    /**
     * The photo bytes are not put in the intent; they go to the static field bitmapData instead.
     * Note that the height and width arguments arrive in that order but are stored under their own
     * keys.
     */
    public static void goActivity(Activity act, byte[] data, CalculateResult result, int picHeight, int picWidth, int requestCode) {
        bitmapData = data;
        Intent intent = new Intent(act, MathScanResultActivity.class);
        intent.putExtra("calculate_result", result);
        intent.putExtra("bitmap_width", picWidth);
        intent.putExtra("bitmap_height", picHeight);
        act.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The counter starts from 0 when absent and grows by one on each call, so a stored 4
        // becomes 5.
        int value = PreferenceStore.get(this).get("scan_result_success", 0);
        PreferenceStore.get(this).put("scan_result_success", value + 1);

        // Registered here and removed in onDestroy, so the receiver lives as long as this screen.
        this.registerCloseReceiver();
    }

    @Override
    public void finish() {
        // Show the interstitial first if one is ready; closing it finishes the screen without
        // looking for another one
        if (AdManager.getInstance().isValidAd("17501_20463")) {
            // Only onAdClosed finishes the screen; the other callbacks take no action.
            AdManager.getInstance().showInterstitalAd("17501_20463",
                    new AdListener() {
                        @Override
                        public void onAdClosed() {
                            setResult(RESULT_OK);
                            MathScanResultActivity.super.finish();
                        }

                        @Override
                        public void onRewardedVideoCompleted() {

                        }

                        @Override
                        public void onAdLoaded(AdInfo adInfo) {

                        }

                        @Override
                        public void onAdError(String errorMsg) {

                        }

                        @Override
                        public void onAdImpression() {

                        }

                        @Override
                        public void onAdClicked() {

                        }
                    });
        } else {
            // Same result code as the ad path, so the caller sees no difference.
            setResult(RESULT_OK);
            super.finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The null check skips unregistering when registration never happened, and nulling the
        // field stops a second unregister.
        if (closeReceiver != null) {
            this.unregisterReceiver(closeReceiver);
            closeReceiver = null;
        }

        super.onDestroy();
    }

    protected void registerCloseReceiver() {
        // Guards against registering twice, which would make one broadcast call finish twice.
        if (closeReceiver == null) {
            closeReceiver = new CloseBroadcastReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("action_close_all_activitys_except_main");
            registerReceiver(closeReceiver, filter);
        }
    }

    public class CloseBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Goes through the overridden finish, so a ready interstitial may still appear before
            // closing.
            finish();
        }

    }
}
