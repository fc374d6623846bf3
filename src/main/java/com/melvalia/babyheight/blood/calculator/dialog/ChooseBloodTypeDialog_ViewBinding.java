/*
 * Wires the blood type dialog's views to its fields and routes taps on the four type rows to its
 * onClick. unbind clears the fields, detaches the listeners and may run only once.
 */
package com.melvalia.babyheight.blood.calculator.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvalia.babyheight.blood.calculator.R;

public class ChooseBloodTypeDialog_ViewBinding implements Unbinder
{
	private ChooseBloodTypeDialog target;

	/**
	 * The four row views are kept here only so that unbind can remove the click listeners
	 * installed on them.
	 */
	private View viewA;
	private View viewB;
	private View viewAB;
	private View viewO;

	@UiThread
	public ChooseBloodTypeDialog_ViewBinding(ChooseBloodTypeDialog target)
	{
		// Uses the dialog window's decor view as the search root. The layout must be set and must
		// contain every required id, or the lookup fails.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public ChooseBloodTypeDialog_ViewBinding(final ChooseBloodTypeDialog target, View source)
	{
		this.target = target;

		View view;
		// The root is found first because the dialog's refresh logic walks its children.
		target.mLLRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mLLRoot'", LinearLayout.class);
		// Each row is looked up, cast into its TextView field, remembered and given a listener.
		// The same pattern repeats for tv_b, tv_ab and tv_o.
		view = Utils.findRequiredView(source, R.id.tv_a, "field 'mTvA' and method 'onClick'");
		target.mTvA = Utils.castView(view, R.id.tv_a, "field 'mTvA'", TextView.class);
		viewA = view;
		// DebouncingOnClickListener suppresses rapid repeat clicks. The tapped view is cast back
		// to TextView before being handed to onClick.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onClick(Utils.castParam(v, "doClick", 0, "onClick", 0, TextView.class));
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_b, "field 'mTvB' and method 'onClick'");
		target.mTvB = Utils.castView(view, R.id.tv_b, "field 'mTvB'", TextView.class);
		viewB = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onClick(Utils.castParam(v, "doClick", 0, "onClick", 0, TextView.class));
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_ab, "field 'mTvAB' and method 'onClick'");
		target.mTvAB = Utils.castView(view, R.id.tv_ab, "field 'mTvAB'", TextView.class);
		viewAB = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onClick(Utils.castParam(v, "doClick", 0, "onClick", 0, TextView.class));
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_o, "field 'mTvO' and method 'onClick'");
		target.mTvO = Utils.castView(view, R.id.tv_o, "field 'mTvO'", TextView.class);
		viewO = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onClick(Utils.castParam(v, "doClick", 0, "onClick", 0, TextView.class));
			}
		});
	}

	@Override
	@CallSuper
	public void unbind()
	{
		ChooseBloodTypeDialog target = this.target;
		// target is nulled on the first unbind, so any second call throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mLLRoot = null;
		target.mTvA = null;
		target.mTvB = null;
		target.mTvAB = null;
		target.mTvO = null;

		// Removing the listeners stops the rows from calling into a dialog whose fields are
		// already cleared.
		viewA.setOnClickListener(null);
		viewA = null;
		viewB.setOnClickListener(null);
		viewB = null;
		viewAB.setOnClickListener(null);
		viewAB = null;
		viewO.setOnClickListener(null);
		viewO = null;
	}
}
