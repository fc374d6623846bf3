/*
 * Gives the complex-number base class its monoid and ring division operations by passing each
 * call, with this object as the receiver argument, to a static method of the same name on
 * MonoidElem$ or RingElem$. The inverse method stays abstract for subclasses to supply. The class
 * holds no state, so call order does not matter.
 */
package org.ixmerex.core.expression;

import edu.jas.structure.MonoidElem;
import edu.jas.structure.MonoidElem$;
import edu.jas.structure.RingElem;
import edu.jas.structure.RingElem$;

import org.ixmerex.core.interfaces.IBigNumberImpl;
import org.ixmerex.core.interfaces.IComplex;

/**
 * Forwards the JAS monoid and ring operations to their default implementations.
 */
public abstract class IComplexImpl extends IBigNumberImpl implements IComplex {
	/**
	 * Narrows the return type to IComplex, so every concrete subclass must produce its own
	 * inverse.
	 */
	@Override
	public abstract IComplex inverse();


	@Override
	public MonoidElem leftDivide(MonoidElem elem) {
		return MonoidElem$.leftDivide(this,elem);
	}


	@Override
	public RingElem leftGcd(RingElem elem) {
		return RingElem$.leftGcd(this,elem);
	}


	@Override
	public MonoidElem leftRemainder(MonoidElem elem) {
		return MonoidElem$.leftRemainder(this,elem);
	}


	@Override
	public MonoidElem[] quotientRemainder(MonoidElem elem) {
		return MonoidElem$.quotientRemainder(this,elem);
	}


	@Override
	public MonoidElem rightDivide(MonoidElem elem) {
		return MonoidElem$.rightDivide(this,elem);
	}


	@Override
	public RingElem rightGcd(RingElem elem) {
		return RingElem$.rightGcd(this,elem);
	}


	@Override
	public MonoidElem rightRemainder(MonoidElem elem) {
		return MonoidElem$.rightRemainder(this,elem);
	}


	@Override
	public MonoidElem[] twosidedDivide(MonoidElem elem) {
		return MonoidElem$.twosidedDivide(this,elem);
	}


	@Override
	public MonoidElem twosidedRemainder(MonoidElem elem) {
		return MonoidElem$.twosidedRemainder(this,elem);
	}

}
