/*
 * Represents an equation as a left and a right expression string plus one variable letter, and
 * turns them into a Solve(...) input string for a MathEvaluator. Parsing collapses repeated equals
 * signs and splits on "=". It finds the variable by applying AnswerFormatter's check-equation
 * replacements to a copy of the text and scanning what remains.
 */
package evaluator.model;

import android.content.Context;

import evaluator.ExpressionUtils;
import evaluator.MathEvaluator;
import evaluator.format.AnswerFormatter;

import java.util.Iterator;

public class Equation extends  EquationBase{
	/*
	 * 用于方程的表示
	 * leftExpr:=rightExpr
	 * */
	private String leftExpr = "x";
	private String rightExpr = "0";

	/**
	 * Stays the char value zero when no letter survives the replacements, and that character is
	 * then placed into getInput's string.
	 */
	private char variable;

	public Equation(String str){
		parseEquation(str);
	}
	  
	public Equation(String leftExpr,String rightExpr){
		// Parsed once for its variable; the sides are then taken as given.
		parseEquation(leftExpr + "=" + rightExpr);
		this.leftExpr = ExpressionUtils.appendParenthesis(leftExpr);
		this.rightExpr = ExpressionUtils.appendParenthesis(rightExpr);
	}
	
	private void parseEquation(String str){

		// A single replace pass turns "===" into "==", so the loop repeats until none remain:
		// "x===1" becomes "x==1" and then "x=1".
		while (str.contains("=="))
			str = str.replace("==", "=");

		String tmp = str;
		Iterator<AnswerFormatter.Replacement> iter = AnswerFormatter.getInstance().getCheckEquationReplacements().iterator();

		// apply every replacement in turn; the last letter left is taken as the variable
		while (iter.hasNext()) {
			AnswerFormatter.Replacement replacement = iter.next();
				tmp = tmp.replace(replacement.from, replacement.to);
		}
		for (int i=0;i<tmp.length();i++) {
			// Character.isLetter also accepts non-Latin letters, so these can become the variable.
			if (Character.isLetter(tmp.charAt(i))) {
				variable = tmp.charAt(i);
			}
		}
	      
		if (!str.contains("=")){
			leftExpr = ExpressionUtils.appendParenthesis(str);
			rightExpr = "0";
	      }else{
			// split drops trailing empty strings, so "x+1=" gives one element and takes the else
			// branch. "=5" keeps an empty first element, which becomes "0". Any part after a
			// second "=", as in "a=b=c", is ignored.
			String[] arg = str.split("=");

	    	if (arg.length >= 2) {
	    		if (arg[0].isEmpty())
	    			arg[0] = "0";
	    		leftExpr = ExpressionUtils.appendParenthesis(arg[0]);
	    		if (arg[1].isEmpty())
	    			arg[1] = "0";
	    		rightExpr = ExpressionUtils.appendParenthesis(arg[1]);
	    	} else{
	    		leftExpr = ExpressionUtils.appendParenthesis(arg[0]);
	    		rightExpr = "0";
	    	}
	    }
	      
	 }

	public String getLeftExpr() {
		return leftExpr;
	}

	public void setLeftExpr(String leftExpr) {
		this.leftExpr = leftExpr;
	}

	public String getRightExpr() {
		return rightExpr;
	}

	public void setRightExpr(String rightExpr) {
		this.rightExpr = rightExpr;
	}

	@Override
	public boolean isError(MathEvaluator evaluator){
    	// The equation counts as erroneous if either side alone fails the evaluator's syntax
    	// check.
    	if(evaluator.isSyntaxError(leftExpr))
    		return true;
    	if (evaluator.isSyntaxError(rightExpr))
    		return true;
    	return false;
	}

	@Override
    public String getInput() {
		// With leftExpr "L", rightExpr "R" and variable 'x', this returns "Solve(L == R ,x)".
		return "Solve(" + leftExpr  + " == " + rightExpr + " ," + variable  + ")";
	}

	@Override
	public String toString(){
		StringBuilder strB = new StringBuilder();

		strB.append(leftExpr);
		strB.append(Character.toString('='));
		return strB.append(rightExpr).toString();
	}

	/**
	 * Joins the sides with "==", unlike toString, which joins them with a single "=".
	 */
	public String getExpr(){
		return leftExpr + "==" + rightExpr;
	}

	@Override
	public String getError(MathEvaluator mathEvaluator, Context ctx) {
		// Always returns null; isError is the only error check here.
		return null;
	}

}
