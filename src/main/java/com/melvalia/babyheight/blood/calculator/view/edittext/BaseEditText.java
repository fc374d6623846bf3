package com.melvalia.babyheight.blood.calculator.view.edittext;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import com.melvalia.base.util.KeyboardUtils;

/**
 * Base of the calculator's display fields: the keypad writes into them, so a tap never brings up
 * the soft keyboard.
 */
public class BaseEditText extends AppCompatEditText {

    public BaseEditText(Context context) {
        super(context);
        KeyboardUtils.disableShowSoftInput(this);
    }

    public BaseEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        KeyboardUtils.disableShowSoftInput(this);
    }
}
