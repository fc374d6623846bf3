/*
 * Finds HandWritingFragment's views by id inside a given root view and sends clicks on the equal
 * view and the reward label to the fragment's equal and loadAd methods. It keeps both clicked
 * views so unbind can remove their listeners, drop its references and set the fragment's fields
 * back to null.
 */
package com.melvalia.babyheight.blood.calculator.ui.handwriting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvalia.babyheight.blood.calculator.R;
import com.melvalia.babyheight.blood.calculator.view.HandWritingView;

public class HandWritingFragment_ViewBinding implements Unbinder {
  private HandWritingFragment target;

  private View equalView;

  private View rewardAdView;

  @UiThread
  public HandWritingFragment_ViewBinding(final HandWritingFragment target, View source) {
    this.target = target;

    View view;
    target.mHandWritingView = Utils.findRequiredViewAsType(source, R.id.handwriting, "field 'mHandWritingView'", HandWritingView.class);
    view = Utils.findRequiredView(source, R.id.iv_equal, "field 'mIvEqual' and method 'equal'");
    target.mIvEqual = view;
    equalView = view;
    // DebouncingOnClickListener drops further clicks in the same main-loop pass, on top of the
    // fragment's own ClickUtil check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.equal(v);
      }
    });
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_reward_ad, "field 'mTvRewardAd' and method 'loadAd'");
    // The reward label is found once as a plain View for the click listener, then cast to TextView
    // for the field; castView throws if the id names another view type.
    target.mTvRewardAd = Utils.castView(view, R.id.tv_reward_ad, "field 'mTvRewardAd'", TextView.class);
    rewardAdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loadAd(v);
      }
    });
    target.mTvEqualCount = Utils.findRequiredViewAsType(source, R.id.tv_equal_count, "field 'mTvEqualCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HandWritingFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHandWritingView = null;
    target.mIvEqual = null;
    target.mTvHint = null;
    target.mTvRewardAd = null;
    target.mTvEqualCount = null;

    equalView.setOnClickListener(null);
    equalView = null;
    rewardAdView.setOnClickListener(null);
    rewardAdView = null;
  }
}
