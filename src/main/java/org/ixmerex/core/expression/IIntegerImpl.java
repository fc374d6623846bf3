/*
 * Supplies the integer base class with fractional-part queries and the monoid and ring division
 * operations by passing this object and the argument to static methods on IRational$, MonoidElem$
 * and RingElem$. Integer arithmetic (abs, negate, multiply by an int, and pow) is left abstract
 * with IInteger return types, so subclasses decide how each is computed. No fields are kept.
 */
package org.ixmerex.core.expression;

import edu.jas.structure.MonoidElem;
import edu.jas.structure.MonoidElem$;
import edu.jas.structure.RingElem;
import edu.jas.structure.RingElem$;

import org.ixmerex.core.interfaces.IInteger;
import org.ixmerex.core.interfaces.INumber;
import org.ixmerex.core.interfaces.IRational$;
import org.ixmerex.core.interfaces.IRationalImpl;
import org.ixmerex.core.interfaces.ISignedNumber;

/**
 * Forwards the JAS monoid and ring operations to their default implementations.
 */
public abstract class IIntegerImpl extends IRationalImpl implements IInteger {

	@Override
	public abstract IInteger abs();

	@Override
	public INumber fractionalPart() {
		return IRational$.fractionalPart( this);
	}


	/**
	 * Delegates to fractionalPart_3 rather than fractionalPart, so its result is typed as
	 * ISignedNumber instead of INumber.
	 */
	@Override
	public ISignedNumber fractionalPart_2() {
		return IRational$.fractionalPart_3(this);
	}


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
	public abstract IInteger multiply(int value);



	@Override
	public abstract IInteger negate();


	@Override
	public abstract IInteger pow(long exponent);


	/**
	 * Returns the array built by MonoidElem$.quotientRemainder; its length and element order are
	 * set there, not here.
	 */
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
