/*
 * Unchecked exception that carries an expression string and an int index into it, both readable
 * through getters; the three-argument constructor also stores a detail string.
 */
package evaluator.error;

public class ErrorPositionException extends RuntimeException {
    private String expr;
    private int index;
    private String detail;

    public ErrorPositionException(String expr, int index){
        this.expr = expr;
        this.index = index;
    }

    public ErrorPositionException(String expr, int index, String detail){
        this.expr = expr;
        this.index = index;
        this.detail = detail;
    }

    public int getIndex(){
        return index;
    }

    public String getExpr(){
        return expr;
    }
}
