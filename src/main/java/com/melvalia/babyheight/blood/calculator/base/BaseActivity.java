/*
 * Base for the app's activities. onCreate sets the layout, binds views, adds the activity to a
 * shared list, sets up the toolbar, status bar and close receiver, calls initView, and then
 * creates and attaches the presenter; onDestroy undoes these steps. Subclasses supply the layout,
 * views and presenter. Any activity that keeps the default onCloseBroadcast finishes when the
 * close action is broadcast.
 */
package com.melvalia.babyheight.blood.calculator.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.f.a.e;
import com.melvalia.babyheight.blood.calculator.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseActivity <T extends Presenter> extends AppCompatActivity {

	/**
	 * Each activity built on this base adds itself in onCreate and removes itself in onDestroy, so
	 * the list holds live instances in creation order.
	 */
	public static List<Activity> activityStack = new ArrayList<>();

	protected Toolbar toolbar;

	protected T presenter;

	private Unbinder unbinder;

	private CloseReceiver closeReceiver;

	/**
	 * Set only when isStatusBarDarkFont() returns true, so it stays null otherwise.
	 */
	protected e statusBarManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId());
		unbinder = ButterKnife.bind(this);
		activityStack.add(this);
		initToolbar();
		initStatusBar();
		initReceiver();
		initView();
		presenter = createPresenter();
		if (presenter != null) {
			presenter.attachView(this);
		}
	}

	protected abstract T createPresenter();

	protected abstract int getLayoutId();

	protected abstract void initView();

	@Override
	public void setTitle(@StringRes int titleId) {
		if (null != toolbar) {
			toolbar.setTitle(titleId);
		}
	}

	@Override
	public void setTitle(CharSequence title) {
		if (null != toolbar) {
			toolbar.setTitle(title);
		}
	}

	public void setSubtitle(@StringRes int titleId) {
		if (null != toolbar) {
			toolbar.setSubtitle(titleId);
		}
	}

	public void setSubtitle(CharSequence title) {
		if (null != toolbar) {
			toolbar.setSubtitle(title);
		}
	}

	public void setTitleTextColor(@ColorInt int color) {
		if (null != toolbar) {
			toolbar.setTitleTextColor(color);
		}
	}

	private void initToolbar() {
		// On Lollipop and later, translucent bars are cleared and the window draws the system bar
		// backgrounds itself.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS 
					| WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION); 
			window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		}
		toolbar = findViewById(R.id.toolbar);
		if (null != toolbar) {
			setSupportActionBar(toolbar);
			// Shows the up arrow and turns off the action bar's own title display while allowing
			// custom views.
			if (null != getSupportActionBar()) {
				getSupportActionBar().setDisplayHomeAsUpEnabled(true);
				getSupportActionBar().setDisplayShowTitleEnabled(false);
				getSupportActionBar().setDisplayShowCustomEnabled(true);
			}
		}
	}

	protected void setHomeIndicator(@DrawableRes int resId) {
		if (null != getSupportActionBar()) {
			getSupportActionBar().setHomeAsUpIndicator(resId);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The up arrow finishes this activity instead of navigating to a parent.
		if (id == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		activityStack.remove(this);
		if (unbinder != null) {
			unbinder.unbind();
		}
		if (presenter != null) {
			presenter.detachView();
		}
		if (statusBarManager != null) {
			statusBarManager.destroy();
		}
		if (closeReceiver != null) {
			unregisterReceiver(closeReceiver);
			// Nulling the field keeps the receiver from being unregistered a second time.
			closeReceiver = null;
		}
	}

	/**
	 * Subclasses return false to skip creating statusBarManager.
	 */
	protected boolean isStatusBarDarkFont() {
		return true;
	}

	protected void initStatusBar() {
		if (isStatusBarDarkFont()) {
			statusBarManager = e.with(this).statusBarDarkFont(true);
			statusBarManager.init();
		}
	}

	/**
	 * An inner class, so each receiver belongs to one activity and calls that activity's
	 * onCloseBroadcast.
	 */
	public class CloseReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			onCloseBroadcast(intent);
		}
	}

	/**
	 * Subclasses override this to react differently from simply finishing.
	 */
	protected void onCloseBroadcast(Intent intent) {
		finish();
	}

	/**
	 * Registers once per activity for the close action.
	 */
	protected void initReceiver() {
		if (closeReceiver == null) {
			closeReceiver = new CloseReceiver();
			IntentFilter filter = new IntentFilter();
			filter.addAction("action_close_all_activitys_except_main");
			registerReceiver(closeReceiver, filter);
		}
	}
}
