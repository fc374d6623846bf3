package com.ads.sdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.melvalia.babyheight.blood.calculator.R;

/**
 * Waiting notice shown just before an interstitial. It closes itself once the time out set with
 * setTimeOut has passed; whoever listens for the dismiss then shows the ad.
 */
public class InterstitialDialog extends Dialog {

    private int timeOut;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public InterstitialDialog(Activity activity) {
        super(activity, R.style.CustomDialog);
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_interstitial_ad);
    }

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }

    @Override
    public void show() {
        super.show();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, timeOut);
    }
}
