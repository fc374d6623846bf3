/*
 * Lets the user enter both parents' heights, pick the child's gender and a length unit, and shows
 * a predicted child height. A tap on go checks the inputs and shows a loading dialog. Only when
 * that dialog is dismissed does the fragment read the selected gender and the stored unit, ask the
 * presenter for the height and write it with two decimals. The unit comes from a shared dialog
 * that calls back into onSelected, which stores it for later calculations and updates all three
 * unit labels. Pressing Enter in the father field moves the keyboard to the mother field.
 */
package com.melvalia.babyheight.blood.calculator.ui.baby;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvalia.babyheight.blood.calculator.R;
import com.melvalia.babyheight.blood.calculator.analytics.Analytics;
import com.melvalia.babyheight.blood.calculator.base.BaseFragment;
import com.melvalia.babyheight.blood.calculator.base.Presenter;
import com.melvalia.babyheight.blood.calculator.dialog.CalculateLoadingDialog;
import com.melvalia.babyheight.blood.calculator.dialog.ChooseHeightUnitDialog;
import com.melvalia.babyheight.blood.calculator.ui.baby.bean.Gender;
import com.melvalia.babyheight.blood.calculator.ui.baby.bean.LengthUnit;
import com.melvalia.base.util.KeyboardUtils;
import com.melvalia.base.util.ScreenUtils;

import java.util.Locale;

public class CalculateBabyHeightFragment extends BaseFragment
    implements ChooseHeightUnitDialog.OnUnitSelectListener {

  @BindView(R.id.iv_header_bg)
  View mHeaderBg;
  @BindView(R.id.et_father_height)
  EditText mEtFatherHeight;
  @BindView(R.id.et_mother_height)
  EditText mEtMotherHeight;
  @BindView(R.id.tv_children_height)
  TextView mTvChildrenHeight;
  @BindView(R.id.tv_father_unit)
  TextView mTvFatherUnit;
  @BindView(R.id.tv_mother_unit)
  TextView mTvMotherUnit;
  @BindView(R.id.tv_children_unit)
  TextView mTvChildrenUnit;
  @BindView(R.id.tv_boy)
  View mTvBoy;
  @BindView(R.id.tv_girl)
  View mTvGirl;

  /**
   * Starts as LengthUnit.Cm and is replaced only in onSelected; calculate uses whichever unit is
   * current when the dialog is dismissed.
   */
  private LengthUnit unit = LengthUnit.Cm;
  private ChooseHeightUnitDialog unitDialog;
  private CalculateLoadingDialog loadingDialog;
  /**
   * Bound to the main looper so the delayed keyboard request runs on the UI thread.
   */
  private Handler handler = new Handler(Looper.getMainLooper());

  @Override
  protected Presenter createPresenter() {
    // Delegates to a separate factory method so a subclass can supply a different
    // ChildTraitPresenter.
    return createChildTraitPresenter();
  }

  protected ChildTraitPresenter createChildTraitPresenter() {
    return new ChildTraitPresenter();
  }

  @Override
  protected void initViews() {
    // Keeps the header at a 389:360 ratio to screen width using integer math: a width of 1080
    // gives 1080 * 389 / 360 = 1167.
    mHeaderBg.getLayoutParams().height = ScreenUtils.getScreenWidth(getContext()) * 389 / 360;
    // Boy starts selected, so exactly one gender view is selected before any click; calculate
    // picks Male only from this view's state.
    mTvBoy.setSelected(true);

    setupFatherHeightKey();
    updateUnits();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_calculate_baby_height;
  }

  @OnClick({R.id.ll_father_unit, R.id.ll_mother_unit})
  void onUnitClick(View v) {
    // One dialog is created lazily and reused for both unit rows; the isShowing check stops a
    // second show while it is open.
    if (unitDialog == null) {
      unitDialog = new ChooseHeightUnitDialog(v.getContext());
      unitDialog.setOnUnitSelectListener(this);
    }
    if (!unitDialog.isShowing()) unitDialog.show();

    // data statistics
    Analytics.get().sendAnalytics("Babyheight_lengthUnit");
  }

  @OnClick({R.id.tv_boy, R.id.tv_girl})
  void onGenderClick(View v) {
    // Selecting the clicked view and clearing the other keeps the two views mutually exclusive;
    // tapping the one already selected leaves the state unchanged.
    v.setSelected(true);
    switch (v.getId()) {
      case R.id.tv_boy:
        mTvGirl.setSelected(false);
        break;
      case R.id.tv_girl:
        mTvBoy.setSelected(false);
        break;
    }
  }

  @OnClick(R.id.tv_go)
  void go(View v) {
    // data statistics
    Analytics.get().sendAnalytics("Babyheight_Go");

    final String fatherHeight = mEtFatherHeight.getText().toString().trim();
    final String motherHeight = mEtMotherHeight.getText().toString().trim();

    if (TextUtils.isEmpty(fatherHeight)
        || TextUtils.isEmpty(motherHeight)
        || fatherHeight.startsWith(".")
        || motherHeight.startsWith(".")) {
      Toast.makeText(getContext(), getString(R.string.toast_please_input_correct_data), Toast.LENGTH_SHORT).show();
      return;
    }

    // The loading dialog is made once and reused; a tap while it is showing is ignored, along with
    // the values read for that tap.
    if (loadingDialog == null) {
      loadingDialog = new CalculateLoadingDialog(v.getContext());
    }
    if (!loadingDialog.isShowing()) {
      // The listener is reset before every show, so the heights captured by this tap are used; the
      // result appears only after the dialog is dismissed.
      loadingDialog.setOnDismissListener(dialog -> {
        calculate(fatherHeight, motherHeight, dialog);
      });
      loadingDialog.show();
    }
  }

  private void calculate(String fatherHeight, String motherHeight, DialogInterface dialog) {
    // Gender is read when the dialog is dismissed, not at the tap. The cast assumes the inherited
    // presenter is the ChildTraitPresenter made by createPresenter.
    float resultHeight = ((ChildTraitPresenter) presenter).calculateChildrenHeight(
        Float.valueOf(fatherHeight),
        Float.valueOf(motherHeight),
        mTvBoy.isSelected() ? Gender.Male : Gender.Female,
        unit);
    // Locale.US keeps a dot as the decimal separator whatever the device locale, so 172.456 shows
    // as 172.46.
    mTvChildrenHeight.setText(String.format(Locale.US, "%.2f", resultHeight));
  }

  @Override
  public void onSelected(LengthUnit selectedUnit) {
    // This method leaves the typed heights and the shown result as they are; the new unit applies
    // from the next calculation on.
    unit = selectedUnit;

    // All three labels share one string, so a unit text of cm gives (cm).
    String label = String.format("(%1$s)", selectedUnit.getUnit());
    mTvFatherUnit.setText(label);
    mTvMotherUnit.setText(label);
    mTvChildrenUnit.setText(label);

    updateUnits();

    // data statistics
    switch (selectedUnit) {
      case Cm:
        Analytics.get().sendAnalytics("Babyheight_lengthUnit_cm");
        break;
      case Meter:
        Analytics.get().sendAnalytics("Babyheight_lengthUnit_m");
        break;
      case In:
        Analytics.get().sendAnalytics("Babyheight_lengthUnit_in");
        break;
      case Ft:
        Analytics.get().sendAnalytics("Babyheight_lengthUnit_ft");
        break;
      case Yd:
        Analytics.get().sendAnalytics("Babyheight_lengthUnit_yd");
        break;
      case Ftm:
        Analytics.get().sendAnalytics("Babyheight_lengthUnit_ftm");
        break;
      case Chi:
        Analytics.get().sendAnalytics("Babyheight_lengthUnit_chi");
        break;
      default:
        break;
    }
  }

  private void setupFatherHeightKey() {
    mEtFatherHeight.setOnKeyListener((v, keyCode, event) -> onFatherHeightKey(v, keyCode, event));
  }

  private boolean onFatherHeightKey(View v, int keyCode, KeyEvent event) {
    // Checking ACTION_DOWN acts once per Enter press, since the key also delivers an ACTION_UP
    // event.
    if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
      mEtFatherHeight.clearFocus();
      // The mother field's keyboard is requested 100 ms later through the main-thread handler,
      // after clearFocus has already run.
      handler.postDelayed(() -> showMotherKeyboard(), 100);
    }
    // Returning false leaves the Enter event unconsumed, so the EditText's own handling still
    // runs.
    return false;
  }

  private void showMotherKeyboard() {
    KeyboardUtils.showKeyboard(mEtMotherHeight);
  }

  private void updateUnits() {

  }
}
