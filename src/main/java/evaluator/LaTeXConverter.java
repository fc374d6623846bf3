/*
 * Renders an evaluated expression to TeX through the shared MathEvaluator's engine and wraps it in
 * $$ delimiters; a null input fails at the logging call.
 */
package evaluator;

import java.io.StringWriter;

import org.matheclipse.core.interfaces.IExpr;

import com.melvalia.base.util.Logger;

public class LaTeXConverter {
    private static final String logTag = "LaTeXConverter";

    public static String toLaTeX(IExpr evaluatedResult) {
        Logger.d(logTag + "result: ", evaluatedResult.toString());

        StringWriter stringWriter = new StringWriter();
        MathEvaluator.getInstance().getTexEngine().toTeX(evaluatedResult, stringWriter);

        return "$$" + stringWriter + "$$";
    }
}
