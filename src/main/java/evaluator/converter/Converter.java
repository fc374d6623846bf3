package evaluator.converter;

import java.util.ArrayList;

/**
 * Turns a recognised formula into the lines of its working, each a "$$...$$" LaTeX line.
 */
public interface Converter {
    ArrayList<String> getConvertResult();
}
