package org.ixmerex.core.interfaces;

/**
 * A complex number.
 */
public interface IComplex extends INumber {
}
