package org.ixmerex.core.interfaces;

/**
 * Common base of the rational numbers.
 */
public abstract class IRationalImpl implements ISignedNumber {
    public abstract INumber fractionalPart();

    public abstract ISignedNumber fractionalPart_2();
}
