/*
 * Connects a CalculateBabyHeightFragment to its inflated layout. The constructor fills every view
 * field the fragment reads. It sends taps on the boy and girl views to onGenderClick, taps on
 * either unit row to onUnitClick and taps on the go view to go. It keeps its own references to the
 * five clickable views so that unbind, which may run only once, can detach their listeners after
 * nulling the fragment's fields.
 */
package com.melvalia.babyheight.blood.calculator.ui.baby;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvalia.babyheight.blood.calculator.R;

public class CalculateBabyHeightFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null state is what makes a second unbind throw.
   */
  private CalculateBabyHeightFragment target;

  private View viewTvBoy;

  private View viewTvGirl;

  /**
   * The unit rows are bound only to onUnitClick, so these references exist only for unbind.
   */
  private View viewLlFatherUnit;

  private View viewLlMotherUnit;

  private View viewTvGo;

  @UiThread
  public CalculateBabyHeightFragment_ViewBinding(final CalculateBabyHeightFragment target,
      View source) {
    this.target = target;

    View view;
    // Required lookups throw when an id is missing from source, so a layout lacking any of these
    // views fails at bind time.
    target.mHeaderBg = Utils.findRequiredView(source, R.id.iv_header_bg, "field 'mHeaderBg'");
    // findRequiredViewAsType also checks the view's class and fails with the given description if
    // it is not an EditText.
    target.mEtFatherHeight = Utils.findRequiredViewAsType(source, R.id.et_father_height, "field 'mEtFatherHeight'", EditText.class);
    target.mEtMotherHeight = Utils.findRequiredViewAsType(source, R.id.et_mother_height, "field 'mEtMotherHeight'", EditText.class);
    target.mTvChildrenHeight = Utils.findRequiredViewAsType(source, R.id.tv_children_height, "field 'mTvChildrenHeight'", TextView.class);
    target.mTvFatherUnit = Utils.findRequiredViewAsType(source, R.id.tv_father_unit, "field 'mTvFatherUnit'", TextView.class);
    target.mTvMotherUnit = Utils.findRequiredViewAsType(source, R.id.tv_mother_unit, "field 'mTvMotherUnit'", TextView.class);
    target.mTvChildrenUnit = Utils.findRequiredViewAsType(source, R.id.tv_children_unit, "field 'mTvChildrenUnit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_boy, "field 'mTvBoy' and method 'onGenderClick'");
    // tv_boy is stored in the fragment, where onGenderClick and calculate read its selection, and
    // also locally for unbind.
    target.mTvBoy = view;
    viewTvBoy = view;
    // The debouncing listener drops rapid repeat clicks, so one tap calls onGenderClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGenderClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_girl, "field 'mTvGirl' and method 'onGenderClick'");
    target.mTvGirl = view;
    viewTvGirl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGenderClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_father_unit, "method 'onUnitClick'");
    viewLlFatherUnit = view;
    // Both unit rows call the same onUnitClick, which shares one dialog between them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUnitClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mother_unit, "method 'onUnitClick'");
    viewLlMotherUnit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUnitClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go, "method 'go'");
    viewTvGo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.go(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CalculateBabyHeightFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the fragment keeps no references to the views after unbinding.
    target.mHeaderBg = null;
    target.mEtFatherHeight = null;
    target.mEtMotherHeight = null;
    target.mTvChildrenHeight = null;
    target.mTvFatherUnit = null;
    target.mTvMotherUnit = null;
    target.mTvChildrenUnit = null;
    target.mTvBoy = null;
    target.mTvGirl = null;

    // Removing the listeners releases the anonymous listener objects, which capture target, from
    // the views.
    viewTvBoy.setOnClickListener(null);
    viewTvBoy = null;
    viewTvGirl.setOnClickListener(null);
    viewTvGirl = null;
    viewLlFatherUnit.setOnClickListener(null);
    viewLlFatherUnit = null;
    viewLlMotherUnit.setOnClickListener(null);
    viewLlMotherUnit = null;
    viewTvGo.setOnClickListener(null);
    viewTvGo = null;
  }
}
