/*
 * Predicts a child's traits from two parents' values: blood group and eyelid fold come from fixed
 * percentage tables, and adult height comes from a formula that depends on the child's gender.
 * Each table method builds a new list with one entry per possible child trait, sorts it by the
 * entries' own natural ordering, and returns it to the caller. Height is a single float computed
 * from the two parent heights. The class keeps no fields, so one instance can serve any number of
 * calls in any order.
 */
package com.melvalia.babyheight.blood.calculator.ui.baby;

import com.melvalia.babyheight.blood.calculator.ui.baby.bean.BloodType;
import com.melvalia.babyheight.blood.calculator.ui.baby.bean.BloodTypeProbability;
import com.melvalia.babyheight.blood.calculator.ui.baby.bean.EyelidProbability;
import com.melvalia.babyheight.blood.calculator.ui.baby.bean.EyelidType;
import com.melvalia.babyheight.blood.calculator.ui.baby.bean.Gender;
import com.melvalia.babyheight.blood.calculator.ui.baby.bean.LengthUnit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChildTraitCalculator {

    /**
     * Picks the row with a nested switch, first on parent1 and then on parent2. Each of the
     * sixteen listed pairs adds exactly four entries, in the order A, B, AB, O, and their
     * percentages add up to 100. A value that matches no case leaves the list empty. A null parent
     * makes the enum switch throw NullPointerException.
     */
    public List<BloodTypeProbability> calculateChildrenBlood(BloodType parent1, BloodType parent2) {
        List<BloodTypeProbability> bloodTypeProbabilities = new ArrayList<>();
        // The table is symmetric, so swapping the parents gives the same row. For example, A with
        // AB and AB with A both give A 40, B 20, AB 40 and O 0.
        switch (parent1) {
            case A:
                switch (parent2) {
                    case A:
                        bloodTypeProbabilities.add(new BloodTypeProbability(BloodType.A, 50));
                        bloodTypeProbabilities.add(new BloodTypeProbability(BloodType.B, 0));
                        bloodTypeProbabilities.add(new BloodTypeProbability(BloodType.AB, 0));
                        bloodTypeProbabilities.add(new BloodTypeProbability(BloodType.O, 50));
                        break;
                    case B:
                        bloodTypeProbabilities.add(new BloodTypeProbability(BloodType.A, 25));
                        bloodTypeProbabilities.add(new BloodTypeProbability(BloodType.B, 25));
                        bloodTypeProbabilities.add(new BloodTypeProbability(BloodType.AB, 25));
                        bloodTypeProbabilities.add(new BloodTypeProbability(BloodType.O, 25));
                        break;
                    case AB:
                        bloodTypeProbabilities.add(new BloodTypeProbability(BloodType.A, 40));
                        bloodTypeProbabilities.add(new BloodTypeProbability(BloodType.B, 20));
                        bloodTypeProbabilities.add(new BloodTypeProbability(BloodType.AB, 40));
                        bloodTypeProbabilities.add(new BloodTypeProbability(BloodType.O, 0));
                        break;
                    case O:
                        bloodTypeProbabilities.add(new BloodTypeProbability(BloodType.A, 50));
                        bloodTypeProbabilities.add(new BloodTypeProbability(BloodType.B, 0));
                        bloodTypeProbabilities.add(new BloodTypeProbability(BloodType.AB, 0));
                        bloodTypeProbabilities.add(new BloodTypeProbability(BloodType.O, 50));
                        break;
                }
                // Without this outer break, control would fall through into case B and append a
                // second set of four entries.
                break;
            case B:
                switch (parent2) {
                    case A:
                        bloodTypeProbabilities.add(new BloodTypeProbability(BloodType.A, 25));
                        bloodTypeProbabilities.add(new BloodTypeProbability(BloodType.B, 25));
                        bloodTypeProbabilities.add(new BloodTypeProbability(BloodType.AB, 25));
                        bloodTypeProbabilities.add(new BloodTypeProbability(BloodType.O, 25));
                        break;
                    case B:
                        bloodTypeProbabilities.add(new BloodTypeProbability(BloodType.A, 0));
                        bloodTypeProbabilities.add(new BloodTypeProbability(BloodType.B, 50));
                        bloodTypeProbabilities.add(new BloodTypeProbability(BloodType.AB, 0));
                        bloodTypeProbabilities.add(new BloodTypeProbability(BloodType.O, 50));
                        break;
                    case AB:
                        bloodTypeProbabilities.add(new BloodTypeProbability(BloodType.A, 20));
                        bloodTypeProbabilities.add(new BloodTypeProbability(BloodType.B, 40));
                        bloodTypeProbabilities.add(new BloodTypeProbability(BloodType.AB, 40));
                        bloodTypeProbabilities.add(new BloodTypeProbability(BloodType.O, 0));
                        break;
                    case O:
                        bloodTypeProbabilities.add(new BloodTypeProbability(BloodType.A, 0));
                        bloodTypeProbabilities.add(new BloodTypeProbability(BloodType.B, 50));
                        bloodTypeProbabilities.add(new BloodTypeProbability(BloodType.AB, 0));
                        bloodTypeProbabilities.add(new BloodTypeProbability(BloodType.O, 50));
                        break;
                }
                break;
            case AB:
                switch (parent2) {
                    case A:
                        bloodTypeProbabilities.add(new BloodTypeProbability(BloodType.A, 40));
                        bloodTypeProbabilities.add(new BloodTypeProbability(BloodType.B, 20));
                        bloodTypeProbabilities.add(new BloodTypeProbability(BloodType.AB, 40));
                        bloodTypeProbabilities.add(new BloodTypeProbability(BloodType.O, 0));
                        break;
                    case B:
                        bloodTypeProbabilities.add(new BloodTypeProbability(BloodType.A, 20));
                        bloodTypeProbabilities.add(new BloodTypeProbability(BloodType.B, 40));
                        bloodTypeProbabilities.add(new BloodTypeProbability(BloodType.AB, 40));
                        bloodTypeProbabilities.add(new BloodTypeProbability(BloodType.O, 0));
                        break;
                    case AB:
                        bloodTypeProbabilities.add(new BloodTypeProbability(BloodType.A, 25));
                        bloodTypeProbabilities.add(new BloodTypeProbability(BloodType.B, 25));
                        bloodTypeProbabilities.add(new BloodTypeProbability(BloodType.AB, 50));
                        bloodTypeProbabilities.add(new BloodTypeProbability(BloodType.O, 0));
                        break;
                    case O:
                        bloodTypeProbabilities.add(new BloodTypeProbability(BloodType.A, 50));
                        bloodTypeProbabilities.add(new BloodTypeProbability(BloodType.B, 50));
                        bloodTypeProbabilities.add(new BloodTypeProbability(BloodType.AB, 0));
                        bloodTypeProbabilities.add(new BloodTypeProbability(BloodType.O, 0));
                        break;
                }
                break;
            // Both parents O is the only pair that gives a single certain outcome: O at 100 and
            // every other type at 0.
            case O:
                switch (parent2) {
                    case A:
                        bloodTypeProbabilities.add(new BloodTypeProbability(BloodType.A, 50));
                        bloodTypeProbabilities.add(new BloodTypeProbability(BloodType.B, 0));
                        bloodTypeProbabilities.add(new BloodTypeProbability(BloodType.AB, 0));
                        bloodTypeProbabilities.add(new BloodTypeProbability(BloodType.O, 50));
                        break;
                    case B:
                        bloodTypeProbabilities.add(new BloodTypeProbability(BloodType.A, 0));
                        bloodTypeProbabilities.add(new BloodTypeProbability(BloodType.B, 50));
                        bloodTypeProbabilities.add(new BloodTypeProbability(BloodType.AB, 0));
                        bloodTypeProbabilities.add(new BloodTypeProbability(BloodType.O, 50));
                        break;
                    case AB:
                        bloodTypeProbabilities.add(new BloodTypeProbability(BloodType.A, 50));
                        bloodTypeProbabilities.add(new BloodTypeProbability(BloodType.B, 50));
                        bloodTypeProbabilities.add(new BloodTypeProbability(BloodType.AB, 0));
                        bloodTypeProbabilities.add(new BloodTypeProbability(BloodType.O, 0));
                        break;
                    case O:
                        bloodTypeProbabilities.add(new BloodTypeProbability(BloodType.A, 0));
                        bloodTypeProbabilities.add(new BloodTypeProbability(BloodType.B, 0));
                        bloodTypeProbabilities.add(new BloodTypeProbability(BloodType.AB, 0));
                        bloodTypeProbabilities.add(new BloodTypeProbability(BloodType.O, 100));
                        break;
                }
                break;
        }
        // Collections.sort relies on BloodTypeProbability being Comparable, so the final order is
        // whatever its compareTo defines, not necessarily the A, B, AB, O insertion order. Entries
        // that compare equal keep their insertion order, because this sort is stable.
        Collections.sort(bloodTypeProbabilities);
        return bloodTypeProbabilities;
    }

    /**
     * Uses the same nested-switch lookup as the blood table, but each matched pair adds two
     * entries, SingleFold then DoubleFold, which add up to 100. The table is symmetric in the
     * parents. An unmatched value gives an empty list, and a null argument throws
     * NullPointerException.
     */
    public List<EyelidProbability> calculateChildrenEyelid(EyelidType parent1, EyelidType parent2) {
        List<EyelidProbability> eyelidProbabilities = new ArrayList<>();
        switch (parent1) {
            case SingleFold:
                switch (parent2) {
                    case SingleFold:
                        eyelidProbabilities.add(new EyelidProbability(EyelidType.SingleFold, 100));
                        eyelidProbabilities.add(new EyelidProbability(EyelidType.DoubleFold, 0));
                        break;
                    case DoubleFold:
                        eyelidProbabilities.add(new EyelidProbability(EyelidType.SingleFold, 25));
                        eyelidProbabilities.add(new EyelidProbability(EyelidType.DoubleFold, 75));
                        break;
                }
                break;
            case DoubleFold:
                switch (parent2) {
                    case SingleFold:
                        eyelidProbabilities.add(new EyelidProbability(EyelidType.SingleFold, 25));
                        eyelidProbabilities.add(new EyelidProbability(EyelidType.DoubleFold, 75));
                        break;
                    case DoubleFold:
                        // Even when both parents are DoubleFold, the table still gives SingleFold
                        // an 8 percent chance rather than 0.
                        eyelidProbabilities.add(new EyelidProbability(EyelidType.SingleFold, 8));
                        eyelidProbabilities.add(new EyelidProbability(EyelidType.DoubleFold, 92));
                        break;
                }
                break;
        }
        // The order comes from EyelidProbability's compareTo, so the sort needs EyelidProbability
        // to be Comparable.
        Collections.sort(eyelidProbabilities);
        return eyelidProbabilities;
    }

    /**
     * The formula only multiplies and halves, so the result is in whatever unit the two inputs
     * share. For Male, heights 170 and 160 give (330 × 1.08) / 2 = 178.2. For Female, the same
     * inputs give (170 × 0.923 + 160) / 2 = 158.455. Only parent1 is scaled in the Female branch,
     * so swapping the arguments changes that result.
     */
    public float calculateChildrenHeight(float parent1, float parent2, Gender gender, LengthUnit unit) {
        // This stays 0 if the gender matches neither case.
        float childrenHeight = 0;
        switch (gender) {
            case Male:
                // The literal 1.08 is a double, so the arithmetic runs in double and is then
                // narrowed to float by the cast.
                childrenHeight = (float) ((parent1 + parent2) * 1.08 / 2);
                break;
            case Female:
                childrenHeight = (float) ((parent1 * 0.923 + parent2) / 2);
                break;
        }
        // The switch on unit runs only when the height is nonzero. A null unit therefore throws
        // NullPointerException for a real height, but passes silently when the height is 0.
        if (childrenHeight != 0) {
            // the unit does not change the result
            switch (unit) {
                default:
                    break;
            }
        }
        return childrenHeight;
    }

}
