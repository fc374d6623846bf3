/*
 * Turns an evaluated result that may hold several answers into TeX strings: the text is rounded to
 * 10 digits, split into answers and ordered shortest first, then each answer is typeset by the
 * shared engine and passed to AnswerFormatter with its 1-based position.
 */
package evaluator;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.matheclipse.core.interfaces.IExpr;

import com.melvalia.base.util.Logger;
import evaluator.format.AnswerFormatter;

public class LaTeXListConverter {

    private static final String logTag = "LaTeXListConverter";

    public static ArrayList<String> toLaTeXList(IExpr evaluatedResult) {
        Logger.d(logTag + "result: ", evaluatedResult.toString());

        //adjust the precision of the result and split it into a LIST
        String rawResult = AnswerFormatter.getInstance().adjustDecimalPrecision(evaluatedResult.toString(), 10);
        ArrayList<String> evaluatedResultList = AnswerFormatter.getInstance().splitResult(rawResult);

        ArrayList<String> evaluatedLaTexResult = new ArrayList<>();

        //true if there are more than 1 answers
        boolean isMultiAns = evaluatedResultList.size() > 1;

        // The sort is stable, so answers of equal length keep their split order; e.g.
        // ["x=-1.5","x=2"] becomes ["x=2","x=-1.5"].
        Collections.sort(evaluatedResultList, new Comparator <String>()
        {
            // Compare the length of 2 strings
            @Override
            public int compare(String str1, String str2)
            {

                // Lengths are non-negative, so the difference cannot overflow int.
                return (str1.length() - str2.length());
            }
        });


        // Convert each answer to a LaTeX string
        for(int i = 0; i < evaluatedResultList.size(); i++) {
            String answer = evaluatedResultList.get(i);

            StringWriter stringWriter = new StringWriter();
            // Braces group the answer text before typesetting.
            MathEvaluator.getInstance().getTexEngine().toTeX("{" + answer + "}", stringWriter);

            Logger.d(logTag + "stringWriter: ", stringWriter.toString());

            // i+1 is the answer's position after sorting; isMultiAns tells the formatter whether
            // there are several answers.
            String singleAnswer = AnswerFormatter.getInstance().transformAnswer(stringWriter, isMultiAns, i+1);
            evaluatedLaTexResult.add(singleAnswer);

            Logger.d(logTag + "singleAnswer: ", singleAnswer);
        }

        return evaluatedLaTexResult;
    }

}
