/*
 * Connects a CalculateBabyEyelidFragment to its inflated layout. The constructor looks up each
 * required view by id and stores it in the fragment's field. It sends clicks on the four parent
 * eyelid views to the fragment's onClick and clicks on the go view to go. It keeps its own
 * references to the five clickable views so that unbind, which may run only once, can detach their
 * listeners after nulling the fragment's fields.
 */
package com.melvalia.babyheight.blood.calculator.ui.baby;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.melvalia.babyheight.blood.calculator.R;

public class CalculateBabyEyelidFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment only until unbind; a null here marks the binding as cleared.
   */
  private CalculateBabyEyelidFragment target;

  /**
   * These references exist so unbind can still reach each clickable view after the fragment's
   * fields are nulled.
   */
  private View viewTvFatherSingle;

  private View viewTvFatherDouble;

  private View viewTvMotherSingle;

  private View viewTvMotherDouble;

  private View viewTvGo;

  @UiThread
  public CalculateBabyEyelidFragment_ViewBinding(final CalculateBabyEyelidFragment target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is absent from source, so a layout missing any of
    // these views fails here rather than leaving a null field.
    target.mHeaderBg = Utils.findRequiredView(source, R.id.iv_header_bg, "field 'mHeaderBg'");
    view = Utils.findRequiredView(source, R.id.tv_father_single, "field 'mTvFatherSingle' and method 'onClick'");
    // castView checks that the found view is a TextView before assigning it, and fails with the
    // given description if it is not.
    target.mTvFatherSingle = Utils.castView(view, R.id.tv_father_single, "field 'mTvFatherSingle'", TextView.class);
    viewTvFatherSingle = view;
    // The debouncing listener drops rapid repeat clicks, so one quick double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_father_double, "field 'mTvFatherDouble' and method 'onClick'");
    target.mTvFatherDouble = Utils.castView(view, R.id.tv_father_double, "field 'mTvFatherDouble'", TextView.class);
    viewTvFatherDouble = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mother_single, "field 'mTvMotherSingle' and method 'onClick'");
    target.mTvMotherSingle = Utils.castView(view, R.id.tv_mother_single, "field 'mTvMotherSingle'", TextView.class);
    viewTvMotherSingle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mother_double, "field 'mTvMotherDouble' and method 'onClick'");
    target.mTvMotherDouble = Utils.castView(view, R.id.tv_mother_double, "field 'mTvMotherDouble'", TextView.class);
    viewTvMotherDouble = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The animation view is only assigned to a field and gets no listener, so unbind only nulls
    // it.
    target.mLavEyelid = Utils.findRequiredViewAsType(source, R.id.lav_eyelid, "field 'mLavEyelid'", LottieAnimationView.class);
    // tv_go is bound only to a method, so it has no fragment field, only the local reference kept
    // for unbind.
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
    CalculateBabyEyelidFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderBg = null;
    target.mTvFatherSingle = null;
    target.mTvFatherDouble = null;
    target.mTvMotherSingle = null;
    target.mTvMotherDouble = null;
    target.mLavEyelid = null;

    // Removing the listeners releases the anonymous listener objects, which capture the fragment,
    // from the views.
    viewTvFatherSingle.setOnClickListener(null);
    viewTvFatherSingle = null;
    viewTvFatherDouble.setOnClickListener(null);
    viewTvFatherDouble = null;
    viewTvMotherSingle.setOnClickListener(null);
    viewTvMotherSingle = null;
    viewTvMotherDouble.setOnClickListener(null);
    viewTvMotherDouble = null;
    viewTvGo.setOnClickListener(null);
    viewTvGo = null;
  }
}
