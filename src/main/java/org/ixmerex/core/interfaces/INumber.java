package org.ixmerex.core.interfaces;

import edu.jas.structure.RingElem;

/**
 * A number of the engine; an element of a JAS ring.
 */
@SuppressWarnings("rawtypes")
public interface INumber extends RingElem {
}
