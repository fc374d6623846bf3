package com.a.a.a.ads;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.ads.core.lifecycle.HostActivity;

public class WebAdActivity extends HostActivity
{
	public static final String EXTRA_URL = StringResources.decode("");
	public static final String EXTRA_TYPE = StringResources.decode("");
	
	private String url;
	private int adType;
	private RelativeLayout loadingLayout;
	private View spinner;
	private ImageView closeButton;
	private WebView webView;
	private boolean pageLoaded = false;
	private boolean closeEnabled = false;
	
	@Override
	public boolean onBackPressed()
	{
		if (closeEnabled) {
			getActivity().finish();
		}
		return false;
	}
	
	private WebViewClient pageClient = new WebViewClient() {
		public void onPageFinished(WebView view, String url)
		{
			hideLoading();
		}
		
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }
		
		public void onPageStarted(WebView view, String url, Bitmap favicon) {}
	};
	
	private WebChromeClient chromeClient = new WebChromeClient() {
		public void onProgressChanged(WebView view, int newProgress)
		{
			super.onProgressChanged(view, newProgress);
			synchronized (WebAdActivity.class)
			{
				if (newProgress == 100) {
					hideLoading();
				}
			}
		};
	};
	
	private void setupWebView()
	{
		String finalAdUrl = AdIntentHelper.buildTrackingParams(getActivity(), url, AdIntentHelper.mapFormatCode(adType));
		webView.loadUrl(finalAdUrl);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        settings.setAppCacheEnabled(true);
        settings.setAllowContentAccess(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(pageClient);
	}
	
	private void hideLoading() {
		if (loadingLayout != null) {
			loadingLayout.setVisibility(View.GONE);
		}
		if (pageLoaded) {
			return;
		} else {
			pageLoaded = true;
		}
	}
	
	private void startSpinner()
	{
		ObjectAnimator animator = ObjectAnimator.ofFloat(spinner, "", 0, -360);
	    animator.setInterpolator(new LinearInterpolator());
	    animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
            	// restart while the loading layout is still shown
            	if (loadingLayout != null && loadingLayout.getVisibility() != View.GONE) {
            		startSpinner();
            	}
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
	    animator.setDuration(1000);
	    animator.start();
	}
	
	@Override
	public void onCreate(Activity activity, int ... argumentLayoutResources)
	{
		super.onCreate(activity, argumentLayoutResources);
		
		if (argumentLayoutResources == null ||
				argumentLayoutResources.length == 0 ||
				argumentLayoutResources[0] == 0) {
			getActivity().finish();
			return;
		}
		
		getActivity().setContentView(argumentLayoutResources[0]);
		
		try
		{
			final Intent intent = activity.getIntent();
			url = intent.getStringExtra(EXTRA_URL);
			adType = intent.getIntExtra(EXTRA_TYPE, 0);
			
			loadingLayout = (RelativeLayout) activity.getWindow().getDecorView().findViewById(argumentLayoutResources[1]);
			spinner = activity.getWindow().getDecorView().findViewById(argumentLayoutResources[2]);
			closeButton = (ImageView) activity.getWindow().getDecorView().findViewById(argumentLayoutResources[3]);
			webView = (WebView) activity.getWindow().getDecorView().findViewById(argumentLayoutResources[4]);
			
			closeButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v)
				{
					if (v.getId() == getLayoutIds()[3]) {
						if (closeEnabled) {
							getActivity().finish();
						}
					}
				}
			});
			
			startSpinner();
			setupWebView();
			
			// allow close after 2 secs
			new Handler().postDelayed(new Runnable() {
				public void run()
				{
					closeEnabled = true;
				}
			}, 2*1000);
		}
		catch (Exception e)
		{
			getActivity().finish();
		}
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		pageLoaded = false;
		closeEnabled = false;
		if (webView != null) {
			webView.destroy();
			webView = null;
		}
		loadingLayout = null;
	}
}
