/*
 * Enum of two genders; ordinal 0 is Male, 1 Female.
 */
package com.melvalia.babyheight.blood.calculator.ui.baby.bean;

public enum Gender {
    Male, Female
}
