package com.a.a.a.ads;

public class AdStatus
{
	public static final String STATUS_A = StringResources.decode("");
	public static final String STATUS_B = StringResources.decode("");
	public static final String STATUS_C = StringResources.decode("");
	public static final String STATUS_D = StringResources.decode("");
	public static final String STATUS_E = StringResources.decode("");
	public static final String STATUS_F = StringResources.decode("");
	public static final String STATUS_G = StringResources.decode("");
	public static final String STATUS_H = StringResources.decode("");
	public static final String STATUS_I = StringResources.decode("");
	public static final String STATUS_J = StringResources.decode("");
	public static final String STATUS_K = StringResources.decode("");
	public static final String STATUS_L = StringResources.decode("");
	public static final String STATUS_M = StringResources.decode("");
	public static final String STATUS_N = StringResources.decode("");
	public static final String STATUS_O = StringResources.decode("");
	public static final String STATUS_P = StringResources.decode("");
	public static final String STATUS_Q = StringResources.decode("");
	public static final String STATUS_R = StringResources.decode("");
	public static final String STATUS_S = StringResources.decode("");

	private boolean isDefault;
	private String value;
	
	public AdStatus() {
		isDefault = true;
		value = "";
	}
	
	public AdStatus(String str)
	{
		isDefault = false;
		value = str;
	}
	
	public boolean isDefault()
	{
		return isDefault;
	}
	
	public String getValue()
	{
		return value;
	}
}
