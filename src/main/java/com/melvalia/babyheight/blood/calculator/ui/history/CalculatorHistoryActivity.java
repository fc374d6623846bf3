/*
 * Shows the stored calculation history as a list, with the newest entry repeated in a header
 * panel, and returns a tapped entry to the activity that opened it. initView copies the records
 * from the CalcDataManager singleton into a local list. The adapter, the header and the clear
 * action all read and change that one list. Tapping a row returns the record at once when the
 * remider_override_calculations preference is true, and otherwise after a ReminderDialog. The
 * record goes back through setResult as a Parcelable inside a Bundle.
 */
package com.melvalia.babyheight.blood.calculator.ui.history;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.melvalia.babyheight.blood.calculator.R;
import com.melvalia.babyheight.blood.calculator.analytics.Analytics;
import com.melvalia.babyheight.blood.calculator.base.BasePresenter;
import com.melvalia.babyheight.blood.calculator.base.Presenter;
import com.melvalia.babyheight.blood.calculator.dialog.ReminderDialog;
import com.melvalia.babyheight.blood.calculator.entity.HistoricalRecords;
import com.melvalia.babyheight.blood.calculator.ui.calc.CalcDataManager;
import com.melvalia.babyheight.blood.calculator.view.SwipeBackActivity;
import com.melvalia.base.prefs.PreferenceStore;

import java.util.ArrayList;
import java.util.List;

public class CalculatorHistoryActivity extends SwipeBackActivity {

    @BindView(R.id.current_formula_text)
    TextView mFormulaText;
    @BindView(R.id.current_result_text)
    TextView mResultText;
    @BindView(R.id.rl_latest_history)
    View mLatestHistoryRl;
    @BindView(R.id.frame_ad)
    FrameLayout mAdFrameLayout;

    private List<HistoricalRecords> records = new ArrayList<>();

    private HistoricalRecordsAdapter adapter;

    /**
     * Launches the history screen for a result under requestCode. If a CalculatorHistoryActivity
     * is already in the inherited activityStack, it returns without starting anything, so the
     * caller gets no onActivityResult for this request.
     */
    public static void startCalculatorHistory(Activity activity, int requestCode) {
        // do not open the history twice
        for (Activity ac : activityStack) {
            if (ac instanceof CalculatorHistoryActivity) {
                return;
            }
        }
        Intent intent = new Intent(activity, CalculatorHistoryActivity.class);
        activity.startActivityForResult(intent, requestCode);
        // The 0 exit argument gives the calling activity no exit animation while this one slides
        // in.
        activity.overridePendingTransition(R.anim.activity_top_in, 0);
    }

    @Override
    public void initView() {
        setTitle(R.string.history);
        setTitleTextColor(getResources().getColor(R.color.white));
        setHomeIndicator(R.drawable.icon_back);

        initExtras();

        // addAll copies the manager's records into this activity's own list, so clearing this list
        // alone would leave the manager untouched; the clear action below empties both.
        records.addAll(CalcDataManager.getInstance().getHistoricalRecords());

        //设置为最新的计算结果
        refreshLatestHistory();

        // The adapter keeps this same list, not a copy, so any change to records shows in the list
        // view once notifyDataSetChanged runs.
        adapter = new HistoricalRecordsAdapter(records, this);
        final MyListView listView = findViewById(R.id.historical_records_list_view);
        listView.setFocusable(false);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // The flag defaults to false, so until a true value has been stored, every tap
                // shows the reminder dialog before anything is copied.
                boolean isConfirm = PreferenceStore.get(CalculatorHistoryActivity.this).get("remider_override_calculations", false);

                if (isConfirm) {
                    copyHistoryItem(position);
                } else {
                    ReminderDialog reminderDialog = new ReminderDialog(CalculatorHistoryActivity.this);
                    reminderDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    reminderDialog.setDialogClickListener(new ReminderDialog.ConfirmListener() {
                        @Override
                        public void confirm(boolean isConfirm) {
                            // Whatever the dialog reports is stored, and the copy runs either way;
                            // if false was stored, the dialog comes back on every later tap.
                            PreferenceStore.get(CalculatorHistoryActivity.this).put("remider_override_calculations", isConfirm);
                            copyHistoryItem(position);
                        }
                    });
                    reminderDialog.show();
                }
            }
        });

        loadInterstitialAd();
    }

    @Override
    protected void onDestroy() {
        // showInterstitialAd runs before super.onDestroy; in this class it has an empty body.
        showInterstitialAd();
        super.onDestroy();
    }

    /**
     * Sends the tapped record back through the launching intent: the record goes into a Bundle
     * under "copy_history", the Bundle goes under "bundle", then the activity finishes. A position
     * at or past the end sends null, e.g. position 3 with three records, so the receiver must
     * accept a null record.
     */
    private void copyHistoryItem(int position) {

        Intent intent = getIntent();
        Bundle bd = new Bundle();
        HistoricalRecords history = position >= records.size() ? null : records.get(position);
        bd.putParcelable("copy_history", history);
        intent.putExtra("bundle", bd);
        setResult(RESULT_OK, intent);
        Analytics.get().sendAnalytics("History_Copy");
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.history, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.historical_records_clear_button) {
            Analytics.get().sendAnalytics("History_Clean");
            // The analytics event is sent and true is returned even when the list is empty; only
            // the confirmation dialog is skipped.
            if (records.size() > 0) {
                new AlertDialog.Builder(this).setMessage(
                        getResources().getString(R.string.confirm_delete_history)).setCancelable(true)
                        .setPositiveButton(getResources().getString(R.string.delete), new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The local list is cleared before refreshLatestHistory so that
                                // its size reads 0 and the latest-result panel is hidden.
                                records.clear();
                                adapter.notifyDataSetChanged();
                                //置空最新的计算结果
                                refreshLatestHistory();
                                // The manager's copy is emptied as well, then the persisted
                                // history_records preference is overwritten, because the local
                                // list is only a copy of the manager's.
                                CalcDataManager.getInstance().clearHistory();
                                PreferenceStore.get(CalculatorHistoryActivity.this).put("history_records", "");
                            }
                        }).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                }).show();


            }
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }


    @Override
    protected Presenter createPresenter() {
        return noPresenter();
    }

    /**
     * 初始化最新的历史记录
     */
    private void refreshLatestHistory() {
        // The latest record is the last element of records, e.g. index 4 when there are five; an
        // empty list hides the whole panel instead of leaving old text on screen.
        int size =  records.size();
        if (size > 0) {
            mLatestHistoryRl.setVisibility(View.VISIBLE);
            HistoricalRecords latestHistorical = records.get(size - 1);
            mFormulaText.setText(latestHistorical.getFormula());
            mResultText.setText(latestHistorical.getResult());
        } else {
            mLatestHistoryRl.setVisibility(View.GONE);
        }
    }

    private void initExtras() {
    }

    /**
     * createPresenter hands back this null, so this activity runs without a presenter.
     */
    protected BasePresenter noPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_calculator_history;
    }

    public void loadInterstitialAd() {

    }

    public void showInterstitialAd() {

    }
}
