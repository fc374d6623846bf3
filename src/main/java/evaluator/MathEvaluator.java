package evaluator;

import java.io.Writer;

import org.matheclipse.core.eval.EvalEngine;
import org.matheclipse.core.eval.ExprEvaluator;
import org.matheclipse.core.eval.TeXUtilities;
import org.matheclipse.core.interfaces.IExpr;

import evaluator.calc.TrigUtils;
import evaluator.model.CalculateResult;

/**
 * The calculator's engine, over Symja: loads the custom functions once and evaluates display
 * lines to rounded numbers.
 */
public class MathEvaluator extends BaseEvaluator {

    private static MathEvaluator instance;

    private final ExprEvaluator exprEvaluator = new ExprEvaluator();
    private final TexEngine texEngine;

    private MathEvaluator() {
        for (String function : CustomFunctions.getAllCustomFunctions()) {
            exprEvaluator.eval(function);
        }
        texEngine = new TexEngine(exprEvaluator.getEvalEngine());
    }

    public static synchronized MathEvaluator getInstance() {
        if (instance == null) {
            instance = new MathEvaluator();
        }
        return instance;
    }

    @Override
    public MathEvaluator getEvaluator() {
        return this;
    }

    public TexEngine getTexEngine() {
        return texEngine;
    }

    public boolean isSyntaxError(String expression) {
        try {
            exprEvaluator.parse(expression);
            return false;
        } catch (RuntimeException e) {
            return true;
        }
    }

    /**
     * Evaluates a display line, e.g. "12+7×2" or "sin(30" in degrees, and hands the formatted real
     * result, or the reason there is none, to the listener.
     */
    public synchronized void evaluate(String input, EvaluatorConfig config, EvaluationListener listener) {
        try {
            String expression = ExpressionUtils.toEngine(input);
            if (TrigUtils.isErrorFuction(expression)) {
                throw new IllegalArgumentException("Function without argument: " + input);
            }
            // Trig mode 0 is degrees.
            if (config.getTrigMode() == 0) {
                expression = TrigUtils.transformDegreeExpresion(expression);
            }
            IExpr value = exprEvaluator.eval("N(" + expression + ")");
            String rounded = value.isReal()
                    ? NumberRounding.round(expression, Double.toString(value.evalf()), config.getRoundTo()) : null;
            if (rounded == null) {
                throw new ArithmeticException("No real result: " + value);
            }
            listener.onEvaluated(input, resultFormatter.format(rounded), CalculateResult.SUCCESS);
        } catch (RuntimeException e) {
            listener.onCalculateError(e);
        }
    }

    /**
     * Symja's TeX writer with the two-argument form for text input.
     */
    public static class TexEngine extends TeXUtilities {
        TexEngine(EvalEngine engine) {
            super(engine, true);
        }

        public boolean toTeX(String expression, Writer writer) {
            return toTeX(expression, writer, true);
        }
    }
}
