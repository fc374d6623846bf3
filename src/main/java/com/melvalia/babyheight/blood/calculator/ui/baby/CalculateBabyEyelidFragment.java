/*
 * Lets the user mark each parent's eyelids as single or double fold and shows the child's likely
 * result as a Lottie animation. Two fields hold the choices, and four toggle TextViews mirror them
 * with one selected per parent. Tapping go pauses the animation and shows a loading dialog. When
 * that dialog is dismissed, the presenter computes probabilities from the two choices, the first
 * entry's percent picks an animation, and a main-thread handler resumes playback 100 ms later.
 * onDestroy drops any pending resume.
 */
package com.melvalia.babyheight.blood.calculator.ui.baby;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.melvalia.babyheight.blood.calculator.R;
import com.melvalia.babyheight.blood.calculator.analytics.Analytics;
import com.melvalia.babyheight.blood.calculator.base.BaseFragment;
import com.melvalia.babyheight.blood.calculator.base.Presenter;
import com.melvalia.babyheight.blood.calculator.dialog.CalculateLoadingDialog;
import com.melvalia.babyheight.blood.calculator.ui.baby.bean.EyelidProbability;
import com.melvalia.babyheight.blood.calculator.ui.baby.bean.EyelidType;
import com.melvalia.base.util.ScreenUtils;

import java.util.List;

public class CalculateBabyEyelidFragment extends BaseFragment {
    /**
     * The selected option per parent; these two values are what calculateAndShowResult passes to
     * the presenter.
     */
    private EyelidType fatherEyelidFold = EyelidType.SingleFold;
    private EyelidType motherEyelidFold = EyelidType.SingleFold;
    private CalculateLoadingDialog loadingDialog;

    @BindView(R.id.iv_header_bg)
    View mHeaderBg;

    @BindView(R.id.tv_father_double)
    TextView mTvFatherDouble;
    @BindView(R.id.tv_mother_single)
    TextView mTvMotherSingle;
    @BindView(R.id.tv_father_single)
    TextView mTvFatherSingle;
    @BindView(R.id.tv_mother_double)
    TextView mTvMotherDouble;
    @BindView(R.id.lav_eyelid)
    LottieAnimationView mLavEyelid;
    /**
     * Bound to the main looper, so the delayed resume runs on the UI thread that owns the
     * animation view.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected Presenter createPresenter() {
        return createChildTraitPresenter();
    }

    protected ChildTraitPresenter createChildTraitPresenter() {
        return new ChildTraitPresenter();
    }

    /**
     * Sizes the header, e.g. 1080 * 388 / 360 = 1164 px on a 1080 px wide screen. It also
     * preselects the single-fold buttons to match the default field values.
     */
    @Override
    protected void initViews() {
        // keep the header image at its 360:388 aspect ratio
        mHeaderBg.getLayoutParams().height = ScreenUtils.getScreenWidth(getContext()) * 388 / 360;
        mTvFatherSingle.setSelected(true);
        mTvMotherSingle.setSelected(true);
    }

    @OnClick({R.id.tv_father_double,
            R.id.tv_father_single,
            R.id.tv_mother_double,
            R.id.tv_mother_single})

    void onClick(View view) {
        // The tapped button is selected and only its partner for the same parent is cleared, so
        // each parent keeps exactly one selected option and the other parent's buttons are
        // untouched.
        view.setSelected(true);
        switch (view.getId()) {
            case R.id.tv_father_double:
                fatherEyelidFold = EyelidType.DoubleFold;
                mTvFatherSingle.setSelected(false);

                // Each choice also sends its own analytics event.
                Analytics.get().sendAnalytics("Eyelid_dad_double");
                break;
            case R.id.tv_father_single:
                fatherEyelidFold = EyelidType.SingleFold;
                mTvFatherDouble.setSelected(false);

                Analytics.get().sendAnalytics("Eyelid_dad_single");
                break;
            case R.id.tv_mother_double:
                motherEyelidFold = EyelidType.DoubleFold;
                mTvMotherSingle.setSelected(false);

                Analytics.get().sendAnalytics("Eyelid_mom_double");
                break;
            case R.id.tv_mother_single:
                motherEyelidFold = EyelidType.SingleFold;
                mTvMotherDouble.setSelected(false);

                Analytics.get().sendAnalytics("Eyelid_mom_single");
                break;
        }
    }

    @OnClick(R.id.tv_go)
    void go(View view) {
        if (loadingDialog == null) {
            loadingDialog = new CalculateLoadingDialog(view.getContext());
        }
        if (!loadingDialog.isShowing()) {
            // Pausing holds the current animation frozen while the loading dialog runs.
            mLavEyelid.pauseAnimation();
            // The result is computed only after the dialog is dismissed.
            loadingDialog.setOnDismissListener(dialog -> onLoadingDismissed(dialog));
            loadingDialog.show();
        }

        Analytics.get().sendAnalytics("Eyelid_Go");
    }

    private void onLoadingDismissed(DialogInterface dialog) {
        calculateAndShowResult();
    }

    private void calculateAndShowResult() {
        // Only the first entry's percent is used; a null or empty list leaves it at 0.
        List<EyelidProbability> eyelidProbabilities = ((ChildTraitPresenter) presenter).calculateChildrenEyelid(fatherEyelidFold, motherEyelidFold);
        int percent = 0;
        if (eyelidProbabilities != null && eyelidProbabilities.size() > 0) {
            percent = eyelidProbabilities.get(0).getPercent();
        }
        // Only 75, 92 and 100 have animations; any other percent, including 0, keeps the current
        // animation.
        switch (percent) {
            case 75:
                // The image folder is set before the animation json, so the composition's images
                // are read from the matching folder.
                mLavEyelid.setImageAssetsFolder("eyelid_result_75");
                mLavEyelid.setAnimation("eyelid_result_75.json");
                break;
            case 92:
                mLavEyelid.setImageAssetsFolder("eyelid_result_92");
                mLavEyelid.setAnimation("eyelid_result_92.json");
                break;
            case 100:
                mLavEyelid.setImageAssetsFolder("eyelid_result_100");
                mLavEyelid.setAnimation("eyelid_result_100.json");
                break;
            default:
                break;
        }

        // The resume is posted 100 ms later rather than called directly; if no new animation was
        // loaded, it resumes the paused one.
        handler.postDelayed(() -> resumeLottieAnimation(), 100);
    }

    private void resumeLottieAnimation() {
        mLavEyelid.resumeAnimation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Removing all callbacks cancels a pending resume, so it cannot touch the animation view
        // after the fragment is gone.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_calculate_baby_eyelid;
    }
}
