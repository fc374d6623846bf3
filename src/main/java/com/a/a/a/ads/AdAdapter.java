package com.a.a.a.ads;

import android.content.Context;
import android.view.ViewGroup;

import app.ads.AdProvider;
import app.ads.AdSize;
import app.ads.AdSizeProvider;

public class AdAdapter extends BaseAdAdapter implements AdSizeProvider
{
	private AdProvider provider;
	private AdSize adSize;
	
	public AdAdapter(AdSize adSize) {
		this.adSize = adSize;
	}
	
	@Override
	public void reset()
	{
		if (provider != null) {
			provider.destroyAd();
		}
		
		super.reset();
	}
	
	@Override
	public void load(Context context, String adUnitId)
	{
		super.load(context, adUnitId);
		
		if (provider == null) {
			provider = AdBridge.create(this);
		}
		if (provider == null) {
			// no implementation available, fail the load
			failLoad();
		} else {
			provider.loadAd(context, adUnitId, this, AdConfigProvider.getInstance().isDebug());
		}
	}
	
	@Override
	public AdSize getAdSize()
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
		return (provider != null && super.isValid() && provider.isValid());
	}

}
