package org.ixmerex.core.interfaces;

/**
 * The shared fractional-part rules of the rationals, as the integers use them: an integer has no
 * fractional part, so both give its zero.
 */
public final class IRational$ {

    private IRational$() {
    }

    public static INumber fractionalPart(IInteger value) {
        return value.multiply(0);
    }

    public static ISignedNumber fractionalPart_3(IInteger value) {
        return value.multiply(0);
    }
}
