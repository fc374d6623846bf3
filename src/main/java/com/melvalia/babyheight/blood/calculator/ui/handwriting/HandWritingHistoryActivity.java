/*
 * Lists the handwriting results stored in the HandWritingHistory singleton, with a divider between
 * rows, and closes when the back view is tapped.
 */
package com.melvalia.babyheight.blood.calculator.ui.handwriting;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvalia.babyheight.blood.calculator.R;
import com.melvalia.babyheight.blood.calculator.base.BaseActivity;
import com.melvalia.babyheight.blood.calculator.base.Presenter;

import evaluator.model.CalculateResult;

import java.util.List;

public class HandWritingHistoryActivity extends BaseActivity {


    @BindView(R.id.rv_history)
    RecyclerView mRvHistory;

    @Override
    protected Presenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_handwriting_history;
    }

    @Override
    protected void initView() {
        // Hides the action bar's up arrow, since the layout's own back view, handled by clickBack,
        // closes the page.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
        // Reads the result list once and hands it to the adapter; no layout manager is set in this
        // code, so the RecyclerView needs one from its layout for rows to appear.
        List<CalculateResult> historyResults = HandWritingHistory.getInstance().getHistoryResults();
        mRvHistory.setAdapter(new HandWritingHistoryAdapter(this,historyResults));
        mRvHistory.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));
    }

    @OnClick(R.id.iv_back)
    void clickBack(View view){
        finish();
    }

}
