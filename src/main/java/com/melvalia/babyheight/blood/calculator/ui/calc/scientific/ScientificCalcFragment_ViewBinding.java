/*
 * Finds the four views of ScientificCalcFragment by id inside a given root view, assigns them to
 * the fragment's fields, and sets those fields back to null on unbind. findRequiredViewAsType
 * throws when an id is missing or names a view of another type, so the layout has to keep these
 * ids and types.
 */
package com.melvalia.babyheight.blood.calculator.ui.calc.scientific;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvalia.babyheight.blood.calculator.R;
import com.melvalia.babyheight.blood.calculator.view.edittext.CalculatorEditText;
import com.melvalia.babyheight.blood.calculator.view.edittext.ResultEditText;

public class ScientificCalcFragment_ViewBinding implements Unbinder {
  private ScientificCalcFragment target;

  @UiThread
  public ScientificCalcFragment_ViewBinding(ScientificCalcFragment target, View source) {
    this.target = target;

    target.mRvKeyboardFunction = Utils.findRequiredViewAsType(source, R.id.rv_keyboard_fuction, "field 'mRvKeyboardFunction'", RecyclerView.class);
    target.mRvKeyboard = Utils.findRequiredViewAsType(source, R.id.rv_keyboard, "field 'mRvKeyboard'", RecyclerView.class);
    target.mInputDisplay = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'mInputDisplay'", CalculatorEditText.class);
    target.mResultDisplay = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mResultDisplay'", ResultEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is nulled before the fields are cleared, so a second unbind finds null and throws
    // instead of running twice.
    ScientificCalcFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvKeyboardFunction = null;
    target.mRvKeyboard = null;
    target.mInputDisplay = null;
    target.mResultDisplay = null;
  }
}
