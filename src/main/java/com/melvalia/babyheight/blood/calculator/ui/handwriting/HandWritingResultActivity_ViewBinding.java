/*
 * Binds the views of the handwriting result screen into its fields and connects the complete
 * button to the screen's complete method, following Butter Knife's Unbinder contract. The
 * constructor looks up each view by id under a root view and fails if a required view is missing.
 * unbind clears those fields and the click listener so the binding no longer holds the screen's
 * views, and it may be called only once.
 */
package com.melvalia.babyheight.blood.calculator.ui.handwriting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvalia.babyheight.blood.calculator.R;

import io.github.kexanie.library.MathView;

public class HandWritingResultActivity_ViewBinding implements Unbinder {
  private HandWritingResultActivity target;

  private View completeView;

  @UiThread
  public HandWritingResultActivity_ViewBinding(HandWritingResultActivity target) {
    // Searches from the window's decor view, so it must run after the content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HandWritingResultActivity_ViewBinding(final HandWritingResultActivity target,
      View source) {
    this.target = target;

    View view;
    // Required lookups fail, naming the field in the description, when the id is missing or the
    // view has the wrong type.
    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mIvImage'", ImageView.class);
    target.mMvScan = Utils.findRequiredViewAsType(source, R.id.mv_scan, "field 'mMvScan'", MathView.class);
    target.mLlResult = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'mLlResult'", LinearLayout.class);
    target.mTvNoSolution = Utils.findRequiredView(source, R.id.tv_no_solution, "field 'mTvNoSolution'");
    view = Utils.findRequiredView(source, R.id.iv_complete, "method 'complete'");
    // Kept so unbind can remove the listener later.
    completeView = view;
    // Butter Knife's debouncing listener drops clicks that come in quick succession, so complete
    // is not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.complete(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HandWritingResultActivity target = this.target;
    // A second unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImage = null;
    target.mMvScan = null;
    target.mLlResult = null;
    target.mTvNoSolution = null;

    // Removing the listener stops the button's listener from keeping a reference to the screen.
    completeView.setOnClickListener(null);
    completeView = null;
  }
}
