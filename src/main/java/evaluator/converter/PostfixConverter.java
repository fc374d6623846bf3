/*
 * Evaluates a plain arithmetic formula in two passes: toPostfix turns the text into postfix tokens
 * by the shunting-yard method, then run pops two operands off a stack of doubles for each operator
 * and writes one "$$left op right=value$$" line per operation. run keeps its outcome in steps and
 * result and returns early once steps is set, so getConvertResult and evaluate may be called in
 * either order and share one computation. Every number written passes through format, which
 * refuses NaN and infinity before rounding and shaping the value.
 */
package evaluator.converter;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.TimeoutException;

import evaluator.NumberRounding;
import evaluator.format.ResultFormatter;

/**
 * Evaluates a plain arithmetic formula (numbers, + - × ÷ ^ and brackets) through its postfix form
 * and keeps one working line per operation, e.g. "3+4×2" gives "4\times2=8" and "3+8=11".
 */
public class PostfixConverter implements Converter {

    /**
     * run treats a token as an operator when this string contains it; number tokens hold only
     * digits and dots, so they never match.
     */
    private static final String operators = "+-×÷^";

    private final String formula;
    private ArrayList<String> steps;
    private String result;

    public PostfixConverter(String formula) {
        // After this rewrite only × and ÷ reach toPostfix, precedence and apply, though accepts
        // lets either spelling in.
        this.formula = formula.replace('*', '×').replace('/', '÷');
    }

    /**
     * Checks the characters only, plus at least one digit; structure is checked later, e.g. "3(4)"
     * passes here but run then finds two values left and throws.
     */
    public static boolean accepts(String formula) {
        return formula.matches("[0-9.+\\-*/×÷^()]+") && formula.matches(".*[0-9].*");
    }

    @Override
    public ArrayList<String> getConvertResult() {
        run();
        return steps;
    }

    /**
     * Gives the final value as format writes it, e.g. "11" for "3+4×2"; a bad formula throws from
     * run instead of returning.
     */
    public String evaluate() throws TimeoutException, IOException {
        run();
        return result;
    }

    private void run() {
        // steps is assigned only as run's last step, so after a throw it stays null and the next
        // call starts over.
        if (steps != null) {
            return;
        }
        ArrayList<String> lines = new ArrayList<>();
        Deque<Double> values = new ArrayDeque<>();
        for (String token : toPostfix()) {
            if (operators.contains(token)) {
                // The top of the stack is the later operand: for "8 2 -" right is 2 and left is 8,
                // giving 6.
                double right = values.pop();
                double left = values.pop();
                double value = apply(token.charAt(0), left, right);
                lines.add("$$" + format(left) + latex(token.charAt(0)) + format(right) + "=" + format(value) + "$$");
                values.push(value);
            } else {
                values.push(Double.valueOf(token));
            }
        }
        // Exactly one value must remain: "3(4)" leaves 3 and 4, since brackets imply no product.
        if (values.size() != 1) {
            throw new IllegalArgumentException("Incomplete formula: " + formula);
        }
        result = format(values.pop());
        // A lone number such as "5" has no operation, so its only working line is the number
        // itself.
        if (lines.isEmpty()) {
            lines.add("$$" + result + "$$");
        }
        steps = lines;
    }

    /**
     * Shunting-yard: ^ binds tightest and to the right, then × ÷, then + -. A minus at the start
     * or after "(" is a sign, read as 0 minus the number.
     */
    private List<String> toPostfix() {
        List<String> output = new ArrayList<>();
        Deque<Character> stack = new ArrayDeque<>();
        int i = 0;
        while (i < formula.length()) {
            char c = formula.charAt(i);
            if (Character.isDigit(c) || c == '.') {
                int start = i;
                while (i < formula.length() && (Character.isDigit(formula.charAt(i)) || formula.charAt(i) == '.')) {
                    i++;
                }
                output.add(formula.substring(start, i));
                // The inner loop already moved i past the number, so the shared i++ below must be
                // skipped.
                continue;
            }
            if (c == '(') {
                stack.push(c);
            } else if (c == ')') {
                while (!stack.isEmpty() && stack.peek() != '(') {
                    output.add(String.valueOf(stack.pop()));
                }
                if (stack.isEmpty()) {
                    throw new IllegalArgumentException("Unbalanced ) in " + formula);
                }
                // Drops the matching "(" so it never reaches the output.
                stack.pop();
            } else {
                // Pushing 0 first makes "-2^2" give 0 2 2 ^ -, that is -4, while "(-2)^2" gives 4.
                if (c == '-' && (i == 0 || formula.charAt(i - 1) == '(')) {
                    output.add("0");
                }
                // Pops while the stack top binds tighter, or equally for left-associative
                // operators: "8-3-2" gives (8-3)-2=3, but "2^3^2" keeps both ^ stacked and gives
                // 2^9=512.
                while (!stack.isEmpty() && stack.peek() != '('
                        && (precedence(stack.peek()) > precedence(c) || (precedence(stack.peek()) == precedence(c) && c != '^'))) {
                    output.add(String.valueOf(stack.pop()));
                }
                stack.push(c);
            }
            i++;
        }
        while (!stack.isEmpty()) {
            char c = stack.pop();
            // An open bracket still stacked at the end was never closed.
            if (c == '(') {
                throw new IllegalArgumentException("Unbalanced ( in " + formula);
            }
            output.add(String.valueOf(c));
        }
        return output;
    }

    private static int precedence(char operator) {
        // Anything other than ^, × or ÷ gets 1, which covers + and -.
        return operator == '^' ? 3 : operator == '×' || operator == '÷' ? 2 : 1;
    }

    private static double apply(char operator, double left, double right) {
        switch (operator) {
            case '+':
                return left + right;
            case '-':
                return left - right;
            case '×':
                return left * right;
            case '÷':
                // Caught here so 5÷0 reports division by zero instead of reaching format as
                // infinity.
                if (right == 0) {
                    throw new ArithmeticException("Division by zero");
                }
                return left / right;
            default:
                // Only ^ reaches the default, since run calls apply just for characters in
                // operators.
                return Math.pow(left, right);
        }
    }

    private static String latex(char operator) {
        return operator == '×' ? "\\times " : operator == '÷' ? "\\div " : String.valueOf(operator);
    }

    private static String format(double value) {
        // "(-1)^0.5" gives NaN from Math.pow and a large power can overflow to infinity; either
        // one stops the run here.
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            throw new ArithmeticException("No finite result");
        }
        // Double.toString may give forms such as "1.0E20"; NumberRounding receives that text with
        // 10 as its last argument.
        return new ResultFormatter().format(NumberRounding.round("", Double.toString(value), 10));
    }
}
