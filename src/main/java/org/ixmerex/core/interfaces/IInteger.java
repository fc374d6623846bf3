package org.ixmerex.core.interfaces;

/**
 * An integer; its arithmetic stays in the integers.
 */
public interface IInteger extends ISignedNumber {
    IInteger multiply(int value);

    IInteger pow(long exponent);
}
