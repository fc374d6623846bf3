/*
 * Looks up the ViewPager, TabLayout and title TextView of CalculateBabyBloodResultActivity by id
 * and stores them in its fields; unbind sets those fields back to null. No click listeners are
 * bound, so unbind only clears fields, and a second unbind throws.
 */
package com.melvalia.babyheight.blood.calculator.ui.baby;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvalia.babyheight.blood.calculator.R;

public class CalculateBabyBloodResultActivity_ViewBinding implements Unbinder {
  private CalculateBabyBloodResultActivity target;

  @UiThread
  public CalculateBabyBloodResultActivity_ViewBinding(CalculateBabyBloodResultActivity activity) {
    // Searches from the window's decor view, which holds the activity's content layout.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public CalculateBabyBloodResultActivity_ViewBinding(CalculateBabyBloodResultActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalculateBabyBloodResultActivity target = this.target;
    // Clearing target first is what makes a repeated unbind detectable.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;
    target.mTvTitle = null;
  }
}
