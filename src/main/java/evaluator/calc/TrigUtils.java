/*
 * String helpers for calculator expressions evaluated through the arity Symbols parser. They
 * rewrite trigonometric calls so input and output are handled in degrees, reject inverse or direct
 * trig calls left without a valid argument, and check whether a result string has a numeric form.
 * Most helpers are static and share the searchAllIndex scan. An instance also owns a BaseModule,
 * built with a reference back to this object, and delegates base get and set to it.
 */
package evaluator.calc;

import java.util.ArrayList;
import java.util.List;

import evaluator.SeparatorConstants;
import org.javia.arity.Symbols;
import org.javia.arity.SyntaxException;

public class TrigUtils {

	/**
	 * One static parser shared by every instance, so all eval calls go through the same Symbols
	 * object.
	 */
	private static final Symbols symbols = new Symbols();

	private BaseModule module;
	private static String[] inverseTrigFunctions = { "asin(", "sin(", "acos(", "cos(", "atan(", "tan(" };
	private static String[] trigFunctions = { "sin(", "cos(", "tan(" };

	public double eval(String fun) throws SyntaxException {
		return symbols.eval(fun);
	}

	public TrigUtils() {
		this.module = new BaseModule(this);
	}

	public static boolean isOperator(char a) {
		if ("+-÷×^".indexOf(a) != -1) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Prefixes each inverse call with 180/Pi* and inserts "°*" after every sin(, cos( or tan( that
	 * is not preceded by 'a'. Examples: "sin(30)" becomes "sin(°*30)". "asin(x)" becomes
	 * "180/Pi*asin(x)", and the sin( inside it at index 12 is skipped because 'a' comes before it.
	 */
	public static String transformDegreeExpresion(String expresion) {
		// Separamos nuestra expresión con "°" poniendo la función trigonométrica que
		// hay
		// al lado del grado

		String s = expresion.replace("asin(", "180/Pi*asin(");
		s = s.replace("acos(", "180/Pi*acos(");
		s = s.replace("atan(", "180/Pi*atan(");

		for (String fun : trigFunctions) {
			List<Integer> indexs = searchAllIndex(s, fun);
			if (indexs.size() > 0) {
				// Walks the matches from last to first, so inserted text never shifts positions
				// that are still to be processed.
				for (int i = indexs.size() - 1; i >= 0; i--) {
					int index = indexs.get(i);
					if (index > 0) {
						if (s.charAt(index - 1) != 'a') {
							s = s.substring(0, index + fun.length()) + "°" + "*"
									+ s.substring(index + fun.length(), s.length());
						}
					} else {
						// A match at index 0 has no preceding character, so this branch avoids
						// charAt(-1).
						s = fun + "°" + "*" + s.substring(index + fun.length(), s.length());
					}
				}
			}
		}
		return s;
	}

	public static boolean containsTrigonometricFunction(String expresion) {
		// Plain substring test, so asin, acos and atan also count.
		if (expresion.contains("sin") || expresion.contains("cos") || expresion.contains("tan")) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * An empty string throws StringIndexOutOfBoundsException from charAt(0).
	 */
	public static boolean isOperator(String a) {
		char operator = a.charAt(0);
		return isOperator(operator);
	}

	/**
	 * Returns true when a listed function ends the string, because charAt throws, or when it is
	 * followed directly by any operator except '-'. Example: "sin(×2)" is an error, but "sin(-2)"
	 * is not.
	 */
	public static boolean isErrorFuction(String expresion) {
		for (String fun : inverseTrigFunctions) {
			List<Integer> indexs = searchAllIndex(expresion, fun);
			if (indexs.size() > 0) {
				for (Integer x : indexs) {
					char character;
					try {
						character = expresion.charAt(x + fun.length());
					} catch (Exception e) {
						e.printStackTrace();
						return true;
					}
					if (isOperator(character)) {
						if ("-".indexOf(character) == -1) {
							return true;
						}
					}
				}
			}
		}
		return false;
	}

	// Buscamos las posiciones donde aparece fun en el string lista
	public static List<Integer> searchAllIndex(String lista, String fun) {
		List<Integer> indexs = new ArrayList<Integer>();
		int index = lista.indexOf(fun);
		while (index != -1) {
			indexs.add(index);
			// Restarting at index + 1 also finds overlapping matches. If nothing matches, the list
			// is empty.
			index = lista.indexOf(fun, index + 1);
		}
		return indexs;
	}

	/**
	 * Accepts digits, '.', '+', '-', 'E' and any character right after an 'E'. The result is true
	 * only if the scan reaches the end, so "1.5E-3" passes, "NaN" fails and "" passes.
	 */
	public static boolean isValidResult(String expresion) {
		int i = 0;
		while (i < expresion.length()) {
			if (expresion.charAt(i) == '0' || expresion.charAt(i) == '1' || expresion.charAt(i) == '2'
					|| expresion.charAt(i) == '3' || expresion.charAt(i) == '4' || expresion.charAt(i) == '5'
					|| expresion.charAt(i) == '6' || expresion.charAt(i) == '7' || expresion.charAt(i) == '8'
					|| expresion.charAt(i) == '9' || expresion.charAt(i) == '.' || expresion.charAt(i) == '-'
					|| expresion.charAt(i) == '+' || (i > 0 && expresion.charAt(i - 1) == 'E')
					|| expresion.charAt(i) == 'E') {
				i++;
			} else {
				break;
			}

		}
		if (i == expresion.length())
			return true;
		else
			return false;
	}

	public static boolean isNegative(String expresion) {
		if (expresion.startsWith(String.valueOf('-')) || expresion.startsWith("-")) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean isDigit(char num) {
		String number = String.valueOf(num);
		return number.matches(SeparatorConstants.validCharPattern);
	}

	public Radix getBase() {
		return module.getBase();
	}

	public void setBase(Radix radix) {
		module.setBase(radix);
	}

	public BaseModule getBaseModule() {
		return module;
	}

}
