/*
 * Shows a bottom-anchored dialog listing four blood types and records the one the user taps. show
 * marks the row whose text equals the current bloodType. A tap writes that text into the bound
 * TextView and logs a mother or father analytics event. It then sends message 1 to the handler,
 * which highlights the tapped row and, 10 ms later, sends message 2 to dismiss. setBloodType and
 * setBindView must both be called before the dialog is shown and tapped.
 */
package com.melvalia.babyheight.blood.calculator.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvalia.babyheight.blood.calculator.R;
import com.melvalia.babyheight.blood.calculator.analytics.Analytics;
import com.melvalia.base.util.ScreenUtils;

public class ChooseBloodTypeDialog extends Dialog
{

    @BindView(R.id.ll_root)
    LinearLayout mLLRoot;
    @BindView(R.id.tv_a)
    TextView mTvA;
    @BindView(R.id.tv_b)
    TextView mTvB;
    @BindView(R.id.tv_ab)
    TextView mTvAB;
    @BindView(R.id.tv_o)
    TextView mTvO;

    /**
     * Current selection, compared by equals against each row's text in refreshSelection, so it
     * must be non-null before show.
     */
    private String bloodType;
    /**
     * Receives the chosen type as text. Its id also decides whether mother or father analytics
     * events are sent.
     */
    private TextView bindView;
    /**
     * Main-looper handler with two steps. what 1 carries the tapped view in obj and selects only
     * that child of mLLRoot. what 2 dismisses the dialog.
     */
    private Handler handler = new Handler(Looper.getMainLooper())
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            switch (msg.what)
            {
                case 1:
                    // refresh state
                    View tag = (View) msg.obj;
                    int count = mLLRoot.getChildCount();
                    for (int index = 0; index < count; ++index)
                    {
                        View itemView = mLLRoot.getChildAt(index);
                        if (tag == itemView)
                        {
                            itemView.setSelected(true);
                        }
                        else
                        {
                            itemView.setSelected(false);
                        }
                    }
                    // The selection change is made first, and the dismissal follows 10 ms later on
                    // the same looper.
                    handler.sendEmptyMessageDelayed(2, 10);
                    break;
                case 2:
                    dismiss();
                    break;
            }
        }
    };

    public ChooseBloodTypeDialog(@NonNull Context context)
    {
        super(context, R.style.BottomDialog);
    }

    public void setBloodType(String bloodType)
    {
        this.bloodType = bloodType;
    }

    public void setBindView(TextView bindView)
    {
        this.bindView = bindView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choose_blood_type);
        ButterKnife.bind(this);

        // Runs after bind, so mLLRoot is set. It stretches the root to the full screen width, and
        // the BOTTOM gravity places the dialog along the screen's lower edge.
        mLLRoot.getLayoutParams().width = ScreenUtils.getScreenWidth(getContext());
        getWindow().setGravity(Gravity.BOTTOM);
    }

    @Override
    public void show()
    {
        super.show();

        // Called after super.show because the first show runs onCreate, which binds mLLRoot.
        // Calling it earlier would find the field unset.
        refreshSelection();
    }

    private void refreshSelection()
    {
        // Every child of mLLRoot is cast to TextView. A row is selected only when its text matches
        // bloodType exactly, for example "AB" matches the AB row but not the A row.
        for (int index = 0; index < mLLRoot.getChildCount(); ++index)
        {
            TextView child = (TextView) mLLRoot.getChildAt(index);
            String childType = child.getText().toString();
            child.setSelected(bloodType.equals(childType));
        }
    }

    @OnClick({R.id.tv_a, R.id.tv_b, R.id.tv_o, R.id.tv_ab})
    void onClick(TextView tag)
    {
        // The tapped row's text becomes the stored value, so the stored value and the displayed
        // label are always the same string.
        bloodType = tag.getText().toString();
        if (bindView != null)
        {
            bindView.setText(bloodType);
        }

        // highlight the chosen item, then dismiss
        Message msg = handler.obtainMessage();
        msg.obj = tag;
        msg.what = 1;
        // Message 1 goes through the handler, so the highlighting and the later dismissal run on
        // the main looper after this method returns.
        handler.sendMessage(msg);

        // bindView must be set here. An id of tv_mother_blood sends Blood_mom_* events, and any
        // other id sends Blood_dad_*.
        if (bindView.getId() == R.id.tv_mother_blood)
        {
            switch (tag.getId())
            {
                case R.id.tv_a:
                    Analytics.get().sendAnalytics("Blood_mom_a");
                    break;
                case R.id.tv_b:
                    Analytics.get().sendAnalytics("Blood_mom_b");
                    break;
                case R.id.tv_ab:
                    Analytics.get().sendAnalytics("Blood_mom_ab");
                    break;
                case R.id.tv_o:
                    Analytics.get().sendAnalytics("Blood_mom_o");
                    break;
                default:
                    break;
            }
        }
        else
        {
            switch (tag.getId())
            {
                case R.id.tv_a:
                    Analytics.get().sendAnalytics("Blood_dad_a");
                    break;
                case R.id.tv_b:
                    Analytics.get().sendAnalytics("Blood_dad_b");
                    break;
                case R.id.tv_ab:
                    Analytics.get().sendAnalytics("Blood_dad_ab");
                    break;
                case R.id.tv_o:
                    Analytics.get().sendAnalytics("Blood_dad_o");
                    break;
                default:
                    break;
            }
        }
    }
}
