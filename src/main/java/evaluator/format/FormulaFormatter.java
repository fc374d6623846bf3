package evaluator.format;

/**
 * Turns recognised LaTeX into the plain text the calculator shows, e.g. "\frac{1}{2}\times3" into
 * "((1)/(2))×3".
 */
public class FormulaFormatter {

    private static final FormulaFormatter instance = new FormulaFormatter();

    // Longer commands come before their prefixes ("\rightarrow" before "\right"); the last ones
    // drop any backslash and space left, so "\sin x" reads "sinx".
    private static final String[][] replacements = {
            {"\\left", ""}, {"\\rightarrow", "->"}, {"\\right", ""}, {"\\to", "->"},
            {"\\times", "×"}, {"\\cdot", "×"}, {"\\div", "÷"}, {"\\pi", "π"}, {"\\sqrt", "√"},
            {"\\leq", "≤"}, {"\\geq", "≥"}, {"\\neq", "≠"}, {"\\infty", "∞"},
            {"{", "("}, {"}", ")"}, {"\\", ""}, {" ", ""}
    };

    public static FormulaFormatter getInstance() {
        return instance;
    }

    public String basicFormat(String latex) {
        String text = latex;
        // Innermost fractions first, so nested ones unfold from the inside out.
        String unfolded;
        while (!(unfolded = text.replaceAll("\\\\[dt]?frac\\{([^{}]*)\\}\\{([^{}]*)\\}", "{($1)/($2)}")).equals(text)) {
            text = unfolded;
        }
        for (String[] replacement : replacements) {
            text = text.replace(replacement[0], replacement[1]);
        }
        return text;
    }
}
