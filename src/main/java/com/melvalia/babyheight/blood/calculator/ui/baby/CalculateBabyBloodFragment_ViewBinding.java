/*
 * Binds CalculateBabyBloodFragment to a given root view. It stores the header view and both
 * blood-type TextViews, wiring the TextViews to onClick and the go button to go. Unlike the
 * activity bindings there is no one-argument constructor, so the caller supplies the fragment's
 * inflated view. unbind clears the fragment fields and the listeners, and may run once.
 */
package com.melvalia.babyheight.blood.calculator.ui.baby;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvalia.babyheight.blood.calculator.R;

public class CalculateBabyBloodFragment_ViewBinding implements Unbinder {
  private CalculateBabyBloodFragment target;

  private View fatherBloodView;
  private View motherBloodView;
  private View goView;

  @UiThread
  public CalculateBabyBloodFragment_ViewBinding(CalculateBabyBloodFragment target, View source) {
    this.target = target;

    target.mHeaderBg = Utils.findRequiredView(source, R.id.iv_header_bg, "field 'mHeaderBg'");
    // The same view serves as both field and click source, so it is found once and then cast to
    // TextView; a missing id or a wrong type throws with the quoted description.
    View view = Utils.findRequiredView(source, R.id.tv_father_blood, "field 'mTvFatherBlood' and method 'onClick'");
    target.mTvFatherBlood = Utils.castView(view, R.id.tv_father_blood, "field 'mTvFatherBlood'", TextView.class);
    fatherBloodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick takes a TextView, so the clicked View is cast before the call.
        target.onClick(Utils.castParam(p0, "doClick", 0, "onClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mother_blood, "field 'mTvMotherBlood' and method 'onClick'");
    target.mTvMotherBlood = Utils.castView(view, R.id.tv_mother_blood, "field 'mTvMotherBlood'", TextView.class);
    motherBloodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(Utils.castParam(p0, "doClick", 0, "onClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go, "method 'go'");
    goView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.go(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CalculateBabyBloodFragment target = this.target;
    // Guards against a second unbind, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderBg = null;
    target.mTvFatherBlood = null;
    target.mTvMotherBlood = null;

    // Listeners are removed because each one captures the fragment.
    fatherBloodView.setOnClickListener(null);
    fatherBloodView = null;
    motherBloodView.setOnClickListener(null);
    motherBloodView = null;
    goView.setOnClickListener(null);
    goView = null;
  }
}
