/*
 * Callbacks for copy actions on a calculator expression or result.
 */
package com.melvalia.babyheight.blood.calculator.view.edittext;

public interface ClipListener {
    void copyExpresion();

    void copyResult();
}
