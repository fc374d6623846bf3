/*
 * Fills the two view fields of ChooseHeightUnitDialog from its view tree, and clears them again on
 * unbind.
 */
package com.melvalia.babyheight.blood.calculator.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvalia.babyheight.blood.calculator.R;

public class ChooseHeightUnitDialog_ViewBinding implements Unbinder {
  private ChooseHeightUnitDialog target;

  @UiThread
  public ChooseHeightUnitDialog_ViewBinding(ChooseHeightUnitDialog target) {
    // Looks the views up under the window's decor view, so the dialog's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseHeightUnitDialog_ViewBinding(ChooseHeightUnitDialog target, View source) {
    this.target = target;

    // findRequiredView fails at once with the quoted field name if the id is absent, rather than
    // leaving the field null.
    target.mLLRoot = Utils.findRequiredView(source, R.id.ll_root, "field 'mLLRoot'");
    target.mRvUnit = Utils.findRequiredViewAsType(source, R.id.rv_unit, "field 'mRvUnit'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseHeightUnitDialog target = this.target;
    // Unbinding a second time throws, because the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLLRoot = null;
    target.mRvUnit = null;
  }
}
