/*
 * Contract for presenters: attach a view, check attachment, and detach.
 */
package com.melvalia.babyheight.blood.calculator.base;

public interface Presenter<T> {

	void attachView(T view);

	boolean isAttach();
	
	void detachView();

}
