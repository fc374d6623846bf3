package com.melvalia.babyheight.blood.calculator.ui.baby.bean;

/**
 * Length units offered for the heights; the unit is only a label, no value is converted.
 */
public enum LengthUnit {
    Meter("m"), Dm("dm"), Cm("cm"), Ftm("ftm"), Yd("yd"), Ft("ft"), In("in"), Chi("chi"), Cun("cun");

    private final String unit;

    LengthUnit(String unit) {
        this.unit = unit;
    }

    public String getUnit() {
        return unit;
    }
}
