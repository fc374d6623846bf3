package org.ixmerex.core.interfaces;

/**
 * Common base of the engine's number classes.
 */
public abstract class IBigNumberImpl implements INumber {
}
