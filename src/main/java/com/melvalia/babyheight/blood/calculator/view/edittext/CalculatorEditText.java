package com.melvalia.babyheight.blood.calculator.view.edittext;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The calculator's input line.
 */
public class CalculatorEditText extends BaseEditText {

    public CalculatorEditText(Context context) {
        super(context);
    }

    public CalculatorEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The line as typed, the form the presenter evaluates and the store keeps.
     */
    public String getCleanText() {
        return getText() == null ? "" : getText().toString();
    }
}
