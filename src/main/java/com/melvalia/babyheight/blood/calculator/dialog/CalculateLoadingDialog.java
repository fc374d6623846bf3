/*
 * Shows a modal loading dialog that closes itself after a random delay and ignores the back key.
 * show posts a dismiss on a main-looper handler. dismiss stops the Lottie view bound in onCreate
 * and releases it.
 */
package com.melvalia.babyheight.blood.calculator.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.melvalia.babyheight.blood.calculator.R;

import java.util.Random;

public class CalculateLoadingDialog extends Dialog
{

	private Random random = new Random();
	@BindView(R.id.ll_root)
	LinearLayout       mLLRoot;
	@BindView(R.id.lav_loading)
	LottieAnimationView mLavLoading;
	private Handler handler;

	public CalculateLoadingDialog(@NonNull Context context)
	{
		super(context, R.style.CustomDialog);
		handler = new Handler(Looper.getMainLooper());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_calculate_loading);
		ButterKnife.bind(this);
	}

	@Override
	public void show()
	{
		super.show();
		// nextInt(500) returns 0 to 499, so the dialog closes 500 to 999 ms after show. For
		// example, a draw of 237 closes it after 737 ms.
		handler.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				dismiss();
			}
		}, 500 + random.nextInt(500));
	}

	@Override
	public void onBackPressed()
	{
		// back press does not close the loading dialog
	}

	@Override
	public void dismiss()
	{
		super.dismiss();

		// The view is stopped and nulled only when it is animating at dismissal. A later dismiss
		// then skips this block because the field is null.
		if (mLavLoading != null && mLavLoading.isAnimating())
		{
			mLavLoading.cancelAnimation();
			mLavLoading.clearAnimation();
			mLavLoading = null;
		}
	}
}
