package evaluator;

import java.math.BigDecimal;
import java.math.MathContext;

import evaluator.calc.TrigUtils;

public class NumberRounding {

    //results at or above this value are rejected for trigonometric expressions
    private static final Double upperLimit = 1e14;

    //any number whose absolute value is not above this value will be rounded to 0
    private static final Double epsilon = 1e-13;

    public static String round(String expression, String input, int precision) {

        try {
            Double inputDouble = Double.valueOf(input);

            // Values within 1e-13 of zero, such as 1.2e-16 left over from sin(pi), are shown as
            // "0".
            if (Math.abs(inputDouble) <= epsilon && Math.abs(inputDouble) >= 0){
                return "0";

            } else if (inputDouble >= upperLimit && TrigUtils.containsTrigonometricFunction(expression)){
                // Null marks a rejected result, not a number, for large trigonometric outputs.
                return null;

            } else {
                return new BigDecimal(input).round(new MathContext(precision)).toString();

            }
        } catch (Exception e){
            e.printStackTrace();
            return input;
        }
    }

}
