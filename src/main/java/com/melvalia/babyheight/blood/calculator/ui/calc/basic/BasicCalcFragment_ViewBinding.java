/*
 * Connects a BasicCalcFragment to its layout by looking up three views by id and storing them in
 * the fragment's fields. The lookup fails with an exception if a view is missing or has another
 * type. unbind nulls those fields again and may be called only once per binding.
 */
package com.melvalia.babyheight.blood.calculator.ui.calc.basic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvalia.babyheight.blood.calculator.R;
import com.melvalia.babyheight.blood.calculator.view.edittext.CalculatorEditText;
import com.melvalia.babyheight.blood.calculator.view.edittext.ResultEditText;

public class BasicCalcFragment_ViewBinding implements Unbinder {
  private BasicCalcFragment target;

  @UiThread
  public BasicCalcFragment_ViewBinding(BasicCalcFragment target, View source) {
    this.target = target;

    // The quoted field name is only used in the error message when the view is missing or of the
    // wrong type.
    target.mRvKeyboard = Utils.findRequiredViewAsType(source, R.id.rv_keyboard, "field 'mRvKeyboard'", RecyclerView.class);
    target.mInputDisplay = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'mInputDisplay'", CalculatorEditText.class);
    target.mResultDisplay = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mResultDisplay'", ResultEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BasicCalcFragment target = this.target;
    // The binding's own target reference doubles as the "still bound" flag, so a second unbind
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that state stays consistent even if a later step fails.
    this.target = null;

    target.mRvKeyboard = null;
    target.mInputDisplay = null;
    target.mResultDisplay = null;
  }
}
