package com.melvalia.babyheight.blood.calculator.ui.baby.bean;

/**
 * The names equal the texts shown for the parents, which are read back with valueOf.
 */
public enum BloodType {
    A, B, AB, O
}
