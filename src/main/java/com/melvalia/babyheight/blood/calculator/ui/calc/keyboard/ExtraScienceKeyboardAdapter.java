/*
 * Adds nothing to ScienceKeyboardAdapter, so it binds keys the same way and reports presses as
 * "Science_Keyboard".
 */
package com.melvalia.babyheight.blood.calculator.ui.calc.keyboard;

import android.content.Context;

import com.melvalia.babyheight.blood.calculator.entity.CalcButtonEntity;
import com.melvalia.babyheight.blood.calculator.ui.calc.CalcActions;

import java.util.List;

public class ExtraScienceKeyboardAdapter extends ScienceKeyboardAdapter {

    public ExtraScienceKeyboardAdapter(Context context, List<CalcButtonEntity> buttons, CalcActions listener) {
        super(context, buttons, listener);
    }
}
