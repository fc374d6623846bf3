/*
 * Camera scan screen that limits scans by a count of remaining picture times and tops that count
 * up through rewarded video ads. If the rewarded ad is ready it plays at once. Otherwise it is
 * loaded behind a waiting dialog and shown as soon as it arrives, and dismissing that dialog
 * restarts the camera preview. Finishing a video adds the reward to the count. Closing the ad
 * spends one time on a waiting photo and schedules the next ad load. openResult passes the photo
 * and result to MathScanResultActivity.
 */
package com.melvalia.babyheight.blood.calculator.ui.calc.scan;

import android.content.DialogInterface;
import android.os.Bundle;

import com.ads.sdk.listener.AdListener;
import com.ads.sdk.presenter.AdManager;
import com.ads.sdk.result.AdInfo;
import com.melvalia.babyheight.blood.calculator.analytics.Analytics;
import com.melvalia.base.thread.ThreadUtils;
import com.melvalia.camerascan.dialog.WaitVideoDialog;
import com.melvalia.camerascan.scan_ui.BaseScanFragment;

public class MathScanFragment extends BaseScanFragment {

    private WaitVideoDialog progressDialog;

    /**
     * The position and permission flag travel in the arguments bundle, which initPreview reads
     * later; a null listener leaves flash state changes unobserved.
     */
    public static MathScanFragment newInstance(int position,
                                               boolean cameraPermitted, FlashListener listener) {
        Bundle args = new Bundle();
        MathScanFragment f = new MathScanFragment();
        args.putInt("fragment_position", position);
        args.putBoolean("camera_permission", cameraPermitted);
        f.setArguments(args);
        if (listener != null) {
            f.setOnFlashStateListener(listener);
        }
        return f;
    }

    @Override
    protected void initPreview() {
        Bundle argument = getArguments();
        // Without arguments the permission flag is unknown, so no preview starts.
        if (argument == null)
            return;

        boolean cameraPermitted = argument.getBoolean("camera_permission");
        if (cameraPermitted) {
            startPreview();
        }
    }

    @Override
    public void startPreview() {
        // The label shows how many times one video grants, for example "+3" when the reward is 3.
        if (rewardAdText != null) {
            rewardAdText.setText("+" + getRewardedPictureTimes());
        }

        super.startPreview();
    }

    @Override
    protected void prepareCapture() {
        if (activity == null)
            return;
    }

    @Override
    protected void tryRewardAd() {
        // Plays the video only if one is already loaded; otherwise the wait dialog covers the load
        // started next.
        if (AdManager.getInstance().isValidAd("17501_05392")) {
            showRewardAd();
        } else {
            loadRewardAd();
            showWaitDialog();
        }
    }

    @Override
    protected void logEvent(String event) {
        Analytics.get().sendAnalytics(event);
    }

    // Shows the waiting dialog while the rewarded video loads
    private void showWaitDialog() {
        // The dialog is created once and reused. Its dismiss listener is set again on each call,
        // replacing the previous one.
        if (progressDialog == null) {
            progressDialog = new WaitVideoDialog(getActivity());
        }
        // Any dismissal restarts the preview, including the one in onAdLoaded just before the
        // video plays.
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                startPreview();
            }
        });

        progressDialog.show();
    }

    @Override
    protected void loadAd() {

        if (activity == null)
            return;

        // Loads the same ad id that MathScanResultActivity.finish checks and shows, with no
        // listener attached.
        AdManager.getInstance().loadAd("17501_20463", "17501_20463", null, 3);
    }

    // Plays the rewarded video and grants extra scans once it completes
    private void showRewardAd() {

        AdManager.getInstance().showVideoAd("17501_05392", new AdListener() {
            @Override
            public void onAdClosed() {
                // A pending photo is processed only if a time is left: with 2 times it drops to 1,
                // the status refreshes and loading starts.
                if (photoData != null && getTakePictureTimes() > 0) {
                    int times = getTakePictureTimes();
                    setTakePictureTimes(times - 1);
                    refreshStatus();
                    startLoading();
                }

                // The next rewarded ad is requested one second later on the main thread, so it can
                // be ready for the next tryRewardAd.
                ThreadUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        loadRewardAd();
                    }
                }, 1000L);
            }

            @Override
            public void onRewardedVideoCompleted() {
                logEvent("MathScan_WatchVideoSuccess");
                // The reward is added, not assigned: 0 remaining plus a reward of 3 gives 3.
                int times = getTakePictureTimes();
                times = times + getRewardedPictureTimes();
                setTakePictureTimes(times);
                refreshStatus();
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

    }

    // Loads the rewarded video; plays it as soon as it is ready while the waiting dialog is shown
    @Override
    protected void loadRewardAd() {

        if (activity == null)
            return;

        AdManager adManager = AdManager.getInstance();

        adManager.loadAd("17501_05392",
                "17501_05392",
                new AdListener() {
                    @Override
                    public void onAdClosed() {

                    }

                    @Override
                    public void onRewardedVideoCompleted() {

                    }

                    @Override
                    public void onAdLoaded(AdInfo adInfo) {
                        // The video plays only while the user is still waiting; if the dialog was
                        // already closed, the loaded ad stays unused until the next tryRewardAd.
                        if (progressDialog != null
                                && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                            showRewardAd();
                        }
                    }

                    @Override
                    public void onAdError(String errorMsg) {
                        // A failed load turns the open dialog into its timed-out state instead of
                        // closing it.
                        if (progressDialog != null
                                && progressDialog.isShowing()) {
                            progressDialog.setTimeOut();
                        }
                    }

                    @Override
                    public void onAdImpression() {

                    }

                    @Override
                    public void onAdClicked() {

                    }
                }, 4);
    }

    @Override
    protected void openResult() {
        // The photo bytes are handed over through the static field, not the intent; goActivity
        // sets the same field again.
        MathScanResultActivity.bitmapData = photoData;
        MathScanResultActivity.goActivity(activity, photoData, result, frameHeight, frameWidth, 512);
        // Cleared so the result already handed off is not opened a second time.
        result = null;
    }
}
