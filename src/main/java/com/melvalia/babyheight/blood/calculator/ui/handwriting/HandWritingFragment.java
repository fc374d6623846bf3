/*
 * Lets the user draw a formula by hand, uploads the drawing for recognition and opens the result
 * page, within a stored upload count that watching a rewarded video raises. Pressing equal checks
 * the network and the stroke count and keeps the drawing in pendingBitmap. It then either uploads
 * the drawing at once behind a waiting dialog or, when no uploads remain, starts the reward ad
 * path, whose close callback uploads the kept drawing. The recognition callbacks, the dialog
 * timeout and the ad callbacks all share pendingBitmap, recognizeTask and equalDialog. Short
 * messages go to a hint view that a main-looper handler hides after 2000 ms.
 */
package com.melvalia.babyheight.blood.calculator.ui.handwriting;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ads.sdk.AdChecker;
import com.ads.sdk.listener.AdListener;
import com.ads.sdk.presenter.AdManager;
import com.ads.sdk.result.AdInfo;
import com.melvalia.babyheight.blood.calculator.R;
import com.melvalia.babyheight.blood.calculator.analytics.Analytics;
import com.melvalia.babyheight.blood.calculator.base.BaseFragment;
import com.melvalia.babyheight.blood.calculator.base.Presenter;
import com.melvalia.babyheight.blood.calculator.ui.main.MainActivity;
import com.melvalia.babyheight.blood.calculator.view.HandWritingView;
import com.melvalia.base.prefs.PreferenceStore;
import com.melvalia.base.thread.ThreadUtils;
import com.melvalia.base.util.ClickUtil;
import com.melvalia.base.util.Logger;
import com.melvalia.base.util.NetworkUtil;
import com.melvalia.camerascan.dialog.WaitVideoDialog;
import com.melvalia.camerascan.network.RecognitionTask;

import evaluator.model.CalculateResult;

import java.util.Objects;

public class HandWritingFragment extends BaseFragment implements HandWritingEqualDialog.OnEqualDialogListener
        ,HandWritingView.DrawListener{

    private static final String TAG = "HandWritingFragment";
    @BindView(R.id.handwriting)
    HandWritingView mHandWritingView;
    @BindView(R.id.iv_equal)
    View          mIvEqual;
    @BindView(R.id.tv_hint)
    TextView      mTvHint;
    @BindView(R.id.tv_reward_ad)
    TextView mTvRewardAd;
    @BindView(R.id.tv_equal_count)
    TextView mTvEqualCount;

    /**
     * Bound to the main looper in the constructor, so the delayed hideHint runs on the UI thread.
     */
    private Handler               mainHandler;
    private RecognitionTask       recognizeTask;
    private HandWritingEqualDialog equalDialog;
    private WaitVideoDialog rewardDialog;
    /**
     * The drawing waiting for upload: equal sets it, and uploadBitmap and its success callback
     * read it. It returns to null when recognition succeeds, fails or times out, and stays set
     * after a reward video that brought no uploads.
     */
    private Bitmap                pendingBitmap;

    public HandWritingFragment() {
        mainHandler = new Handler(Looper.getMainLooper());
    }



    @Override
    protected void initViews() {
        //因为有toolbar，所以要设置位置，不显示在toolbar
        Toolbar toolbar = Objects.requireNonNull(getActivity()).findViewById(R.id.toolbar);
        if (toolbar != null) {
            // post defers the measurement until the toolbar has been laid out, since getBottom
            // reads 0 before layout.
            toolbar.post(()-> positionBelowToolbar(toolbar));
        }
        mHandWritingView.setOnDrawListener(this);

        // The reward label shows how many uploads one video grants, read from preferences with a
        // default of 1.
        mTvRewardAd.setText(String.valueOf(getRewardedPictureTimes()));
        // Shows the remaining uploads, then starts loading a rewarded ad early so a later request
        // can show it without waiting.
        updateEqualCount();

        //预加载广告
        loadRewardAd();
    }

    /**
     * Pushes the drawing area below the toolbar by setting its top margin to the toolbar's bottom
     * edge; the cast requires the view's layout params to be RelativeLayout params.
     */
    private void positionBelowToolbar(Toolbar toolbar) {
        int toolbarBottom = toolbar.getBottom();
        Logger.d(TAG,"toolbar bottom: " + toolbarBottom);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mHandWritingView.getLayoutParams();
        layoutParams.topMargin = toolbarBottom;
        mHandWritingView.setLayoutParams(layoutParams);
    }

    @OnClick(R.id.iv_equal)
    void equal(View view) {
        //防止快速重复点击
        if (ClickUtil.getInstance().isFastDoubleClick(view)) {
            return;
        }

        if (!NetworkUtil.isConnected()) {
            showHint(getResources().getString(R.string.no_network));
            return;
        }

        Analytics.get().sendAnalytics("Handrite_upload");

        // At least 3 strokes are required; with only 2, the user sees a hint and nothing is
        // uploaded or counted.
        if (mHandWritingView.getCurrentPaths().size() < 3) {
            showHint(getResources().getString(R.string.not_enough_strokes));
            return;
        }

        pendingBitmap = mHandWritingView.getBitmap();
        Logger.d(TAG, "mBitmap =" + pendingBitmap);
        if (pendingBitmap != null) {
            // When the stored count is 0 or below, the drawing stays in pendingBitmap and the
            // reward path runs; the video's close callback uploads it only if the count has risen
            // above 0 by then.
            if (getTakePictureTimes() < 1) {
                tryRewardAd();
            } else {
                uploadBitmap();
                if (equalDialog == null) {
                    equalDialog = new HandWritingEqualDialog(getContext());
                    equalDialog.setOnEqualDialogListener(this);
                }
                // The equal view is disabled while the dialog shows and re-enabled when it is
                // dismissed; the listener is set again on each press so it refers to the view of
                // the current click.
                equalDialog.setOnDismissListener(dialog -> view.setEnabled(true));
                equalDialog.show();
                view.setEnabled(false);
            }
        }
    }

    @Override
    public void onEqualConfirm(CalculateResult result) {
        HandWritingResultActivity.start(getContext(),result);
        mHandWritingView.clear();
    }

    @Override
    public void timeout() {
        // This is called when the dialog stops waiting. It stops the recognition still in flight
        // and drops its drawing, so a later reward video does not upload it.
        if(recognizeTask != null && !recognizeTask.isCancelled()) {
            recognizeTask.cancel(true);
        }
        pendingBitmap = null;
        showHint(getResources().getString(R.string.network_failed));
    }

    @Override
    public void drawFinish() {
        ((MainActivity)Objects.requireNonNull(getActivity())).setHandwritingButtonsEnabled();
    }

    @OnClick(R.id.tv_reward_ad)
    void loadAd(View view) {
        //防止快速重复点击
        if (ClickUtil.getInstance().isFastDoubleClick(view)) {
            return;
        }
        tryRewardAd();
    }

    /**
     * Wraps pendingBitmap in a ScanRequest, runs recognition, and keeps the task in recognizeTask
     * so timeout can cancel it.
     */
    protected void uploadBitmap() {
        RecognitionTask.ScanRequest scanRequest = new RecognitionTask.ScanRequest(pendingBitmap);
        recognizeTask = new RecognitionTask(new RecognitionTask.ResultCallback() {
            @Override
            public void onError(String error) {
                Logger.i(TAG, "上传bitmap onError：" + error);
                if (equalDialog != null && equalDialog.isShowing()) {
                    equalDialog.dismiss();
                }
                pendingBitmap = null;
                showHint(error);
            }

            @Override
            public void onSuccess(CalculateResult result) {
                Logger.i(TAG, "上传bitmap onSuccess:" + result.toString());
                // An empty formula means nothing was recognised, so the dialog closes and a hint
                // shows; the count below is still lowered for this response.
                if (TextUtils.isEmpty(result.getScanFormula())) {
                    if (equalDialog != null && equalDialog.isShowing()) {
                        equalDialog.dismiss();
                    }
                    showHint(getResources().getString(R.string.cannot_recognition));
                } else {
                    // A copy of the drawing goes into the result page's static field for display
                    // beside the answer, the open dialog shows the result, and the result is saved
                    // to the history.
                    HandWritingResultActivity.resultBitmap = Bitmap.createBitmap(pendingBitmap);
                    if (equalDialog != null && equalDialog.isShowing()) {
                        equalDialog.showResult(result);
                    }
                    HandWritingHistory.getInstance().saveResult(result);
                }
                pendingBitmap = null;
                // Each successful response lowers the stored count by one, for example from 3 to
                // 2, and the label is refreshed; onError leaves the count unchanged.
                setTakePictureTimes(getTakePictureTimes()-1);
                updateEqualCount();
            }
        }, getContext());
        recognizeTask.execute(scanRequest);
    }

    /**
     * Undo, redo, clear and the two state queries below pass straight to the drawing view.
     */
    public void rollBack() {
        mHandWritingView.revokeByOneStep();
    }

    public void forward() {
        mHandWritingView.forwardByOneStep();
    }

    public void clear() {
        mHandWritingView.clear();
    }

    public boolean isEmpty() {
        return mHandWritingView.isEmpty();
    }

    public boolean canForward() {
        return mHandWritingView.canForward();
    }

    private void showHint(@NonNull String msg) {
        if (mTvHint.getVisibility() == View.GONE) {
            mTvHint.setVisibility(View.VISIBLE);
        }
        mTvHint.setText(msg);
        // The hint hides itself 2000 ms after the latest call.
        mainHandler.removeCallbacksAndMessages(null);
        mainHandler.postDelayed(()->hideHint(),2000);
    }

    private void hideHint() {
        if (mTvHint.getVisibility() == View.VISIBLE) {
            mTvHint.setVisibility(View.GONE);
        }
    }

    /**
     * Both counts live in PreferenceStore and default to 1 when never written, which gives one
     * upload before any video is needed.
     */
    protected int getRewardedPictureTimes() {
        return PreferenceStore.get(getActivity()).get("rewarded_picture_times", 1);
    }

    protected int getTakePictureTimes() {
        return PreferenceStore.get(getActivity()).get("take_picture_times", 1);
    }

    protected void setTakePictureTimes(int value) {
        PreferenceStore.get(getActivity()).put("take_picture_times", value);
    }

    /**
     * The reward label shows only while fewer than 10 uploads remain; at 10 or more it is hidden.
     */
    protected void updateEqualCount() {
        int times = getTakePictureTimes();
        mTvEqualCount.setText(String.valueOf(times));
        mTvRewardAd.setVisibility(times < 10 ? View.VISIBLE:View.GONE);
    }

    private void tryRewardAd() {
        // When AdChecker refuses the load, the user only gets the no-network hint.
        if(!AdChecker.canLoad("17501_05392")) {
            showHint(getResources().getString(R.string.no_network));
            return;
        }

        // A ready ad plays at once; otherwise a wait dialog opens and a load starts, and its
        // callback plays the ad only if that dialog is still open.
        if (AdManager.getInstance().isValidAd("17501_05392")) {
            showRewardAd();
        } else {
            if (rewardDialog == null) {
                rewardDialog = new WaitVideoDialog(getActivity());
            }
            rewardDialog.show();
            loadRewardAd();
        }
    }

    private void loadRewardAd(){
        // The callbacks act only while the wait dialog is showing: a loaded ad closes the dialog
        // and plays, and an error puts the dialog into its timeout state. A preload with no dialog
        // open just leaves the ad ready.
        AdManager.getInstance().loadAd("17501_05392", "17501_05392", new AdListener() {
            @Override
            public void onAdLoaded(AdInfo adInfo) {
                if (rewardDialog != null && rewardDialog.isShowing()) {
                    rewardDialog.dismiss();
                    showRewardAd();
                }
            }

            @Override
            public void onAdError(String msg) {
                if (rewardDialog != null && rewardDialog.isShowing()) {
                    rewardDialog.setTimeOut();
                }
            }

            @Override
            public void onAdImpression() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onRewardedVideoCompleted() {
            }

            @Override
            public void onAdClosed() {
            }
        }, 4);
    }

    private void showRewardAd(){
        AdManager.getInstance().showVideoAd("17501_05392", new AdListener() {
            @Override
            public void onAdLoaded(AdInfo adInfo) {
            }

            @Override
            public void onAdError(String msg) {
            }

            @Override
            public void onAdImpression() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onRewardedVideoCompleted() {
                // A finished video adds the reward size to the count, so 0 plus a reward of 1
                // gives 1.
                setTakePictureTimes(getTakePictureTimes() + getRewardedPictureTimes());
            }

            @Override
            public void onAdClosed() {
                // The waiting drawing is uploaded, with the equal dialog, only if the count is now
                // above 0; a video closed before it completes adds nothing, so the drawing stays
                // pending.
                if (pendingBitmap != null && getTakePictureTimes() > 0) {
                    uploadBitmap();
                    if (equalDialog == null) {
                        equalDialog = new HandWritingEqualDialog(getContext());
                        equalDialog.setOnEqualDialogListener(HandWritingFragment.this);
                    }
                    equalDialog.show();
                }

                updateEqualCount();

                // Starts the next ad load 1000 ms later on the main thread so a video is ready for
                // the next request.
                ThreadUtils.runOnMainThread(()->loadRewardAd(),1000);
            }
        });
    }

    @Override
    public void onDestroy() {
        // A pending hide would run after the views are unbound.
        mainHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected Presenter createPresenter() {
        // No presenter: this screen handles drawing, uploads and ads itself.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_handwriting;
    }
}
