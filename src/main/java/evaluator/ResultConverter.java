/*
 * Wraps ConverterFactory: it picks a Converter for a result list and returns that converter's
 * output, throwing NotSupportedException with a localized message when the factory yields null.
 */
package evaluator;

import android.content.Context;

import java.util.ArrayList;

import com.melvalia.babyheight.blood.calculator.R;

import evaluator.converter.Converter;
import evaluator.converter.ConverterFactory;
import evaluator.error.NotSupportedException;

/**
 *To convert the calculation result appropriately
 */

public class ResultConverter {

    public ResultConverter(){
    }

    public Converter getConverter(Context context, ArrayList<String> resultListHasNoFractionVariable) {
        return ConverterFactory.createConverter(resultListHasNoFractionVariable, context);
    }
    /**
     * Each call asks the factory again; no converter is kept between calls.
     */
    public ArrayList <String> getCalculateResult(Context context, ArrayList <String> resultListHasNoFractionVariable) {

        Converter converter = getConverter(context, resultListHasNoFractionVariable);

        // Null means the factory has no converter for this list.
        if (converter == null) {
            throw new NotSupportedException(context.getString(R.string.not_support));
        } else {
            return converter.getConvertResult();
        }

    }
}
