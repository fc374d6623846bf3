/*
 * Base fragment that inflates the layout from getLayoutId, creates and attaches the presenter,
 * binds views with ButterKnife, then calls initViews before returning the root view. onDestroy
 * unbinds the views and detaches the presenter.
 */
package com.melvalia.babyheight.blood.calculator.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment<T extends Presenter> extends Fragment {

	protected T presenter;
	protected View rootView;

	private Unbinder unbinder;
	
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		rootView = inflater.inflate(getLayoutId(), container, false);
		presenter = createPresenter();
		if (null != presenter) {
			presenter.attachView(this);
		}
		unbinder = ButterKnife.bind(this, rootView);
		initViews();
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (unbinder != null) {
			unbinder.unbind();
		}
		if (presenter != null) {
			presenter.detachView();
		}
	}

	protected abstract int getLayoutId();
	
	protected abstract void initViews();
	
	protected abstract T createPresenter();
}
