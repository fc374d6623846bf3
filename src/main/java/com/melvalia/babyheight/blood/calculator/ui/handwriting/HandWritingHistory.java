/*
 * Process-wide singleton that keeps recent handwriting calculation results in memory, newest
 * first, and mirrors them as a JSON array in preferences. The instance is built on the first
 * getInstance call, and it loads the stored records at that point. saveResult skips a result
 * already in the list, prepends a new one, trims the list to 20 entries and rewrites the whole
 * stored array.
 */
package com.melvalia.babyheight.blood.calculator.ui.handwriting;

import com.alibaba.fastjson.JSON;
import com.melvalia.babyheight.blood.calculator.CalcApplication;
import com.melvalia.base.prefs.PreferenceStore;
import com.melvalia.base.util.JsonUtils;

import evaluator.model.CalculateResult;

import java.util.ArrayList;
import java.util.List;

public class HandWritingHistory {

  private List<CalculateResult> historyResults = new ArrayList<>();

  private HandWritingHistory() {
    init();
  }

  private static final class SingletonHolder {

    /**
     * The holder class is only initialized on the first getInstance call, and class initialization
     * makes that creation happen once across threads.
     */
    private static final HandWritingHistory instance = new HandWritingHistory();
  }

  public static HandWritingHistory getInstance() {
    return SingletonHolder.instance;
  }

  public List<CalculateResult> getHistoryResults() {
    // Returns the list itself, not a copy, so callers see later saves.
    return historyResults;
  }

  /**
   * Appends the stored records to whatever is already in memory.
   */
  public void init() {
    List<CalculateResult> oldRecords = loadHistory();
    if (oldRecords != null && oldRecords.size() > 0) {
      historyResults.addAll(oldRecords);
    }
  }

  private List<CalculateResult> loadHistory() {
    PreferenceStore preferenceStore = PreferenceStore.get(CalcApplication.get());
    String history_json = preferenceStore.get("handwriting_history_records", "");
    List<CalculateResult> records = null;
    try {
      // Any parse failure yields null, which init treats the same as having no stored records.
      records = JsonUtils.jsonToArray(history_json, CalculateResult.class);
    } catch (Exception e) {
      e.printStackTrace();
      records = null;
    }
    return records;
  }

  public void saveResult(CalculateResult result) {
    //只有新的结果才会加进去
    if (!historyResults.contains(result)) {
      // The duplicate check uses CalculateResult's equals.
      int oldCount = historyResults.size();
      // Keep at most 20 records by dropping the oldest one.
      if (oldCount >= 20) {
        // Removing index oldCount - 1 drops the oldest entry because new entries go to index 0;
        // with 20 stored, index 19 goes and the list stays at 20.
        historyResults.remove(oldCount - 1);
      }
      historyResults.add(0, result);
      try {
        // The full list is written each time; if writing fails, the in-memory list keeps the new
        // entry anyway.
        String json = JSON.toJSONString(historyResults);
        PreferenceStore.get(CalcApplication.get())
            .put("handwriting_history_records", json);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }
}
