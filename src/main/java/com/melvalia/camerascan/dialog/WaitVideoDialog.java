package com.melvalia.camerascan.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melvalia.camerascan.AppResources;

/**
 * Shown while a rewarded video loads; setTimeOut turns it into a notice that no video came. Back or
 * a tap outside closes it.
 */
public class WaitVideoDialog extends Dialog {

    public WaitVideoDialog(Activity activity) {
        super(activity, AppResources.StyleRes.CustomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.LayoutRes.dialog_wait_video);
    }

    @Override
    public void show() {
        super.show();
        findViewById(AppResources.IdRes.pb_wait_video).setVisibility(View.VISIBLE);
        ((TextView) findViewById(AppResources.IdRes.tv_wait_video)).setText(
                AppResources.StringRes2.video_loading);
    }

    public void setTimeOut() {
        findViewById(AppResources.IdRes.pb_wait_video).setVisibility(View.GONE);
        ((TextView) findViewById(AppResources.IdRes.tv_wait_video)).setText(
                AppResources.StringRes2.video_not_ready);
    }
}
