/*
 * Shows one recognised handwriting result: the scanned formula, each result line in its own
 * MathView, the drawn image for fresh results, and a no-solution note. The result arrives as a
 * parcelable extra. start opens the page right after recognition, and startFromHistory opens it
 * for saved entries and hides the image. The drawing comes through the static resultBitmap, which
 * HandWritingFragment sets and onDestroy recycles and clears.
 */
package com.melvalia.babyheight.blood.calculator.ui.handwriting;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvalia.babyheight.blood.calculator.R;
import com.melvalia.babyheight.blood.calculator.analytics.Analytics;
import com.melvalia.babyheight.blood.calculator.base.BaseActivity;
import com.melvalia.babyheight.blood.calculator.base.Presenter;

import evaluator.model.CalculateResult;

import io.github.kexanie.library.MathView;

public class HandWritingResultActivity extends BaseActivity {

    private static final String ARG_RESULT = "result";
    private static final String ARG_FROM_HISTORY = "from_history";


    @BindView(R.id.mv_scan)
    MathView mMvScan;
    @BindView(R.id.ll_result)
    LinearLayout mLlResult;
    @BindView(R.id.iv_image)
    ImageView    mIvImage;
    @BindView(R.id.tv_no_solution)
    View         mTvNoSolution;

    private CalculateResult result;
    private boolean fromHistory = false;
    /**
     * Written by HandWritingFragment on a successful recognition and read in initView; volatile
     * makes a write from another thread visible here.
     */
    public static volatile Bitmap resultBitmap;

    public static void start(Context context, CalculateResult result){
        Intent intent = new Intent(context,HandWritingResultActivity.class);
        intent.putExtra(ARG_RESULT,result);
        context.startActivity(intent);
    }

    public static void startFromHistory(Context context, CalculateResult result){
        Intent intent = new Intent(context, HandWritingResultActivity.class);
        intent.putExtra(ARG_RESULT,result);
        intent.putExtra(ARG_FROM_HISTORY,true);
        context.startActivity(intent);
    }

    @Override
    protected Presenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_handwriting_result;
    }

    @Override
    protected void initView() {
        Analytics.get().sendAnalytics("Handrite_resultpage_show");

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }

        Intent intent = getIntent();
        if(intent != null){
            // With no result extra the page closes at once, because everything shown below comes
            // from the result.
            result = intent.getParcelableExtra(ARG_RESULT);
            fromHistory = intent.getBooleanExtra(ARG_FROM_HISTORY,false);
        }

        if(result == null){
            finish();
            return;
        }

        mMvScan.setText(result.getScanFormula());
        if(result.getCalculateResult() != null){
            // Adds one MathView per result string, sized to its content and aligned to the start,
            // in the order of the list.
            for(String calculateResult : result.getCalculateResult()){
                MathView mathView = new MathView(this,null);
                mathView.setText(calculateResult);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.START;
                mathView.setLayoutParams(layoutParams);
                mLlResult.addView(mathView);
            }
        }

        // The drawing is shown only for a fresh result; pages opened from history hide it even
        // when a bitmap is still held.
        if(resultBitmap != null && !fromHistory){
            mIvImage.setVisibility(View.VISIBLE);
            mIvImage.setImageBitmap(resultBitmap);
        }else{
            mIvImage.setVisibility(View.GONE);
        }

        // Any tip message other than the real-solution string, null included, makes the
        // no-solution note visible.
        if(!getResources().getString(R.string.real_solution).equals(result.getTipMessage())){
            mTvNoSolution.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycles the shared bitmap and clears the field so the next page starts without it; a
        // page opened from history recycles it too.
        if(resultBitmap != null){
            resultBitmap.recycle();
            resultBitmap = null;
        }
    }

    @OnClick(R.id.iv_complete)
    void complete(View view){
        Analytics.get().sendAnalytics("Handrite_resultpage_sure");
        finish();
    }
}
