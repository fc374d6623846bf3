package com.a.a.a.ads;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class AdConfigList<TConfig extends AdConfigList.ConfigItem>
{
	public abstract static class ConfigItem {
		int value;
		
		public int getValue() {
			return value;
		}
		
		protected void parse(JSONObject item) {
			this.value = item.optInt(StringResources.decode(""), 0);
		}
	}
	
	public static <T extends AdConfigList> T parse(int id, String json, Class<T> type)
	{
		JSONObject metaConfig;
		try
		{
			metaConfig = new JSONObject(json);
			return parse(id, metaConfig, type);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return null;
	}
	
	public static <T extends AdConfigList> T parse(int id, JSONObject config, Class<T> type)
	{
		T obj = null;
		try
		{
			obj = type.newInstance();
			obj.load(id, config);
			return obj; 
		}
		catch (InstantiationException e)
		{
			e.printStackTrace();
		}
		catch (IllegalAccessException e)
		{
			e.printStackTrace();
		}
		return null;
	}
	
	
	// ===========================================================
	// 				COMMON CONFIGURATIONS
	// ===========================================================
	
	private int id;
	private int loadLimit;
	private int showLimit;
	
	private ArrayList<TConfig> configs;
	
	// ===========================================================
	// 					SUB CLASS IMPLEMENTATION
	// ===========================================================
	protected abstract TConfig parseConfig(JSONObject item);
	public int getId() {
		return id;
	}
	
	public boolean load(int id, JSONObject adConfig) {
		if (adConfig == null) {
			return false;
		}
		this.id = id;
		try {
			loadLimit = adConfig.optInt(StringResources.decode(""), 0);
			showLimit = adConfig.optInt(StringResources.decode(""), 0);
			
			JSONArray configArray = adConfig.optJSONArray(StringResources.decode(""));
			if (configArray != null) {
				int count = configArray.length();
				if (count > 0) {
					ArrayList<TConfig> list = new ArrayList<TConfig>(count);
					for (int i = 0; i < count; i++) {
						JSONObject item = configArray.getJSONObject(i);
						if (item != null) {
							list.add(parseConfig(item));
						}
					}
					this.configs = list;
				}
			}
			return true;
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	public int getLoadLimit()
	{
		return loadLimit;
	}
	
	public int getShowLimit()
	{
		return showLimit;
	}
	
	public TConfig getFirstConfig()
	{
		if (configs != null && configs.size() > 0) {
			return configs.get(0);
		} else {
			return null;
		}
	}
	
	@Override
	public String toString() {
		return "";
	}
}
