/*
 * Presenter base that holds its view through a WeakReference, so a view that is collected without
 * detachView counts as detached and getView returns null.
 */
package com.melvalia.babyheight.blood.calculator.base;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public class BasePresenter<T> implements Presenter<T> {
	
	private Reference<T> view;

	public BasePresenter() {
		view = null;
	}

	@Override
	public void attachView(T view) {
		this.view = new WeakReference<T>(view);
	}

	@Override
	public boolean isAttach() {
		return null != view && null != view.get();
	}
	
	protected T getView() {
		return isAttach() ? view.get() : null;
	}
	
	@Override
	public void detachView() {
		if (view != null) {
			view.clear();
			view = null;
		}
	}
}
