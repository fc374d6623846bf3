/*
 * Pairs a blood type with a percent and sorts by that percent, largest first. It crosses Parcels
 * with the enum written by its name.
 */
package com.melvalia.babyheight.blood.calculator.ui.baby.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Chance, in whole percent, that the child has the given blood type. Sorting puts the higher
 * percent first.
 */
public class BloodTypeProbability implements Parcelable, Comparable<BloodTypeProbability> {

    private final BloodType bloodType;
    private final int percent;

    public BloodTypeProbability(BloodType bloodType, int percent) {
        this.bloodType = bloodType;
        this.percent = percent;
    }

    protected BloodTypeProbability(Parcel in) {
        // Enum.valueOf throws IllegalArgumentException for any string that is not an exact
        // constant name, and NullPointerException for null. writeToParcel writes name(), so a
        // round trip matches.
        bloodType = BloodType.valueOf(in.readString());
        percent = in.readInt();
    }

    public BloodType getBloodType() {
        return bloodType;
    }

    public int getPercent() {
        return percent;
    }

    @Override
    public int compareTo(BloodTypeProbability other) {
        // The arguments are swapped for a descending order. For 70 against 30 this gives
        // compare(30, 70) = -1, so the 70 entry goes first. Equal percents give 0, so a stable
        // sort such as Collections.sort keeps ties in input order.
        return Integer.compare(other.percent, percent);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bloodType.name());
        dest.writeInt(percent);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BloodTypeProbability> CREATOR = new Creator<BloodTypeProbability>() {
        @Override
        public BloodTypeProbability createFromParcel(Parcel in) {
            return new BloodTypeProbability(in);
        }

        @Override
        public BloodTypeProbability[] newArray(int size) {
            return new BloodTypeProbability[size];
        }
    };
}
