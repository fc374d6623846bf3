package evaluator.converter;

import android.content.Context;

import java.util.ArrayList;

import evaluator.format.FormulaFormatter;

/**
 * Picks the converter for a recognised LaTeX list; null when none fits.
 */
public class ConverterFactory {

    public static Converter createConverter(ArrayList<String> latexList, Context context) {
        if (latexList == null || latexList.isEmpty()) {
            return null;
        }
        String text = FormulaFormatter.getInstance().basicFormat(latexList.get(0));
        // A written question often ends in "=" or "=?"; that tail is not part of the sum.
        int equal = text.indexOf('=');
        if (equal >= 0 && text.substring(equal + 1).matches("\\??")) {
            text = text.substring(0, equal);
        }
        return PostfixConverter.accepts(text) ? new PostfixConverter(text) : null;
    }
}
