package com.a.a.a.ads;

import java.lang.reflect.Method;

import app.ads.AdProvider;
import app.ads.AdSizeProvider;
import app.ads.InterstitialAdShower;
import app.ads.NativeAdOptionsProvider;
import app.ads.RewardedAdShower;

public class AdLoaderReflector
{
	private static final String implClassName = StringResources.decode("");
	
	public static AdProvider create(AdSizeProvider adProvider) {
		AdProvider impl = null;
		try {
			Class<?> implClass = Class.forName(implClassName);
			Method mthd = implClass.getDeclaredMethod(StringResources.decode(""), new Class[] {AdSizeProvider.class});
			mthd.setAccessible(true);
			impl = (AdProvider) mthd.invoke(null, new Object[] {adProvider});
		} catch (Exception e) {
			e.printStackTrace();
		}
		return impl;
	}
	
	public static AdProvider create(InterstitialAdShower adSpec) {
		AdProvider impl = null;
		try {
			Class<?> implClass = Class.forName(implClassName);
			Method mthd = implClass.getDeclaredMethod(StringResources.decode(""), new Class[] {InterstitialAdShower.class});
			mthd.setAccessible(true);
			impl = (AdProvider) mthd.invoke(null, new Object[] {adSpec});
		} catch (Exception e) {
			e.printStackTrace();
		}
		return impl;
	}
	
	public static AdProvider create(NativeAdOptionsProvider adHost) {
		AdProvider impl = null;
		try {
			Class<?> implClass = Class.forName(implClassName);
			Method mthd = implClass.getDeclaredMethod(StringResources.decode(""), new Class[] {NativeAdOptionsProvider.class});
			mthd.setAccessible(true);
			impl = (AdProvider) mthd.invoke(null, new Object[] {adHost});
		} catch (Exception e) {
			e.printStackTrace();
		}
		return impl;
	}
	
	public static AdProvider create(RewardedAdShower adCallback) {
		AdProvider impl = null;
		try {
			Class<?> implClass = Class.forName(implClassName);
			Method mthd = implClass.getDeclaredMethod(StringResources.decode(""), new Class[] {RewardedAdShower.class});
			mthd.setAccessible(true);
			impl = (AdProvider) mthd.invoke(null, new Object[] {adCallback});
		} catch (Exception e) {
			e.printStackTrace();
		}
		return impl;
	}

}
