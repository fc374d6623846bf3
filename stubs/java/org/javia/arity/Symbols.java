// Stand-in for Arity's org.javia.arity.Symbols (not served by any registry): evaluates an
// arithmetic expression by handing it on to exp4j.
package org.javia.arity;

import net.objecthunter.exp4j.ExpressionBuilder;

public class Symbols {

    public double eval(String expression) throws SyntaxException {
        try {
            return new ExpressionBuilder(expression).build().evaluate();
        } catch (RuntimeException e) {
            throw new SyntaxException(e.getMessage());
        }
    }
}
