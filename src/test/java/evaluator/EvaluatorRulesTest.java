/*
 * Checks the calculator's rules end to end: how raw double text is rounded, how degree mode
 * rewrites trig calls, which inputs give errors, the step-by-step postfix working of recognised
 * formulas, and how an equation is phrased for solving. Most cases go through the evaluate helper.
 * It drives the MathEvaluator singleton with a listener and turns either callback into one string,
 * so a value and an error are compared the same way.
 */
package evaluator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

import evaluator.calc.TrigUtils;
import evaluator.converter.Converter;
import evaluator.converter.ConverterFactory;
import evaluator.converter.PostfixConverter;
import evaluator.model.Equation;

public class EvaluatorRulesTest {

    /** Runs the evaluator and gives its result, or the class name of its error. */
    private static String evaluate(String line, int trigMode) {
        // A one-slot array, because the anonymous listener can only write to an effectively final
        // local; the slot stays null if neither callback runs.
        String[] outcome = new String[1];
        // trigMode 0 means degrees and 1 means radians, as the sin(30) cases below show: 0.5
        // against -0.9880316241.
        MathEvaluator.getInstance().evaluate(line, EvaluatorConfig.newInstance().setTrigMode(trigMode),
                new BaseEvaluator.EvaluationListener() {
                    @Override
                    public void onEvaluated(String oldInput, String result, int state) {
                        outcome[0] = result;
                    }

                    @Override
                    public void onCalculateError(Exception e) {
                        // Only the simple class name is kept, so tests compare against strings
                        // such as "ArithmeticException" or "SyntaxError".
                        outcome[0] = e.getClass().getSimpleName();
                    }
                });
        // The slot is read as soon as evaluate returns, so these assertions hold only if the
        // listener is called before that return; a later callback would leave null here.
        return outcome[0];
    }

    @Test
    public void roundingKeepsSignificantDigitsZeroesNoiseAndRejectsHugeTrigValues() {
        // The arguments are the input expression, the raw double text and a digit count; 1÷3 kept
        // to 4 digits gives 0.3333.
        assertEquals("0.3333", NumberRounding.round("1÷3", "0.3333333333333333", 4));
        // A residue near 1e-16 left over from sin(π) is expected to come back as 0.
        assertEquals("0", NumberRounding.round("sin(π)", "1.2246467991473532E-16", 10));
        // The same huge raw value gives null for tan(90) but scientific text for 2^54, so the
        // outcome depends on the expression and not only on the number.
        assertNull(NumberRounding.round("tan(90)", "1.633123935319537E16", 10));
        assertEquals("1.633123935E+16", NumberRounding.round("2^54", "1.633123935319537E16", 10));
        // Text that is not a number comes back unchanged.
        assertEquals("abc", NumberRounding.round("abc", "abc", 10));
        // What the result line shows: no float noise, no trailing zeros, powers of ten when huge.
        assertEquals("0.3", evaluate("0.1×3", 1));
        // The result line shows ×10^20 where round, above, writes E+16.
        assertEquals("1.5×10^20", evaluate("1.5×10^20", 1));
    }

    @Test
    public void degreeModeRewritesTrigFunctionsOnly() {
        // Plain sin gets its argument multiplied by °, asin gets its result scaled by 180/Pi, and
        // the hyperbolic sinh is left as it is.
        assertEquals("sin(°*30)+180/Pi*asin(0.5)+sinh(1)",
                TrigUtils.transformDegreeExpresion("sin(30)+asin(0.5)+sinh(1)"));
        assertEquals("0.5", evaluate("sin(30)", 0));
        assertEquals("30", evaluate("asin(0.5)", 0));
        assertEquals("-0.9880316241", evaluate("sin(30)", 1));
        // Display symbols and the scientific keys reach the engine in its own syntax.
        assertEquals("2", evaluate("log(100)", 1));
        // ³√ and % are expected to be translated: the cube root of 27 is 3, and 5%×0 adds 0.
        assertEquals("3", evaluate("³√(27)+5%×0", 1));
        assertEquals("120", evaluate("5!", 1));
    }

    @Test
    public void syntaxErrorsDivisionByZeroAndComplexResultsGiveNoValue() {
        // 1+*2 has two operators in a row, while 12+7*2 is well formed.
        assertTrue(MathEvaluator.getInstance().isSyntaxError("1+*2"));
        assertFalse(MathEvaluator.getInstance().isSyntaxError("12+7*2"));
        assertTrue(TrigUtils.isErrorFuction("sin(×3)"));
        assertEquals("SyntaxError", evaluate("12+", 1));
        assertEquals("ArithmeticException", evaluate("1÷0", 1));
        assertEquals("ArithmeticException", evaluate("√(-4)", 1));
        // tan(90) in degree mode is reported as an error rather than a huge value, which matches
        // round giving null for tan(90).
        assertEquals("ArithmeticException", evaluate("tan(90)", 0));
    }

    @Test
    public void recognisedArithmeticIsWorkedThroughItsPostfixForm() throws Exception {
        // The factory takes a list of recognised TeX lines; \times is multiplication and a
        // trailing = is accepted.
        Converter converter = ConverterFactory.createConverter(new ArrayList<>(Arrays.asList("3+4\\times 2=")), null);
        // The steps follow postfix evaluation order: 4×2=8 first, then 3+8=11, each wrapped in $$
        // for display.
        assertEquals(Arrays.asList("$$4\\times 2=8$$", "$$3+8=11$$"), converter.getConvertResult());
        assertEquals("11", ((PostfixConverter) converter).evaluate());
        // ^ is right-associative, so 2^3^2 is 2^9=512; minus -1 gives 513, and plus 2 gives 515. A
        // left-associative ^ would give 64+1+2=67.
        assertEquals("515", new PostfixConverter("2^3^2-(-1)+2").evaluate());
        // \frac{6}{3} is worked as 6÷3.
        assertEquals("2", ((PostfixConverter) ConverterFactory.createConverter(
                new ArrayList<>(Arrays.asList("\\frac{6}{3}")), null)).evaluate());
        try {
            new PostfixConverter("(1+2)÷0").evaluate();
            fail("division by zero");
        } catch (ArithmeticException expected) {
        }
        // A line with an unknown x gets no converter: the factory returns null instead of
        // throwing.
        assertNull(ConverterFactory.createConverter(new ArrayList<>(Arrays.asList("x^{2}=4")), null));
    }

    @Test
    public void anEquationGivenByItsTwoSidesIsSolvedForTheLetterInThem() {
        // The two sides are joined with ==, and the letter found in them, y, becomes the variable
        // of Solve.
        assertEquals("Solve(2*y == 6 ,y)", new Equation("2*y", "6").getInput());
    }
}
