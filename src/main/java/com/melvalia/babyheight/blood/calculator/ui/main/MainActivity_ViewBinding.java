/*
 * Butter Knife binding for MainActivity. The constructor looks up each view by id under a root and
 * stores it in the activity's fields. Clickable views get a DebouncingOnClickListener that
 * forwards to onClick, onToolbarClick or openDrawer on the activity. Every view that gets a
 * listener is also kept in a private field here, including those bound only for a method, so
 * unbind can detach the listeners. unbind clears the activity's fields, then the listeners, and a
 * second call fails.
 */
package com.melvalia.babyheight.blood.calculator.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvalia.babyheight.blood.calculator.R;
import com.melvalia.babyheight.blood.calculator.view.SlidTopRelativeLayout;
import com.melvalia.base.view.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings were already cleared.
   */
  private MainActivity target;

  /**
   * These fields exist so unbind can remove the click listeners; views bound only for a method
   * have no activity field and are reachable solely through these.
   */
  private View navScanView;
  private View navHeightView;
  private View navBloodView;
  private View navEyelidView;
  private View degreeView;
  private View flashlightView;
  private View normalHistoryView;
  private View helpView;
  private View handwritingHistoryView;
  private View rollBackView;
  private View forwardView;
  private View deleteView;
  private View menuView;
  private View navBackButtonView;
  private View navBasicView;
  private View navScientificView;
  private View navHandwritingView;
  private View navAboutView;
  private View navMoreView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The window's decor view is the root, so any id in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // One temporary serves each clickable view in turn, since the same view goes to the activity
    // field, to the private field and to setOnClickListener.
    View view;
    // A missing id or a view of the wrong type throws IllegalStateException whose message contains
    // the quoted description.
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mKeyboardPager = Utils.findRequiredViewAsType(source, R.id.vp_keyboard, "field 'mKeyboardPager'", NoScrollViewPager.class);
    target.mSlidTopRelativeLayout = Utils.findRequiredViewAsType(source, R.id.ll_slid_top, "field 'mSlidTopRelativeLayout'", SlidTopRelativeLayout.class);
    // findRequiredView returns a plain View, so these fields need no cast.
    target.mNavOther = Utils.findRequiredView(source, R.id.nav_other, "field 'mNavOther'");
    target.mSoundSwitch = Utils.findRequiredViewAsType(source, R.id.switch_sound, "field 'mSoundSwitch'", CheckBox.class);
    target.mVibrateSwitch = Utils.findRequiredViewAsType(source, R.id.switch_vibrate, "field 'mVibrateSwitch'", CheckBox.class);
    // The description names both the field and the method only for the error message; the lookup
    // is the same.
    view = Utils.findRequiredView(source, R.id.nav_scan, "field 'mNavScan' and method 'onClick'");
    target.mNavScan = view;
    navScanView = view;
    // DebouncingOnClickListener drops a click that arrives before its posted re-enable has run,
    // and that flag is shared by all such listeners. So two taps in quick succession, even on
    // different views, trigger only the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is the final constructor parameter, so each anonymous listener holds a reference
        // to the activity until unbind removes it.
        target.onClick(v);
      }
    });
    // Height, blood and eyelid entries repeat the scan pattern and all land in target.onClick,
    // which gets the clicked view as its only argument.
    view = Utils.findRequiredView(source, R.id.tv_nav_height, "field 'mTvNavHeight' and method 'onClick'");
    target.mTvNavHeight = view;
    navHeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nav_blood, "field 'mTvNavBlood' and method 'onClick'");
    target.mTvNavBlood = view;
    navBloodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nav_eyelid, "field 'mTvNavEyelid' and method 'onClick'");
    target.mTvNavEyelid = view;
    navEyelidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The status images get no listener, so they need no private field and unbind only nulls their
    // activity fields.
    target.mHandwritingStatusImage = Utils.findRequiredView(source, R.id.nav_handwriting_status, "field 'mHandwritingStatusImage'");
    target.mBasicStatusImage = Utils.findRequiredView(source, R.id.nav_basic_status, "field 'mBasicStatusImage'");
    target.mScientificStatusImage = Utils.findRequiredView(source, R.id.nav_scientific_status, "field 'mScientificStatusImage'");
    target.mScanStatusImage = Utils.findRequiredView(source, R.id.nav_scan_status, "field 'mScanStatusImage'");
    target.mHeightStatusImage = Utils.findRequiredView(source, R.id.nav_height_status, "field 'mHeightStatusImage'");
    target.mBloodStatusImage = Utils.findRequiredView(source, R.id.nav_blood_status, "field 'mBloodStatusImage'");
    target.mEyelidStatusImage = Utils.findRequiredView(source, R.id.nav_eyelid_status, "field 'mEyelidStatusImage'");
    target.mIvMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'mIvMenu'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The view is found untyped and then cast, because the untyped reference is also kept in
    // degreeView for removing the listener later.
    view = Utils.findRequiredView(source, R.id.tv_degree, "field 'mTvDegree' and method 'onToolbarClick'");
    target.mTvDegree = Utils.castView(view, R.id.tv_degree, "field 'mTvDegree'", TextView.class);
    degreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Toolbar items go to onToolbarClick rather than onClick.
        target.onToolbarClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_flashlight, "field 'mIvFlashlight' and method 'onToolbarClick'");
    target.mIvFlashlight = Utils.castView(view, R.id.iv_flashlight, "field 'mIvFlashlight'", ImageView.class);
    flashlightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onToolbarClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_normal_history, "field 'mIvNormalHistory' and method 'onToolbarClick'");
    target.mIvNormalHistory = Utils.castView(view, R.id.iv_normal_history, "field 'mIvNormalHistory'", ImageView.class);
    normalHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onToolbarClick(v);
      }
    });
    // The red-dot views are plain Views with no listener.
    target.mVMenuRedDot = Utils.findRequiredView(source, R.id.v_menu_red_dot, "field 'mVMenuRedDot'");
    target.mVNavHandwritingRedDot = Utils.findRequiredView(source, R.id.v_nav_handwriting_red_dot, "field 'mVNavHandwritingRedDot'");
    // Help, handwriting history, rollback, forward and delete return to the onClick pattern with
    // an untyped activity field.
    view = Utils.findRequiredView(source, R.id.iv_help, "field 'mIvHelp' and method 'onClick'");
    target.mIvHelp = view;
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_handwriting_history, "field 'mIvHandwritingHistory' and method 'onClick'");
    target.mIvHandwritingHistory = view;
    handwritingHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_rollback, "field 'mIvRollBack' and method 'onClick'");
    target.mIvRollBack = view;
    rollBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_forward, "field 'mIvForward' and method 'onClick'");
    target.mIvForward = view;
    forwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'mIvDelete' and method 'onClick'");
    target.mIvDelete = view;
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound only for openDrawer: the activity has no field for this view, so menuView is the only
    // reference the binding keeps.
    view = Utils.findRequiredView(source, R.id.rl_menu, "method 'openDrawer'");
    menuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openDrawer(v);
      }
    });
    // The remaining navigation entries are also method-only bindings, all forwarding to
    // target.onClick.
    view = Utils.findRequiredView(source, R.id.nav_back_button, "method 'onClick'");
    navBackButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_basic, "method 'onClick'");
    navBasicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_scientific, "method 'onClick'");
    navScientificView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_handwriting, "method 'onClick'");
    navHandwritingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_about, "method 'onClick'");
    navAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_more, "method 'onClick'");
    navMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are nulled first so the activity stops holding references to the views.
    target.mDrawerLayout = null;
    target.mKeyboardPager = null;
    target.mSlidTopRelativeLayout = null;
    target.mNavOther = null;
    target.mSoundSwitch = null;
    target.mVibrateSwitch = null;
    target.mNavScan = null;
    target.mTvNavHeight = null;
    target.mTvNavBlood = null;
    target.mTvNavEyelid = null;
    target.mHandwritingStatusImage = null;
    target.mBasicStatusImage = null;
    target.mScientificStatusImage = null;
    target.mScanStatusImage = null;
    target.mHeightStatusImage = null;
    target.mBloodStatusImage = null;
    target.mEyelidStatusImage = null;
    target.mIvMenu = null;
    target.mTvTitle = null;
    target.mTvDegree = null;
    target.mIvFlashlight = null;
    target.mIvNormalHistory = null;
    target.mVMenuRedDot = null;
    target.mVNavHandwritingRedDot = null;
    target.mIvHelp = null;
    target.mIvHandwritingHistory = null;
    target.mIvRollBack = null;
    target.mIvForward = null;
    target.mIvDelete = null;

    // Removing each listener ends the view's hold on the listener, and with it on the activity;
    // the private field is then nulled so the binding holds no views either.
    navScanView.setOnClickListener(null);
    navScanView = null;
    navHeightView.setOnClickListener(null);
    navHeightView = null;
    navBloodView.setOnClickListener(null);
    navBloodView = null;
    navEyelidView.setOnClickListener(null);
    navEyelidView = null;
    degreeView.setOnClickListener(null);
    degreeView = null;
    flashlightView.setOnClickListener(null);
    flashlightView = null;
    normalHistoryView.setOnClickListener(null);
    normalHistoryView = null;
    helpView.setOnClickListener(null);
    helpView = null;
    handwritingHistoryView.setOnClickListener(null);
    handwritingHistoryView = null;
    rollBackView.setOnClickListener(null);
    rollBackView = null;
    forwardView.setOnClickListener(null);
    forwardView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    menuView.setOnClickListener(null);
    menuView = null;
    navBackButtonView.setOnClickListener(null);
    navBackButtonView = null;
    navBasicView.setOnClickListener(null);
    navBasicView = null;
    navScientificView.setOnClickListener(null);
    navScientificView = null;
    navHandwritingView.setOnClickListener(null);
    navHandwritingView = null;
    navAboutView.setOnClickListener(null);
    navAboutView = null;
    navMoreView.setOnClickListener(null);
    navMoreView = null;
  }
}
