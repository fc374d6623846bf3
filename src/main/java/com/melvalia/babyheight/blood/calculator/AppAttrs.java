package com.melvalia.babyheight.blood.calculator;

/**
 * Styleable attribute arrays the app's views read, as aapt generates them in R.
 */
public final class AppAttrs {

    public static final class RatingBarStyleable {
        public static final int[] CustomRatingBar = R.styleable.CustomRatingBar;
    }
}
