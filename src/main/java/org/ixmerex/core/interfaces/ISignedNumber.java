package org.ixmerex.core.interfaces;

/**
 * A real number, one that has a sign.
 */
public interface ISignedNumber extends INumber {
}
