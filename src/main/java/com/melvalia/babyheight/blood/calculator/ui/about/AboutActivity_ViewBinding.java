/*
 * Connects AboutActivity to its layout. The constructor looks up the version TextView and both
 * clickable rows by id, keeps the rows, and routes their clicks to the activity's onClick; unbind
 * reverses all of it. The one-argument constructor uses the window's decor view as the search
 * root, and unbind may run only once.
 */
package com.melvalia.babyheight.blood.calculator.ui.about;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvalia.babyheight.blood.calculator.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View privacyPolicyView;
  private View updateView;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    target.mTvAppVersion = Utils.findRequiredViewAsType(source, R.id.tv_app_version, "field 'mTvAppVersion'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.ll_privacy_policy, "method 'onClick'");
    privacyPolicyView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a double tap opens the browser or store only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_update, "method 'onClick'");
    updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind call fails here, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAppVersion = null;

    // Detaching the listeners drops their captured references to the activity, so the views cannot
    // keep it alive.
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
    updateView.setOnClickListener(null);
    updateView = null;
  }
}
