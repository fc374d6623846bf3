package com.melvalia.camerascan.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melvalia.babyheight.blood.calculator.R;

/**
 * Shown while a rewarded video loads; setTimeOut turns it into a notice that no video came. Back or
 * a tap outside closes it.
 */
public class WaitVideoDialog extends Dialog {

    public WaitVideoDialog(Activity activity) {
        super(activity, R.style.CustomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_wait_video);
    }

    @Override
    public void show() {
        super.show();
        findViewById(R.id.pb_wait_video).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.tv_wait_video)).setText(
                R.string.video_loading);
    }

    public void setTimeOut() {
        findViewById(R.id.pb_wait_video).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.tv_wait_video)).setText(
                R.string.video_not_ready);
    }
}
