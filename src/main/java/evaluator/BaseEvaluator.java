/*
 * Abstract base that gives evaluators a shared result formatter and a callback interface for
 * results and errors; subclasses must supply the MathEvaluator they use.
 */
package evaluator;

import evaluator.calc.TrigUtils;
import evaluator.format.ResultFormatter;

public abstract class BaseEvaluator {

    public static interface EvaluationListener {
        void onEvaluated(String oldInput, String result, int state);
        void onCalculateError(Exception e);
    }

    private final TrigUtils trigUtils = new TrigUtils();

    protected final ResultFormatter resultFormatter = new ResultFormatter();

    public abstract MathEvaluator getEvaluator();
}
