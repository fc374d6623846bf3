/*
 * Finds HandWritingHistoryActivity's list view by id, sends clicks on its back view to clickBack,
 * and on unbind removes that listener and clears the list field.
 */
package com.melvalia.babyheight.blood.calculator.ui.handwriting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvalia.babyheight.blood.calculator.R;

public class HandWritingHistoryActivity_ViewBinding implements Unbinder {
  private HandWritingHistoryActivity target;

  private View backView;

  @UiThread
  public HandWritingHistoryActivity_ViewBinding(HandWritingHistoryActivity target) {
    // With no root given, the search runs over the window's decor view, which contains the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HandWritingHistoryActivity_ViewBinding(final HandWritingHistoryActivity target,
      View source) {
    this.target = target;

    View view;
    target.mRvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'mRvHistory'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'clickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBack(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HandWritingHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvHistory = null;

    // Removing the listener stops the back view from keeping a reference to the activity after
    // unbinding.
    backView.setOnClickListener(null);
    backView = null;
  }
}
