package evaluator.format;

import java.math.BigDecimal;

/**
 * Writes a rounded number the way the result line shows it: no trailing zeros, plain digits for
 * everyday sizes and a power of ten beyond them, e.g. "26.000" gives "26" and "1.5E+20" gives
 * "1.5×10^20", which the input line can take back as it stands.
 */
public class ResultFormatter {

    public String format(String number) {
        BigDecimal value = new BigDecimal(number).stripTrailingZeros();
        if (value.signum() == 0) {
            return "0";
        }
        int exponent = value.precision() - value.scale() - 1;
        if (exponent >= -10 && exponent < 16) {
            return value.toPlainString();
        }
        return value.movePointLeft(exponent).toPlainString() + "×10^" + exponent;
    }
}
