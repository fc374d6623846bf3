/*
 * Passes the calculator's three trait predictions through the presenter contract, but only while
 * isAttach() reports true. When it is not attached, the height method returns 0 and both list
 * methods return null instead of an empty list, so callers must check for null. Each presenter
 * owns its own calculator instance, created with the presenter.
 */
package com.melvalia.babyheight.blood.calculator.ui.baby;

import com.melvalia.babyheight.blood.calculator.base.BasePresenter;
import com.melvalia.babyheight.blood.calculator.ui.baby.bean.BloodType;
import com.melvalia.babyheight.blood.calculator.ui.baby.bean.BloodTypeProbability;
import com.melvalia.babyheight.blood.calculator.ui.baby.bean.EyelidProbability;
import com.melvalia.babyheight.blood.calculator.ui.baby.bean.EyelidType;
import com.melvalia.babyheight.blood.calculator.ui.baby.bean.Gender;
import com.melvalia.babyheight.blood.calculator.ui.baby.bean.LengthUnit;

import java.util.List;

public class ChildTraitPresenter extends BasePresenter<Object> implements BabyHeightContract {

    /**
     * The calculator has no state, so this single instance is reused for every call.
     */
    private ChildTraitCalculator calculator = new ChildTraitCalculator();

    /**
     * A detached result of 0 looks the same as the calculator's own 0 for an unmatched gender.
     */
    public float calculateChildrenHeight(float parent1, float parent2, Gender gender, LengthUnit unit) {
        if (isAttach()) {
            return calculator.calculateChildrenHeight(parent1, parent2, gender, unit);
        } else {
            return 0;
        }
    }

    @Override
    public List<BloodTypeProbability> calculateChildrenBlood(BloodType parent1, BloodType parent2) {
        // When attached, this returns the calculator's freshly built, sorted list directly.
        if (isAttach()) {
            return calculator.calculateChildrenBlood(parent1, parent2);
        } else {
            // This returns null rather than an empty list, so callers must null-check the result
            // before iterating it.
            return null;
        }
    }

    @Override
    public List<EyelidProbability> calculateChildrenEyelid(EyelidType parent1, EyelidType parent2) {
        if (isAttach()) {
            return calculator.calculateChildrenEyelid(parent1, parent2);
        } else {
            // Eyelid lookups that arrive while detached get null, just as blood lookups do.
            return null;
        }
    }
}
