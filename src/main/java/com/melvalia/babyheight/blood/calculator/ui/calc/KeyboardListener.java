package com.melvalia.babyheight.blood.calculator.ui.calc;

/**
 * The scientific page's name for the keypad listener; the same actions as CalcActions.
 */
public interface KeyboardListener extends CalcActions {
}
