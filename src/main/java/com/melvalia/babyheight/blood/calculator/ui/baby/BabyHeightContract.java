package com.melvalia.babyheight.blood.calculator.ui.baby;

import com.melvalia.babyheight.blood.calculator.base.Presenter;

/**
 * Marker contract with no methods; it only adds a named Presenter type.
 */
public interface BabyHeightContract extends Presenter {
}
