/*
 * Finds the loading dialog's two views by id under a root view and writes them into its
 * package-visible fields. unbind clears those fields and can succeed only once.
 */
package com.melvalia.babyheight.blood.calculator.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.melvalia.babyheight.blood.calculator.R;

public class CalculateLoadingDialog_ViewBinding implements Unbinder
{
	private CalculateLoadingDialog target;

	@UiThread
	public CalculateLoadingDialog_ViewBinding(CalculateLoadingDialog target)
	{
		// Searches from the dialog window's decor view, so the content view must already be set.
		// onCreate calls bind only after setContentView.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public CalculateLoadingDialog_ViewBinding(CalculateLoadingDialog target, View source)
	{
		this.target = target;

		target.mLLRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mLLRoot'", LinearLayout.class);
		target.mLavLoading = Utils.findRequiredViewAsType(source, R.id.lav_loading, "field 'mLavLoading'", LottieAnimationView.class);
	}

	@Override
	@CallSuper
	public void unbind()
	{
		CalculateLoadingDialog target = this.target;
		// target is nulled on the first unbind, so a second call throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mLLRoot = null;
		target.mLavLoading = null;
	}
}
