/*
 * Lets the user pick the father's and mother's blood types and then shows the child's possible
 * types. Each name field opens one shared choice dialog. Tapping go shows a loading dialog, and
 * only when it is dismissed are the two field texts turned into BloodType values and passed to the
 * presenter. If any result comes back, it is handed to CalculateBabyBloodResultActivity.
 */
package com.melvalia.babyheight.blood.calculator.ui.baby;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvalia.babyheight.blood.calculator.R;
import com.melvalia.babyheight.blood.calculator.analytics.Analytics;
import com.melvalia.babyheight.blood.calculator.base.BaseFragment;
import com.melvalia.babyheight.blood.calculator.base.Presenter;
import com.melvalia.babyheight.blood.calculator.dialog.CalculateLoadingDialog;
import com.melvalia.babyheight.blood.calculator.dialog.ChooseBloodTypeDialog;
import com.melvalia.babyheight.blood.calculator.ui.baby.bean.BloodType;
import com.melvalia.babyheight.blood.calculator.ui.baby.bean.BloodTypeProbability;
import com.melvalia.base.util.ScreenUtils;

import java.util.ArrayList;

public class CalculateBabyBloodFragment extends BaseFragment {
    private ChooseBloodTypeDialog bloodTypeDialog;
    private CalculateLoadingDialog loadingDialog;

    @BindView(R.id.iv_header_bg)
    View mHeaderBg;

    @BindView(R.id.tv_father_blood)
    TextView mTvFatherBlood;

    @BindView(R.id.tv_mother_blood)
    TextView mTvMotherBlood;

    @Override
    protected Presenter createPresenter() {
        return createChildTraitPresenter();
    }

    protected ChildTraitPresenter createChildTraitPresenter() {
        return new ChildTraitPresenter();
    }

    /**
     * For a 1080 px wide screen the height becomes 1080 * 457 / 360 = 1371; multiplying before
     * dividing avoids losing precision to integer division.
     */
    @Override
    protected void initViews() {
        // keep the header image at its 360:457 aspect ratio
        mHeaderBg.getLayoutParams().height = ScreenUtils.getScreenWidth(getContext()) * 457 / 360;
    }

    @OnClick({R.id.tv_father_blood, R.id.tv_mother_blood})
    void onClick(TextView view) {
        // One dialog is created lazily and reused for both parents, with the tapped TextView given
        // to it before each show.
        if (bloodTypeDialog == null) {
            bloodTypeDialog = new ChooseBloodTypeDialog(view.getContext());
        }
        // While the dialog is up, further taps are ignored, so its current target is not swapped
        // in the middle of a choice.
        if (!bloodTypeDialog.isShowing()) {
            bloodTypeDialog.setBloodType(view.getText().toString());
            bloodTypeDialog.setBindView(view);
            bloodTypeDialog.show();
        }
    }

    @OnClick(R.id.tv_go)
    void go(View view) {
        if (loadingDialog == null) {
            loadingDialog = new CalculateLoadingDialog(view.getContext());
        }
        if (!loadingDialog.isShowing()) {
            // The calculation is deferred to dismissal, so the result screen opens after the
            // loading dialog closes; the listener is set again on each show.
            loadingDialog.setOnDismissListener(dialog -> onLoadingDismissed(dialog));
            loadingDialog.show();
        }

        // Sent on every go tap, even when the dialog was already showing.
        Analytics.get().sendAnalytics("Blood_Go");
    }

    private void onLoadingDismissed(DialogInterface dialog) {
        calculateAndShowResult();
    }

    private void calculateAndShowResult() {
        String fatherBlood = mTvFatherBlood.getText().toString();
        String motherBlood = mTvMotherBlood.getText().toString();
        // Each field's text must equal a BloodType constant name such as AB, or valueOf throws.
        // The presenter's result must be an ArrayList for the cast, and presenter must be the
        // ChildTraitPresenter built in createPresenter.
        ArrayList<BloodTypeProbability> list = (ArrayList<BloodTypeProbability>) ((ChildTraitPresenter) presenter).calculateChildrenBlood(BloodType.valueOf(fatherBlood), BloodType.valueOf(motherBlood));
        // A null or empty result opens nothing.
        if (list != null && list.size() > 0) {
            CalculateBabyBloodResultActivity.start(getContext(), list);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_calculate_baby_blood;
    }
}
