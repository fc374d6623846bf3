/*
 * Builds three fixed button sets for the calculator keypads, basic, scientific function and
 * scientific, once at class initialization by zipping parallel arrays of icon, label, name and
 * type by index. Each set is a static list exposed through the singleton's getters, so every
 * caller shares the same list objects. Entry i of each array must describe the same button.
 */
package com.melvalia.babyheight.blood.calculator.data;

import com.melvalia.babyheight.blood.calculator.R;
import com.melvalia.babyheight.blood.calculator.entity.CalcButtonEntity;

import java.util.ArrayList;
import java.util.List;

public class CalcButtons {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * object to other threads.
     */
    private static volatile CalcButtons instance = null;
    /**
     * The lists are filled in the static block before any instance exists, so getInstance never
     * sees them empty.
     */
    private static List<CalcButtonEntity> basicButtons = new ArrayList<>();
    private static List<CalcButtonEntity> scientificFunctionButtons = new ArrayList<>();
    private static List<CalcButtonEntity> scientificButtons = new ArrayList<>();

    /**
     * Holds 23 icons; its length bounds the static-block loop, so adding an icon requires a label,
     * name and type at the same index.
     */
    private static final int [] basicIcons = {
            R.drawable.basic_clear, R.drawable.basic_minus, R.drawable.basic_delete, R.drawable.basic_div,
            R.drawable.basic_percent, R.drawable.basic_bracket_left, R.drawable.basic_bracket_right, R.drawable.basic_mul,
            R.drawable.basic_7, R.drawable.basic_8, R.drawable.basic_9, R.drawable.basic_sub,
            R.drawable.basic_4, R.drawable.basic_5, R.drawable.basic_6, R.drawable.basic_plus,
            R.drawable.basic_1, R.drawable.basic_2, R.drawable.basic_3, R.drawable.basic_equal,
            R.drawable.basic_0, R.drawable.basic_00, R.drawable.basic_dot
    };

    /**
     * Indexes 1 and 11 both show "-": the first is named negative and typed basic_other, the
     * second is named minus and typed basic_operation, so the label alone cannot tell them apart.
     */
    private static final String [] basicLabels = {
            "clear", "-", "del", "÷", "%", "(", ")", "×",
            "7", "8", "9", "-", "4", "5", "6", "+",
            "1", "2", "3", "=", "0", "00", "."
    };

    private static final String [] basicNames = {
            "clear", "negative", "backspace", "divide", "percent", "left-barcket", "right-bracket", "times",
            "7", "8", "9", "minus", "4", "5", "6", "plus",
            "1", "2", "3", "equal", "0", "00", "dot"
    };

    /**
     * Clear and equal each have their own type, the four arithmetic operators are basic_operation,
     * "00" and "." count as basic_number, and percent, brackets, backspace and negative are
     * basic_other.
     */
    private static final String [] basicTypes = {
            "basic_clear", "basic_other", "basic_other", "basic_operation", "basic_other", "basic_other", "basic_other", "basic_operation",
            "basic_number", "basic_number", "basic_number", "basic_operation", "basic_number", "basic_number", "basic_number",
            "basic_operation", "basic_number", "basic_number", "basic_number", "basic_equal", "basic_number", "basic_number", "basic_number"
    };

    private static final int [] scientificFunctionIcons = {
            R.drawable.scientific_sin, R.drawable.scientific_cos, R.drawable.scientific_tan, R.drawable.scientific_sin_1,
            R.drawable.scientific_cos_1, R.drawable.scientific_tan_1, R.drawable.scientific_sinh, R.drawable.scientific_cosh,
            R.drawable.scientific_tanh, R.drawable.scientific_sinh_1, R.drawable.scientific_cosh_1, R.drawable.scientific_tanh_1,
            R.drawable.scientific_pi, R.drawable.scientific_e, R.drawable.scientific_xn, R.drawable.scientific_x2,
            R.drawable.scientific_x3, R.drawable.scientific_x_1, R.drawable.scientific_log, R.drawable.scientific_ln,
            R.drawable.scientific_log2, R.drawable.scientific_factorial, R.drawable.scientific_sqrt, R.drawable.scientific_sqrt_3
    };

    /**
     * Function labels carry their opening bracket, such as "sin(" and "log2(", while power,
     * factorial and constant entries are bare strings such as "^2", "!" and "π".
     */
    private static final String [] scientificFunctionLabels = {
            "sin(", "cos(", "tan(", "asin(", "acos(", "atan(", "sinh(", "cosh(", "tanh(", "asinh(", "acosh(", "atanh(",
            "π", "E", "^", "^2", "^3", "^-1", "log(", "ln(", "log2(", "!", "√(", "³√("
    };

    private static final String [] scientificFunctionNames = {
            "sin", "cos", "tan", "sin-1", "cos-1", "tan-1", "sinh", "cosh", "tanh", "sinh-1", "cosh-1", "tanh-1",
            "π", "e", "x^n", "x^2", "x^3", "x^-1", "log", "ln", "log2", "x!", "x^1/2", "x^1/3"
    };

    /**
     * All 24 entries share one type, so a function button can be told apart only by its name or
     * label.
     */
    private static final String [] scientificFunctionTypes = {
            "scientific_function", "scientific_function", "scientific_function", "scientific_function",
            "scientific_function", "scientific_function", "scientific_function", "scientific_function",
            "scientific_function", "scientific_function", "scientific_function", "scientific_function",
            "scientific_function", "scientific_function", "scientific_function", "scientific_function",
            "scientific_function", "scientific_function", "scientific_function", "scientific_function",
            "scientific_function", "scientific_function", "scientific_function", "scientific_function"
    };

    private static final int [] scientificIcons = {
            R.drawable.scientific_clear, R.drawable.scientific_7, R.drawable.scientific_8, R.drawable.scientific_9,
            R.drawable.scientific_plus, R.drawable.scientific_div, R.drawable.scientific_percent, R.drawable.scientific_4,
            R.drawable.scientific_5, R.drawable.scientific_6, R.drawable.scientific_sub, R.drawable.scientific_mul,
            R.drawable.scientific_bracket_left, R.drawable.scientific_1, R.drawable.scientific_2, R.drawable.scientific_3,
            R.drawable.scientific_delete, R.drawable.scientific_equal, R.drawable.scientific_bracket_right, R.drawable.scientific_0,
            R.drawable.scientific_00, R.drawable.scientific_dot, R.drawable.scientific_minus
    };

    /**
     * Contains the same 23 buttons as the basic set, matched by name, in another order; index 10
     * "-" is minus and index 22 "-" is negative.
     */
    private static final String [] scientificLabels = {
            "clear", "7", "8", "9", "+", "÷", "%", "4", "5", "6", "-", "×", "(", "1", "2", "3", "del", "=",
            ")", "0", "00", ".", "-"
    };

    private static final String [] scientificNames = {
            "clear", "7", "8", "9", "plus", "divide", "percent", "4", "5", "6", "minus", "times",
            "left-barcket", "1", "2", "3", "backspace", "equal", "right-bracket", "0", "00", "dot", "negative"
    };

    /**
     * The grouping matches the basic types under a scientific_ prefix, so percent and backspace
     * are scientific_other and "00" is scientific_number.
     */
    private static final String [] scientificTypes = {
           "scientific_clear", "scientific_number", "scientific_number", "scientific_number",
            "scientific_operation", "scientific_operation", "scientific_other", "scientific_number",
            "scientific_number", "scientific_number", "scientific_operation", "scientific_operation",
            "scientific_other", "scientific_number", "scientific_number", "scientific_number",
            "scientific_other", "scientific_equal", "scientific_other", "scientific_number",
            "scientific_number", "scientific_number", "scientific_other"
    };

    static {
        // Each loop runs to the length of its icon array, so a shorter label, name or type array
        // throws ArrayIndexOutOfBoundsException during class initialization. For i = 3 this loop
        // builds icon basic_div, label "÷", name "divide" and type basic_operation.
        for (int i = 0; i < basicIcons.length; i++) {
            // The final constructor flag is true only for basic buttons.
            basicButtons.add(new CalcButtonEntity(basicIcons[i], basicLabels[i], basicNames[i], basicTypes[i], true));
        }

        for (int i = 0; i < scientificFunctionIcons.length; i++) {
            scientificFunctionButtons.add(new CalcButtonEntity(scientificFunctionIcons[i], scientificFunctionLabels[i], scientificFunctionNames[i], scientificFunctionTypes[i], false));
        }

        for (int i = 0; i < scientificIcons.length; i++) {
            scientificButtons.add(new CalcButtonEntity(scientificIcons[i], scientificLabels[i], scientificNames[i], scientificTypes[i], false));
        }
    }

    private CalcButtons() {

    }

    /**
     * The instance holds no state of its own; the lists are static, so this only gives callers a
     * shared handle.
     */
    public static CalcButtons getInstance() {
        if (instance == null) {
            synchronized (CalcButtons.class) {
                if (instance == null) {
                    instance = new CalcButtons();
                }
            }
        }

        return instance;
    }

    /**
     * Returns the static list itself rather than a copy, so any change made through it is seen by
     * every caller.
     */
    public List<CalcButtonEntity> getBasicButtonList() {
        return basicButtons;
    }

    public List<CalcButtonEntity> getScientificFunctionList() {
        return scientificFunctionButtons;
    }

    public List<CalcButtonEntity> getScientificButtonList() {
        return scientificButtons;
    }

}
