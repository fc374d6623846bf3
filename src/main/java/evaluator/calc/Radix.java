/*
 * Four number bases, each holding its integer radix value.
 */
package evaluator.calc;

public enum Radix {

	BINARY(2),

 	OCTAL(8),

 	DECIMAL(10),

 	HEXADECIMAL(16);

	int radix;

	Radix(int radix) {
		this.radix = radix;
	}

	public int getQuickSerializable() {
		return this.radix;
	}

}
