package com.melvalia.babyheight.blood.calculator.ui.calc;

import com.alibaba.fastjson.JSON;
import com.melvalia.babyheight.blood.calculator.CalcApplication;
import com.melvalia.babyheight.blood.calculator.entity.HistoricalRecords;
import com.melvalia.base.prefs.PreferenceStore;
import com.melvalia.base.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import evaluator.ConfigLoader;

/**
 * Process-wide calculator state: the history (oldest first, mirrored to preferences as JSON under
 * "history_records"), the last page, each page's input line and the trig mode.
 */
public class CalcDataManager {

    private static final String HISTORY_RECORDS = "history_records";
    private static final String CALC_TYPE = "calc_type";
    private static final String DISPLAY = "calc_display_";

    private static final CalcDataManager instance = new CalcDataManager();

    private final List<HistoricalRecords> historicalRecords = new ArrayList<>();

    private CalcDataManager() {
    }

    public static CalcDataManager getInstance() {
        return instance;
    }

    /**
     * Replaces the history in memory with the stored one.
     */
    public void init() {
        historicalRecords.clear();
        List<HistoricalRecords> stored = JsonUtils.jsonToArray(preferences().get(HISTORY_RECORDS, ""), HistoricalRecords.class);
        if (stored != null) {
            historicalRecords.addAll(stored);
        }
    }

    public List<HistoricalRecords> getHistoricalRecords() {
        return historicalRecords;
    }

    public void addHistoricalRecord(HistoricalRecords record) {
        historicalRecords.add(record);
    }

    public void clearHistory() {
        historicalRecords.clear();
    }

    public void saveHistoryToSp() {
        preferences().put(HISTORY_RECORDS, JSON.toJSONString(historicalRecords));
    }

    public int getCalcType(int defaultType) {
        return preferences().get(CALC_TYPE, defaultType);
    }

    public void putCalcType(int calcType) {
        preferences().put(CALC_TYPE, calcType);
    }

    /**
     * Stored for the page last put with putCalcType, so each calculator gets its own line back.
     */
    public void putDisplay(String display) {
        preferences().put(DISPLAY + getCalcType(3), display);
    }

    public String getDisplay(int calcType) {
        return preferences().get(DISPLAY + calcType, "");
    }

    public void setDegree(boolean degree) {
        setTrigMode(degree ? 0 : 1);
    }

    /**
     * 0 degree, 1 radian; the evaluator reads it through ConfigLoader.
     */
    public void setTrigMode(int trigMode) {
        preferences().put(ConfigLoader.TRIG_MODE, trigMode);
    }

    public int getTrigMode() {
        return preferences().get(ConfigLoader.TRIG_MODE, 0);
    }

    private PreferenceStore preferences() {
        return PreferenceStore.get(CalcApplication.get());
    }
}
