package com.melvalia.babyheight.blood.calculator.ui.calc;

import com.melvalia.babyheight.blood.calculator.entity.CalcButtonEntity;

/**
 * What a calculator keypad asks of its presenter: a key press, or clearing the whole line.
 */
public interface CalcActions {
    void click(CalcButtonEntity button);

    void clear();
}
