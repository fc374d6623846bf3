package com.a.a.a.ads;

import android.content.Context;
import android.view.ViewGroup;

import app.ads.AdProvider;
import app.ads.AdSize2;
import app.ads.AdSizeProvider;

public class AdAdapter extends BaseAdAdapter implements AdSizeProvider
{
	private AdProvider ad2;
	private AdSize2 adSize;
	
	public AdAdapter(AdSize2 adSize) {
		this.adSize = adSize;
	}
	
	@Override
	public void reset()
	{
		if (ad2 != null) {
			ad2.destroyAd();
		}
		
		super.reset();
	}
	
	@Override
	public void load(Context context, String adUnitId)
	{
		super.load(context, adUnitId);
		
		if (ad2 == null) {
			ad2 = AdBridge.create(this);
		}
		if (ad2 == null) {
			// no implementation available, fail the load
			failLoad();
		} else {
			ad2.loadAd(context, adUnitId, this, AdConfigProvider.getInstance().isDebug());
		}
	}
	
	@Override
	public AdSize2 getAdSize()
	{
		return adSize;
	}
	
	@Override
	public ViewGroup getContextView()
	{
		if (getAd() != null) {
			return (ViewGroup) getAd();
		} else {
			return null;
		}
	}
	
	@Override
	public String getSdkName() {
		return StringResources.decode("");
	}
	
	@Override
	public boolean isValid() {
		return (ad2 != null && super.isValid() && ad2.isValid());
	}

}
