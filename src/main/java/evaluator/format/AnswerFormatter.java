package evaluator.format;

import java.io.StringWriter;
import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shapes the engine's answers, e.g. Solve's "{{x->-2},{x->2}}", into the numbered LaTeX lines of
 * the result pages.
 */
public class AnswerFormatter {

    private static final AnswerFormatter instance = new AnswerFormatter();

    private static final Pattern decimal = Pattern.compile("\\d+\\.\\d+");

    /**
     * Function and constant names wiped before an equation's variable is looked for; longer names
     * come first so "asinh" is not left as "ah".
     */
    private final List<Replacement> checkEquationReplacements = new ArrayList<>();

    private AnswerFormatter() {
        for (String name : Arrays.asList("asinh", "acosh", "atanh", "asin", "acos", "atan", "sinh", "cosh",
                "tanh", "sin", "cos", "tan", "log2", "log", "ln", "Sqrt", "cbrt", "Pi", "E")) {
            checkEquationReplacements.add(new Replacement(name, ""));
        }
    }

    public static AnswerFormatter getInstance() {
        return instance;
    }

    public List<Replacement> getCheckEquationReplacements() {
        return checkEquationReplacements;
    }

    /**
     * Rounds every decimal number in the text to the given significant digits, e.g.
     * "x->1.41421356237" with 3 gives "x->1.41".
     */
    public String adjustDecimalPrecision(String result, int precision) {
        Matcher matcher = decimal.matcher(result);
        StringBuffer adjusted = new StringBuffer();
        while (matcher.find()) {
            BigDecimal rounded = new BigDecimal(matcher.group()).round(new MathContext(precision));
            matcher.appendReplacement(adjusted, rounded.stripTrailingZeros().toPlainString());
        }
        matcher.appendTail(adjusted);
        return adjusted.toString();
    }

    /**
     * One entry per answer: "{{x->-2},{x->2}}" gives "x->-2" and "x->2", "{}" none, and a plain
     * value stays one entry.
     */
    public ArrayList<String> splitResult(String result) {
        ArrayList<String> answers = new ArrayList<>();
        if (result.startsWith("{{") && result.endsWith("}}")) {
            answers.addAll(Arrays.asList(result.substring(2, result.length() - 2).split("\\},\\{")));
        } else if (!result.equals("{}")) {
            answers.add(result);
        }
        return answers;
    }

    /**
     * "\{x\to -2\}" becomes "$$x=-2$$", or "$$x_{2}=-2$$" as the second of several answers.
     */
    public String transformAnswer(StringWriter texAnswer, boolean isMultiAns, int index) {
        String answer = texAnswer.toString().replace("\\{", "").replace("\\}", "")
                .replace("\\to", "=").replace(" ", "");
        if (isMultiAns) {
            answer = answer.replaceFirst("^([a-zA-Z]+)=", "$1_{" + index + "}=");
        }
        return "$$" + answer + "$$";
    }

    public static class Replacement {
        public final String from;
        public final String to;

        public Replacement(String from, String to) {
            this.from = from;
            this.to = to;
        }
    }
}
