/*
 * Holds the separator characters for number text and the regex character classes built from them;
 * the static block fills them when the class loads, and rebuildConstants refills them.
 */
package evaluator;

import java.util.regex.Pattern;

public class SeparatorConstants {
    public static char decimalPoint;
    public static char wordSeparator;
    public static char padSpace;
    public static char trimSpace;
    public static char groupSpace;
    public static char groupSeparator;

    public static String validCharPattern;
    public static String invalidCharPattern;

    static {
        rebuildConstants();
    }

    public static void rebuildConstants() {
        decimalPoint = '.';
        wordSeparator = ' ';
        groupSpace = ' ';
        trimSpace = ' ';
        padSpace = ' ';

        groupSeparator = ',';

        // Each char is quoted, so validCharPattern matches one of A-F, 0-9, '.' or space; the
        // group separator ',' is not in either class.
        String special = "A-F0-9" + Pattern.quote(String.valueOf(decimalPoint)) + Pattern.quote(String.valueOf(wordSeparator));
        special += Pattern.quote(String.valueOf(groupSpace));
        special += Pattern.quote(String.valueOf(padSpace));
        special += Pattern.quote(String.valueOf(trimSpace));

        validCharPattern = "[" + special +"]";
        invalidCharPattern = "[^" + special +"]";
    }
}
