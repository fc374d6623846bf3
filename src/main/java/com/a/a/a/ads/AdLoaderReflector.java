package com.a.a.a.ads;

import java.lang.reflect.Method;

import plugin.ad.api.AdCallback;
import plugin.ad.api.AdHost;
import plugin.ad.api.AdImpl;
import plugin.ad.api.AdProvider;
import plugin.ad.api.AdSpec;

public class AdLoaderReflector
{
	private static final String implClassName = StringResources.decode("");
	
	public static AdImpl create(AdProvider adProvider) {
		AdImpl impl = null;
		try {
			Class<?> implClass = Class.forName(implClassName);
			Method mthd = implClass.getDeclaredMethod(StringResources.decode(""), new Class[] {AdProvider.class});
			mthd.setAccessible(true);
			impl = (AdImpl) mthd.invoke(null, new Object[] {adProvider});
		} catch (Exception e) {
			e.printStackTrace();
		}
		return impl;
	}
	
	public static AdImpl create(AdSpec adSpec) {
		AdImpl impl = null;
		try {
			Class<?> implClass = Class.forName(implClassName);
			Method mthd = implClass.getDeclaredMethod(StringResources.decode(""), new Class[] {AdSpec.class});
			mthd.setAccessible(true);
			impl = (AdImpl) mthd.invoke(null, new Object[] {adSpec});
		} catch (Exception e) {
			e.printStackTrace();
		}
		return impl;
	}
	
	public static AdImpl create(AdHost adHost) {
		AdImpl impl = null;
		try {
			Class<?> implClass = Class.forName(implClassName);
			Method mthd = implClass.getDeclaredMethod(StringResources.decode(""), new Class[] {AdHost.class});
			mthd.setAccessible(true);
			impl = (AdImpl) mthd.invoke(null, new Object[] {adHost});
		} catch (Exception e) {
			e.printStackTrace();
		}
		return impl;
	}
	
	public static AdImpl create(AdCallback adCallback) {
		AdImpl impl = null;
		try {
			Class<?> implClass = Class.forName(implClassName);
			Method mthd = implClass.getDeclaredMethod(StringResources.decode(""), new Class[] {AdCallback.class});
			mthd.setAccessible(true);
			impl = (AdImpl) mthd.invoke(null, new Object[] {adCallback});
		} catch (Exception e) {
			e.printStackTrace();
		}
		return impl;
	}

}
