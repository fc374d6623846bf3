package com.a.a.a.ads;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

public class PrefsHelper
{
	private static final String DEFAULT_KEY = StringResources.decode("");
	private static final String DEFAULT_PREFS = StringResources.decode("");
	
	public static SharedPreferences getPrefs(Context context)
	{
		return getPrefs(DEFAULT_PREFS, context);
	}
	
	@SuppressLint("WrongConstant")
	public static SharedPreferences getPrefs(String name, Context context)
	{
		if (context != null)
		{
			SharedPreferences prefs = context.getSharedPreferences(name, (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) ? Context.MODE_MULTI_PROCESS : Context.MODE_PRIVATE);
			return prefs;
		}
		else
		{
			return null;
		}
	}
	
	public static void put(Context context, String key, Object value)
	{
		put(context, DEFAULT_PREFS, key, value);
	}
	
	public static void put(Context context, String filename, String key, Object value)
	{
		String className = value.getClass().getSimpleName();
	    SharedPreferences.Editor editor = getPrefs(filename, context).edit();
	    if ("String".equals(className)) {
	      editor.putString(key, (String)value);
	    } else if ("Integer".equals(className)) {
	      editor.putInt(key, ((Integer)value).intValue());
	    } else if ("Boolean".equals(className)) {
	      editor.putBoolean(key, ((Boolean)value).booleanValue());
	    } else if ("Float".equals(className)) {
	      editor.putFloat(key, ((Float)value).floatValue());
	    } else if ("Long".equals(className)) {
	      editor.putLong(key, ((Long)value).longValue());
	    } 
	    applyEditor(editor);
	}
	
	public static Object get(Context context, String key, Object defValue)
	{
		Object value = getPrefs(DEFAULT_PREFS, context).getAll().get(key);
		return value != null && value.getClass() == defValue.getClass() ? value : defValue;
	}
	
	public static void applyEditor(SharedPreferences.Editor editor)
	{
		editor.apply();
	}
}
