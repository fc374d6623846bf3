package com.melvalia.babyheight.blood.calculator.ui.baby.bean;

/**
 * Chance, in whole percent, that the child has the given eyelid type. Sorting puts the higher
 * percent first.
 */
public class EyelidProbability implements Comparable<EyelidProbability> {

    private final EyelidType eyelidType;
    private final int percent;

    public EyelidProbability(EyelidType eyelidType, int percent) {
        this.eyelidType = eyelidType;
        this.percent = percent;
    }

    public int getPercent() {
        return percent;
    }

    @Override
    public int compareTo(EyelidProbability other) {
        return Integer.compare(other.percent, percent);
    }
}
