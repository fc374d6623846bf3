/*
 * Declares two calculations a presenter offers. Each takes both parents' values of one trait,
 * blood type or eyelid type, and returns a list of probability entries for the child's possible
 * values.
 */
package com.melvalia.babyheight.blood.calculator.ui.baby;

import com.melvalia.babyheight.blood.calculator.base.Presenter;
import com.melvalia.babyheight.blood.calculator.ui.baby.bean.BloodType;
import com.melvalia.babyheight.blood.calculator.ui.baby.bean.BloodTypeProbability;
import com.melvalia.babyheight.blood.calculator.ui.baby.bean.EyelidProbability;
import com.melvalia.babyheight.blood.calculator.ui.baby.bean.EyelidType;

import java.util.List;

/**
 * The trait calculations a baby page's presenter offers its view.
 */
public interface BabyHeightContract extends Presenter<Object> {

    List<BloodTypeProbability> calculateChildrenBlood(BloodType parent1, BloodType parent2);

    List<EyelidProbability> calculateChildrenEyelid(EyelidType parent1, EyelidType parent2);
}
