package com.a.a.a.ads;

import android.content.Context;

import java.lang.reflect.Method;

import app.ads.AdProvider;
import app.ads.AdSizeProvider;
import app.ads.InterstitialAdShower;
import app.ads.NativeAdOptionsProvider;
import app.ads.RewardedAdShower;

public class AdBridge
{
	private static final String implClassName = StringResources.decode("");
	
  public static AdProvider create(AdSizeProvider adProvider) {
    AdProvider impl = null;
    try
    {
      Class<?> implClass = Class.forName(implClassName);
      Method mthd = implClass.getDeclaredMethod(StringResources.decode(""), new Class[] { AdSizeProvider.class });
      mthd.setAccessible(true);
      
      impl = (AdProvider)mthd.invoke(null, new Object[] { adProvider });
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return impl;
  }
  
  public static AdProvider create(InterstitialAdShower adSpec) {
	    AdProvider impl = null;
	    try
	    {
	      Class<?> implClass = Class.forName(implClassName);
	      Method mthd = implClass.getDeclaredMethod(StringResources.decode(""), new Class[] { InterstitialAdShower.class });
	      mthd.setAccessible(true);
	      
	      impl = (AdProvider)mthd.invoke(null, new Object[] { adSpec });
	    }
	    catch (Exception e)
	    {
	      e.printStackTrace();
	    }
	    return impl;
	  }
  
  public static AdProvider create(NativeAdOptionsProvider adHost) {
    AdProvider impl = null;
    try
    {
      Class<?> implClass = Class.forName(implClassName);
      Method mthd = implClass.getDeclaredMethod(StringResources.decode(""), new Class[] { NativeAdOptionsProvider.class });
      mthd.setAccessible(true);
      
      impl = (AdProvider)mthd.invoke(null, new Object[] { adHost });
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return impl;
  }
  
  public static AdProvider create(RewardedAdShower adCallback) {
    AdProvider impl = null;
    try
    {
      Class<?> implClass = Class.forName(implClassName);
      Method mthd = implClass.getDeclaredMethod(StringResources.decode(""), new Class[] { RewardedAdShower.class });
      mthd.setAccessible(true);
      
      impl = (AdProvider)mthd.invoke(null, new Object[] { adCallback });
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return impl;
  }
  
  public static void reportEvent(Context context, String impId, boolean impression) {
	    try
	    {
	      Class<?> implClass = Class.forName(implClassName);
	      Method mthd = implClass.getDeclaredMethod(StringResources.decode(""), new Class[] { Context.class, boolean.class, String.class});
	      mthd.setAccessible(true);
	      mthd.invoke(null, new Object[] { context, impression, impId });
	    }
	    catch (Exception e)
	    {
	    	// DO NOTHING
	    }
	  }
  
  public static AdProvider createFallback(AdSizeProvider adProvider) {
    AdProvider impl = null;
    try
    {
      Class<?> implClass = Class.forName(implClassName);
      Method mthd = implClass.getDeclaredMethod(StringResources.decode(""), new Class[] { AdSizeProvider.class });
      mthd.setAccessible(true);
      
      impl = (AdProvider)mthd.invoke(null, new Object[] { adProvider });
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return impl;
  }
  
  public static AdProvider createFallback(NativeAdOptionsProvider adHost) {
	    AdProvider impl = null;
	    try
	    {
	      Class<?> implClass = Class.forName(implClassName);
	      Method mthd = implClass.getDeclaredMethod(StringResources.decode(""), new Class[] { NativeAdOptionsProvider.class });
	      mthd.setAccessible(true);
	      
	      impl = (AdProvider)mthd.invoke(null, new Object[] { adHost });
	    }
	    catch (Exception e)
	    {
	      e.printStackTrace();
	    }
	    return impl;
	  }
}
