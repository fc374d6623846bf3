/*
 * Holds one history entry in four fields and carries it across Android Parcels. The Parcel
 * constructor and writeToParcel must agree field by field, and CREATOR joins them for the
 * framework. The getters are what fastjson's JSON.toJSONString reads when CalcDataManager saves
 * the history as JSON.
 */
package com.melvalia.babyheight.blood.calculator.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One finished calculator line; type is the logical page it came from (3 basic, 4 scientific).
 */
public class HistoricalRecords implements Parcelable {
    private String formula;
    private String result;
    private String date;
    private int type;

    public HistoricalRecords() {
    }

    public HistoricalRecords(String formula, String result, String date, int type) {
        this.formula = formula;
        this.result = result;
        this.date = date;
        this.type = type;
    }

    /**
     * Reads in exactly the order writeToParcel writes (formula, result, date, type). Changing one
     * side without the other shifts values into the wrong fields, or makes readInt read string
     * data.
     */
    protected HistoricalRecords(Parcel in) {
        formula = in.readString();
        result = in.readString();
        date = in.readString();
        type = in.readInt();
    }

    public static final Creator<HistoricalRecords> CREATOR = new Creator<HistoricalRecords>() {
        @Override
        public HistoricalRecords createFromParcel(Parcel in) {
            return new HistoricalRecords(in);
        }

        @Override
        public HistoricalRecords[] newArray(int size) {
            return new HistoricalRecords[size];
        }
    };

    public String getFormula() {
        return formula;
    }

    public void setFormula(String formula) {
        this.formula = formula;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        // None of the fields holds a file descriptor, so no special contents flag is reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(formula);
        dest.writeString(result);
        dest.writeString(date);
        dest.writeInt(type);
    }
}
