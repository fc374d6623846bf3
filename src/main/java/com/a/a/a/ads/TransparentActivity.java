package com.a.a.a.ads;

import android.app.Activity;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import app.ads.core.lifecycle.HostActivity;

public class TransparentActivity extends HostActivity
{
	@Override
	public void onCreate(Activity activity)
	{
		super.onCreate(activity);
		// set our activity size to a 1x1 window, at the top-leftmost
	    // corner of the screen, and untouchable
		Window window = activity.getWindow();
		window.setGravity(Gravity.TOP|Gravity.LEFT);
		
		WindowManager.LayoutParams params = window.getAttributes();
		params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
		params.x = 0;
		params.y = 0;
		
		params.height = 1;
		params.width = 1;
		window.setAttributes(params);
	}
	
	@Override
	public void onResume() {
		// finish as soon as resumed
		getActivity().finish();
	}
}
