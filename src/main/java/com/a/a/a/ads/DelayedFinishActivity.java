package com.a.a.a.ads;

import android.app.Activity;
import android.os.Handler;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import app.ads.core.lifecycle.HostActivity;

public class DelayedFinishActivity extends HostActivity
{
	public static final String EXTRA_DELAY = StringResources.decode("");
	
	private int delayMillis = 300;
	
	@Override
	public boolean onBackPressed() {
		return false;
	}
	
	@Override
	public void onCreate(Activity activity) {
		super.onCreate(activity);
		// set our activity size to a 1x1 window, at the top-leftmost
		// corner of the screen
		Window window = activity.getWindow();
		window.setGravity(Gravity.TOP|Gravity.LEFT);

		WindowManager.LayoutParams params = window.getAttributes();
		params.x = 0;
		params.y = 0;
		
		params.height = 1;
		params.width = 1;
		window.setAttributes(params);
		DebugLog.log(StringResources.decode(""));
	}
	
	@Override
	public void onDestroy() {
		DebugLog.log(StringResources.decode(""));
	}
	
	@Override
	public void onResume() {
		try {
			delayMillis = getActivity().getIntent().getIntExtra(EXTRA_DELAY, 300);
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					getActivity().finish();
				}	
			}, delayMillis);
		} catch (Exception e) {
			if (AdConfigProvider.getInstance().isDebug()) {
				e.printStackTrace();
			}
		}
	}
}
