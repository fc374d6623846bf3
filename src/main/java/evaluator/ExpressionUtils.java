package evaluator;

/**
 * Text helpers between the calculator's display line and the engine's input.
 */
public class ExpressionUtils {

    /**
     * Closes every bracket left open, so "sin(30" reads "sin(30)".
     */
    public static String appendParenthesis(String expression) {
        int open = 0;
        for (int i = 0; i < expression.length(); i++) {
            char c = expression.charAt(i);
            if (c == '(') {
                open++;
            } else if (c == ')' && open > 0) {
                open--;
            }
        }
        StringBuilder closed = new StringBuilder(expression);
        for (int i = 0; i < open; i++) {
            closed.append(')');
        }
        return closed.toString();
    }

    /**
     * Display symbols to engine syntax: × ÷ π √ ³√ % ×10^ and the log keys ("log" is base 10,
     * "ln" natural).
     */
    public static String toEngine(String display) {
        return appendParenthesis(display).replace("×", "*").replace("÷", "/").replace("π", "Pi")
                .replace("³√(", "cbrt(").replace("√(", "Sqrt(").replace("%", "/100")
                .replace("log2(", "Log2(").replace("log(", "Log10(").replace("ln(", "Log(");
    }
}
