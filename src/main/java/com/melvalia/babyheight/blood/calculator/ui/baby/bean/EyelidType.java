/*
 * The two eyelid types an EyelidProbability can name.
 */
package com.melvalia.babyheight.blood.calculator.ui.baby.bean;

public enum EyelidType {
    SingleFold, DoubleFold
}
