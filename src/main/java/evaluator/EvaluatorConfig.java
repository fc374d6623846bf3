/*
 * Mutable holder for trig mode, evaluation mode and rounding precision, built with defaults by
 * newInstance or read from app settings by ConfigLoader.
 */
package evaluator;

import android.content.Context;

public class EvaluatorConfig implements Cloneable {
    private int trigMode;
    private int evaluateMode;
    private int roundTo;


    /**
     * Private, so callers go through the static factories.
     */
    private EvaluatorConfig() {
        super();

        this.trigMode = 0;
        this.evaluateMode = 1;
        this.roundTo = 10;
    }

    public int getTrigMode() {
        return trigMode;
    }

    /**
     * Setters return this so calls chain, e.g. newInstance().setTrigMode(1).setRoundTo(8).
     */
    public EvaluatorConfig setTrigMode(int trigMode) {
        this.trigMode = trigMode;
        return this;
    }

    public int getEvaluateMode() {
        return evaluateMode;
    }

    /**
     * Named setEvalMode, but it sets the field that getEvaluateMode reads.
     */
    public EvaluatorConfig setEvalMode(int evalMode) {
        this.evaluateMode = evalMode;
        return this;
    }

    public int getRoundTo() {
        return roundTo;
    }

    public EvaluatorConfig setRoundTo(int roundTo) {
        this.roundTo = roundTo;
        return this;
    }

    public static EvaluatorConfig loadFromSetting(Context context) {
        return ConfigLoader.createEvaluateConfig(context);
    }

    public static EvaluatorConfig newInstance() {
        return new EvaluatorConfig();
    }



}
