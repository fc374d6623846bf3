/*
 * Checks ChildTraitCalculator's blood-type and eyelid tables directly, without Android. Each
 * parent pair is checked in both argument orders. Percents must come out highest first, and every
 * outcome is compared, including those at zero.
 */
package com.melvalia.babyheight.blood.calculator.ui.baby;

import static org.junit.Assert.assertEquals;

import com.melvalia.babyheight.blood.calculator.ui.baby.bean.BloodType;
import com.melvalia.babyheight.blood.calculator.ui.baby.bean.BloodTypeProbability;
import com.melvalia.babyheight.blood.calculator.ui.baby.bean.EyelidProbability;
import com.melvalia.babyheight.blood.calculator.ui.baby.bean.EyelidType;

import org.junit.Test;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class ChildTraitCalculatorTest {

    private final ChildTraitCalculator calculator = new ChildTraitCalculator();

    /** Percent of A, B, AB and O for each parent pair, either parent first. */
    private void assertBlood(BloodType parent1, BloodType parent2, int a, int b, int ab, int o) {
        // Both argument orders are checked against the same expected values, so each table must
        // give the same answer whichever parent comes first.
        for (List<BloodTypeProbability> list : List.of(calculator.calculateChildrenBlood(parent1, parent2),
                calculator.calculateChildrenBlood(parent2, parent1))) {
            Map<BloodType, Integer> percents = new EnumMap<>(BloodType.class);
            // Starts at 100 so the first percent always passes; each later one must not exceed the
            // one before it.
            int previous = 100;
            for (BloodTypeProbability probability : list) {
                percents.put(probability.getBloodType(), probability.getPercent());
                assertEquals("higher percent first", true, probability.getPercent() <= previous);
                previous = probability.getPercent();
            }
            // The expected map always holds all four types, zeros included, so the list must carry
            // an entry even for a type that cannot occur, as O with an AB parent.
            assertEquals(parent1 + "x" + parent2, Map.of(BloodType.A, a, BloodType.B, b, BloodType.AB, ab, BloodType.O, o), percents);
        }
    }

    @Test
    public void bloodTableHoldsInEitherParentOrder() {
        assertBlood(BloodType.A, BloodType.A, 50, 0, 0, 50);
        assertBlood(BloodType.A, BloodType.B, 25, 25, 25, 25);
        // Each row sums to 100, for example A with AB: 40 + 20 + 40 + 0.
        assertBlood(BloodType.A, BloodType.AB, 40, 20, 40, 0);
        assertBlood(BloodType.A, BloodType.O, 50, 0, 0, 50);
        assertBlood(BloodType.B, BloodType.B, 0, 50, 0, 50);
        assertBlood(BloodType.B, BloodType.AB, 20, 40, 40, 0);
        assertBlood(BloodType.B, BloodType.O, 0, 50, 0, 50);
        assertBlood(BloodType.AB, BloodType.AB, 25, 25, 50, 0);
        assertBlood(BloodType.AB, BloodType.O, 50, 50, 0, 0);
        assertBlood(BloodType.O, BloodType.O, 0, 0, 0, 100);
    }

    /**
     * Checks that the first two entries add up to 100 and returns the first, which is the larger.
     */
    private int firstEyelidPercent(EyelidType parent1, EyelidType parent2) {
        List<EyelidProbability> list = calculator.calculateChildrenEyelid(parent1, parent2);
        assertEquals(100, list.get(0).getPercent() + list.get(1).getPercent());
        return list.get(0).getPercent();
    }

    @Test
    public void eyelidTablePutsTheLikelierTypeFirstInEitherParentOrder() {
        assertEquals(100, firstEyelidPercent(EyelidType.SingleFold, EyelidType.SingleFold));
        assertEquals(75, firstEyelidPercent(EyelidType.SingleFold, EyelidType.DoubleFold));
        assertEquals(75, firstEyelidPercent(EyelidType.DoubleFold, EyelidType.SingleFold));
        // Two double-fold parents give 92, leaving 8 for the other type.
        assertEquals(92, firstEyelidPercent(EyelidType.DoubleFold, EyelidType.DoubleFold));
    }
}
