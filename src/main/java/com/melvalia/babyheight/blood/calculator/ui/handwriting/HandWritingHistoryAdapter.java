/*
 * A RecyclerView adapter that lists past handwriting results, each as a formula line and a result
 * line, and opens the result screen when an item is tapped. The formula line joins the result's
 * LaTeX pieces with commas and formats them. The result line shows "=" followed by the error text
 * unless the result's tip message equals the real_solution string. Otherwise it uses the evaluate
 * string, or else the calculate-result list joined with commas, rewrites markers in the same way
 * in both cases, and adds a leading "=" only if the text has none.
 */
package com.melvalia.babyheight.blood.calculator.ui.handwriting;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melvalia.babyheight.blood.calculator.R;
import com.melvalia.base.util.ClickUtil;

import evaluator.format.FormulaFormatter;
import evaluator.model.CalculateResult;

import java.util.List;

public class HandWritingHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private Context context;
  /**
   * Held by reference, so getItemCount reports the list's current size.
   */
  private List<CalculateResult> results;

  public HandWritingHistoryAdapter(Context context,
      List<CalculateResult> results) {
    this.context = context;
    this.results = results;
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View itemView = LayoutInflater.from(context)
        .inflate(R.layout.item_handwriting_history, parent, false);
    return new HistoryViewHolder(itemView);
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    if (holder instanceof HistoryViewHolder) {
      final CalculateResult result = results.get(position);
      // The pieces are joined with commas and no trailing one, so ["a","b"] becomes "a,b".
      StringBuilder formula = new StringBuilder("");
      List<String> latex_list = result.getLatex_list();
      if (latex_list != null && !latex_list.isEmpty()) {
        int size = latex_list.size();
        for (int i = 0; i < size; i++) {
          String origin = latex_list.get(i);
          formula.append(origin);
          if (i != size - 1) {
            formula.append(",");
          }
        }
      }
      ((HistoryViewHolder) holder).formulaText
          .setText(FormulaFormatter.getInstance().basicFormat(formula.toString()));
      // A null or different tip message fails this equals check and shows the error text.
      if (!context.getResources().getString(R.string.real_solution)
          .equals(result.getTipMessage())) {
        ((HistoryViewHolder) holder).resultText
            .setText(String.format("=%1$s", context.getResources().getString(R.string.error)));
      } else {
        if (!TextUtils.isEmpty(result.getEvaluate())) {
          // The order of the replacements matters: "$$$$" is turned into a comma before "$$" is
          // removed, so "$$x$$$$y$$" becomes "$$x,y$$" and then "x,y"; a backslash-comma becomes
          // "*", and "->" becomes "=".
          String evaluate = FormulaFormatter.getInstance().basicFormat(
              result.getEvaluate()
                  .replace("$$$$", ",")
                  .replace("$$", "")
                  .replace("\\,", "*")
                  .replace("->", "="));
          // Text that already has "=" (for example from a "->" marker) is shown unchanged;
          // otherwise "=" is put in front, so "5" becomes "=5".
          if (evaluate.contains("=")) {
            ((HistoryViewHolder) holder).resultText.setText(String.format("%1$s", evaluate));
          } else {
            ((HistoryViewHolder) holder).resultText.setText(String.format("=%1$s", evaluate));
          }
        } else {
          // Used only when evaluate is empty; the list is joined with commas and then goes through
          // the same replacements as above.
          List<String> calculate_result = result.getCalculateResult();
          StringBuilder calculate_result_sb = new StringBuilder("");
          if (calculate_result != null && !calculate_result.isEmpty()) {
            int size = calculate_result.size();
            for (int i = 0; i < size; i++) {
              String r = calculate_result.get(i);
              calculate_result_sb.append(r);
              if (i != size - 1) {
                calculate_result_sb.append(",");
              }
            }
          }
          String evaluate = FormulaFormatter.getInstance().basicFormat(calculate_result_sb.toString()
              .replace("$$$$", ",")
              .replace("$$", "")
              .replace("\\,", "*")
              .replace("->", "="));
          if (evaluate.contains("=")) {
            ((HistoryViewHolder) holder).resultText.setText(String.format("%1$s", evaluate));
          } else {
            ((HistoryViewHolder) holder).resultText.setText(String.format("=%1$s", evaluate));
          }
        }
      }
      // Set on every bind because holders are recycled, so the listener must capture the result of
      // the current position.
      holder.itemView.setOnClickListener(view -> this.onItemClick(result, view));
    }
  }

  private void onItemClick(CalculateResult result, View view) {
    if (ClickUtil.getInstance().isFastDoubleClick(view)) {
      return;
    }
    // Opens the result screen with the tapped record; a fast repeat tap is ignored above.
    HandWritingResultActivity.startFromHistory(context, result);
  }

  @Override
  public int getItemCount() {
    // A null list is treated as empty.
    return results == null ? 0 : results.size();
  }

  /**
   * Caches both text views so each bind avoids new view lookups.
   */
  private static class HistoryViewHolder extends RecyclerView.ViewHolder {

    private TextView formulaText;
    private TextView resultText;

    private HistoryViewHolder(@NonNull View itemView) {
      super(itemView);
      formulaText = itemView.findViewById(R.id.tv_formula);
      resultText = itemView.findViewById(R.id.tv_result);
    }
  }
}
