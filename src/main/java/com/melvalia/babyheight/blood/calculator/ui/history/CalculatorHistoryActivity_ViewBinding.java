/*
 * Binds the history activity's four view fields by id: the constructor looks each one up under the
 * given root and assigns it, and unbind sets them back to null. target marks whether the binding
 * is still live, so unbind works only once.
 */
package com.melvalia.babyheight.blood.calculator.ui.history;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvalia.babyheight.blood.calculator.R;

public class CalculatorHistoryActivity_ViewBinding implements Unbinder {
  private CalculatorHistoryActivity target;

  @UiThread
  public CalculatorHistoryActivity_ViewBinding(CalculatorHistoryActivity target) {
    // Uses the window's decor view as the root, so the lookup covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CalculatorHistoryActivity_ViewBinding(CalculatorHistoryActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is missing from
    // the layout or, for the typed lookups, the view is of another type.
    target.mLatestHistoryRl = Utils.findRequiredView(source, R.id.rl_latest_history, "field 'mLatestHistoryRl'");
    target.mFormulaText = Utils.findRequiredViewAsType(source, R.id.current_formula_text, "field 'mFormulaText'", TextView.class);
    target.mResultText = Utils.findRequiredViewAsType(source, R.id.current_result_text, "field 'mResultText'", TextView.class);
    target.mAdFrameLayout = Utils.findRequiredViewAsType(source, R.id.frame_ad, "field 'mAdFrameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalculatorHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLatestHistoryRl = null;
    target.mFormulaText = null;
    target.mResultText = null;
    target.mAdFrameLayout = null;
  }
}
