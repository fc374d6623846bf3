/*
 * Holds the outcome of one calculation: the scanned formula, the calculation steps, latex_list,
 * the evaluate text, a tip message and a state. It is passed between Android components as a
 * Parcelable. The Parcel constructor reads the fields in the same order that writeToParcel writes
 * them, so the two must always change together.
 */
package evaluator.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class CalculateResult implements Parcelable {
    /**
     * These are the values meant for state, but nothing in this class checks that state holds one
     * of them.
     */
    public static final int ERROR = 0;
    public static final int SUCCESS = 1;
    /**
     * 扫描到的题目
     */
    private String scanFormula = "";
    /**
     * 计算过程
     */
    private ArrayList<String> calculateResult = new ArrayList<String>();
    /**
     * Starts as an empty list, so a default-constructed result returns a list rather than null,
     * unless a constructor or setter later stores null.
     */
    private ArrayList<String> latex_list = new ArrayList<>();
    /**
     * 结果与使用的公式
     */
    private String evaluate;
    private String tipMessage;


    private int state;


    public CalculateResult() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; reordering either side
     * would load values into the wrong fields.
     */
    protected CalculateResult(Parcel in) {
        scanFormula = in.readString();
        calculateResult = in.createStringArrayList();
        latex_list = in.createStringArrayList();
        evaluate = in.readString();
        tipMessage = in.readString();
        state = in.readInt();
    }

    /**
     * Parcelable requires this static CREATOR so that Android can rebuild instances, and arrays of
     * them, from a Parcel.
     */
    public static final Creator<CalculateResult> CREATOR = new Creator<CalculateResult>() {
        @Override
        public CalculateResult createFromParcel(Parcel in) {
            return new CalculateResult(in);
        }

        @Override
        public CalculateResult[] newArray(int size) {
            return new CalculateResult[size];
        }
    };

    /**
     * Leaves evaluate null and keeps the initial empty scanFormula and empty lists; only the
     * message and state are set.
     */
    public CalculateResult(String message, int state) {
        this.tipMessage = message;
        this.state = state;
    }

    public CalculateResult(String result, ArrayList<String> latex_list, String scanFormula, ArrayList<String> calculateResult, String message, int state) {
        this.evaluate = result;
        // Both lists are stored by reference, so later changes the caller makes to them show up in
        // this result.
        this.latex_list = latex_list;
        // Wraps the formula in $$ delimiters, so "x+1" is stored as "$$x+1$$"; setScanFormula, by
        // contrast, stores its argument unwrapped.
        this.scanFormula = "$$" + scanFormula + "$$";
        this.calculateResult = calculateResult;
        this.tipMessage = message;
        this.state = state;
    }


    public String getScanFormula() {
        return scanFormula;
    }

    public ArrayList<String> getCalculateResult() {
        return calculateResult;
    }

    public String getTipMessage() {
        return tipMessage;
    }

    public int getState() {
        return state;
    }


    public void setScanFormula(String scanFormula) {
        this.scanFormula = scanFormula;
    }

    public void setCalculateResult(ArrayList<String> calculateResult) {
        this.calculateResult = calculateResult;
    }

    public ArrayList<String> getLatex_list() {
        return latex_list;
    }

    public void setLatex_list(ArrayList<String> latex_list) {
        this.latex_list = latex_list;
    }

    public String getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(String evaluate) {
        this.evaluate = evaluate;
    }

    public void setTipMessage(String tipMessage) {
        this.tipMessage = tipMessage;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public int describeContents() {
        // Nothing such as a file descriptor is written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here defines the Parcel layout that the Parcel constructor reads back.
        dest.writeString(scanFormula);
        dest.writeStringList(calculateResult);
        dest.writeStringList(latex_list);
        dest.writeString(evaluate);
        dest.writeString(tipMessage);
        dest.writeInt(state);
    }

    @Override
    public String toString() {
        return "CalculateResult{" +
                "scanFormula='" + scanFormula + '\'' +
                ", calculateResult=" + calculateResult +
                ", latex_list=" + latex_list +
                ", evaluate='" + evaluate + '\'' +
                ", tipMessage='" + tipMessage + '\'' +
                ", state=" + state +
                '}';
    }
}
