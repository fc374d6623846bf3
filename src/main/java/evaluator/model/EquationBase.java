/*
 * Abstract contract for an equation that a MathEvaluator can check for errors and receive as input
 * text.
 */
package evaluator.model;

import android.content.Context;

import evaluator.MathEvaluator;

public abstract class EquationBase {

    public abstract String getError(MathEvaluator mathEvaluator, Context ctx);

    public abstract boolean isError(MathEvaluator mathEvaluator);

    public abstract String getInput();
}
