/*
 * Base activity that inflates a SwipeBackLayout from R.layout.base and attaches it before
 * BaseActivity's onCreate runs. It also applies slide transitions when starting an activity and
 * when finishing.
 */
package com.melvalia.babyheight.blood.calculator.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.melvalia.babyheight.blood.calculator.R;
import com.melvalia.babyheight.blood.calculator.base.BaseActivity;

public abstract class SwipeBackActivity extends BaseActivity {

    protected SwipeBackLayout swipeBackLayout;

    public boolean animFinish = true;

    /**
     * Passing false picks the no-animation exit for the next finish only.
     */
    public void setAnimFinish(boolean finish) {
        this.animFinish = finish;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        swipeBackLayout = (SwipeBackLayout) LayoutInflater.from(this).inflate(R.layout.base, null);
        swipeBackLayout.attachToActivity(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void startActivity(Intent intent) {
        // The enter animation is set right after starting the next activity.
        super.startActivity(intent);
        // The 0 exit animation leaves this activity in place while the next one slides in.
        overridePendingTransition(R.anim.activity_top_in, 0);
    }

    @Override
    public void finish() {
        super.finish();
        if (animFinish) {
            overridePendingTransition(0, R.anim.activity_top_out);
        } else {
            overridePendingTransition(0, R.anim.activity_top_out_no_anim);
        }
        // Resetting to true means setAnimFinish(false) affects only a single finish call.
        animFinish = true;
    }
}
