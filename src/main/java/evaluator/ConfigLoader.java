package evaluator;

import android.content.Context;

import com.melvalia.base.prefs.PreferenceStore;

/**
 * Builds the evaluation settings from the stored preferences.
 */
public class ConfigLoader {

    /**
     * Stored trig mode: 0 degree, 1 radian.
     */
    public static final String TRIG_MODE = "trig_mode";

    public static EvaluatorConfig createEvaluateConfig(Context context) {
        int trigMode = PreferenceStore.get(context).get(TRIG_MODE, 0);
        return EvaluatorConfig.newInstance().setTrigMode(trigMode);
    }
}
