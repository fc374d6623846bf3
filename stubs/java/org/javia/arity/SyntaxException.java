// Stand-in for Arity's org.javia.arity.SyntaxException: the checked error of Symbols.eval.
package org.javia.arity;

public class SyntaxException extends Exception {
    public SyntaxException(String message) {
        super(message);
    }
}
