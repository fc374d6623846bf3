package com.melvalia.babyheight.blood.calculator.ui.calc;

import android.content.Context;
import android.content.Intent;

import com.melvalia.babyheight.blood.calculator.R;
import com.melvalia.babyheight.blood.calculator.base.BaseFragment;
import com.melvalia.babyheight.blood.calculator.base.BasePresenter;
import com.melvalia.babyheight.blood.calculator.entity.CalcButtonEntity;
import com.melvalia.babyheight.blood.calculator.entity.HistoricalRecords;
import com.melvalia.babyheight.blood.calculator.ui.calc.scientific.ScientificCalcFragment;
import com.melvalia.babyheight.blood.calculator.view.edittext.CalculatorEditText;
import com.melvalia.babyheight.blood.calculator.view.edittext.ResultEditText;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import evaluator.BaseEvaluator;
import evaluator.EvaluatorConfig;
import evaluator.MathEvaluator;
import evaluator.calc.TrigUtils;

/**
 * Drives one calculator page: keys edit the input line, the result line previews its value, and
 * "=" completes the line into the history. The line is evaluated in the stored trig mode.
 */
public class CalcPresenter extends BasePresenter<BaseFragment> implements CalcActions, BaseEvaluator.EvaluationListener {

    private CalculatorEditText input;
    private ResultEditText result;
    /**
     * Logical page of the records made here: 3 basic, 4 scientific.
     */
    private int calcType;
    /**
     * Set by "=" and by a line picked from history: an operator key then goes on from the answer,
     * any other key starts a new line.
     */
    private boolean completed;
    private String evaluated;

    public void setInputAndDisplayView(CalculatorEditText input, ResultEditText result) {
        this.input = input;
        this.result = result;
        calcType = getView() instanceof ScientificCalcFragment ? 4 : 3;
        setInput(CalcDataManager.getInstance().getDisplay(calcType));
        preview();
    }

    @Override
    public void click(CalcButtonEntity button) {
        String line = input.getCleanText();
        switch (button.getKey()) {
            case "clear":
                clear();
                return;
            case "equal":
                equal();
                return;
            case "backspace":
                // A function key's whole name goes at once, e.g. "12+asin(" gives "12+".
                setInput(line.replaceFirst("([a-z]+2?|³?√)\\($|.$", ""));
                break;
            case "negative":
                setInput(negate(line));
                break;
            default:
                if (completed) {
                    line = button.getType().endsWith("_operation") ? result.getText().toString() : "";
                }
                setInput(line + button.getText());
                break;
        }
        completed = false;
        preview();
    }

    @Override
    public void clear() {
        completed = false;
        setInput("");
        preview();
    }

    public void evaluateWithChangeDegreeModel() {
        preview();
    }

    public void evaluateWithClickHistory(String input, String result) {
        setInput(input);
        preview();
        this.result.setText(result);
        completed = true;
    }

    @Override
    public void onEvaluated(String oldInput, String result, int state) {
        evaluated = result;
    }

    @Override
    public void onCalculateError(Exception e) {
        evaluated = null;
    }

    /**
     * Shows the line's value, or nothing while it does not evaluate (e.g. "12+"). The scientific
     * page also tells MainActivity whether the degree label matters for the line.
     */
    private void preview() {
        String line = input.getCleanText();
        result.setText(line.isEmpty() || evaluate(line) == null ? "" : evaluated);
        if (calcType == 4) {
            input.getContext().sendBroadcast(new Intent("action_change_degree_visible")
                    .putExtra("is_degree", TrigUtils.containsTrigonometricFunction(line)));
        }
    }

    private void equal() {
        String line = input.getCleanText();
        if (line.isEmpty() || completed) {
            return;
        }
        if (evaluate(line) == null) {
            result.setText(R.string.error);
            return;
        }
        result.setText(evaluated);
        completed = true;
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        CalcDataManager.getInstance().addHistoricalRecord(new HistoricalRecords(line, evaluated, date, calcType));
        input.getContext().sendBroadcast(new Intent("action_save_expression"));
    }

    private String evaluate(String line) {
        Context context = input.getContext();
        MathEvaluator.getInstance().evaluate(line, EvaluatorConfig.loadFromSetting(context), this);
        return evaluated;
    }

    /**
     * The sign key: "12+5" gives "12+(-5" and back; with no number at the end it opens "(-".
     */
    private static String negate(String line) {
        int start = line.length();
        while (start > 0 && (Character.isDigit(line.charAt(start - 1)) || line.charAt(start - 1) == '.')) {
            start--;
        }
        String head = line.substring(0, start);
        if (start < line.length() && head.endsWith("(-")) {
            return head.substring(0, head.length() - 2) + line.substring(start);
        }
        return head + "(-" + line.substring(start);
    }

    private void setInput(String line) {
        input.setText(line);
        input.setSelection(line.length());
    }
}
