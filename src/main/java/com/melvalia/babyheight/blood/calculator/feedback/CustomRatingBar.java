/*
 * Draws a horizontal row of CheckBox stars whose count, size, spacing, drawables and enabled state
 * come from XML attributes. rebuildStars discards and recreates every star, so each call to
 * setCountNum or setCountSelected redraws the whole row, with every background reset to the low
 * drawable. A tap on a star checks that star and every star before it. It then repaints all stars
 * with the low, mid or high drawable for that count and tells the registered listener the new
 * count and whether the tier changed since the previous tap.
 */
package com.melvalia.babyheight.blood.calculator.feedback;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.melvalia.babyheight.blood.calculator.R;
import com.melvalia.base.util.ScreenUtils;

public class CustomRatingBar extends LinearLayout {
    private int countNum;
    private int countSelected;
    private boolean enabled;
    private boolean scaleSymmetric;

    private float starSize;
    private float starMargin;
    private int lowDrawable;
    private int midDrawable;
    private int highDrawable;


    /**
     * Used when inflating from XML. Without an AttributeSet every field keeps its Java default, so
     * countNum is 0 and the row stays empty until setCountNum is called.
     */
    public CustomRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null)
        {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomRatingBar);
            countNum = typedArray.getInt(R.styleable.CustomRatingBar_starCount, 5);
            countSelected = typedArray.getInt(R.styleable.CustomRatingBar_starCountSelected, 0);
            enabled = typedArray.getBoolean(R.styleable.CustomRatingBar_starEnabled, false);
            scaleSymmetric = typedArray.getBoolean(R.styleable.CustomRatingBar_starScaleSymmetric, false);

            starSize = typedArray.getDimension(R.styleable.CustomRatingBar_starSize, ScreenUtils.dp2px(context, 0));
            starMargin = typedArray.getDimension(R.styleable.CustomRatingBar_starMargin, ScreenUtils.dp2px(context, 0));

            // -1 marks an unset drawable; rebuildStars swaps each -1 for a default before any star
            // uses it.
            lowDrawable = typedArray.getResourceId(R.styleable.CustomRatingBar_starLowDrawable, -1);
            midDrawable = typedArray.getResourceId(R.styleable.CustomRatingBar_starMidDrawable, -1);
            highDrawable = typedArray.getResourceId(R.styleable.CustomRatingBar_starHighDrawable, -1);

            typedArray.recycle();
        }

        rebuildStars();

    }

    public int getCountNum() {
        return countNum;
    }

    /**
     * Rebuilds the row immediately. countSelected is not clamped here, so a selection larger than
     * the new count leaves every star checked.
     */
    public void setCountNum(int countNum) {
        this.countNum = countNum;
        rebuildStars();
    }

    public int getCountSelected() {
        return countSelected;
    }

    /**
     * Values above countNum are ignored without notice. The rebuild checks the first countSelected
     * stars but, unlike a tap, paints every star with the low drawable, leaves level unchanged and
     * does not notify the listener.
     */
    public void setCountSelected(int countSelected) {
        if(countSelected>countNum) return;
        this.countSelected = countSelected;
        rebuildStars();
    }

    private void rebuildStars() {
        removeAllViews();

        // Each star gets its own StarClickListener holding its index i, so a click maps back to
        // that position.
        for(int i=0;i<countNum;i++){
            CheckBox starImg = new CheckBox(getContext());
            LayoutParams lp;
            if(starSize == 0){
                lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            }else{
                lp = new LayoutParams((int) starSize, (int) starSize);
            }

            // with an odd count, stars shrink from the middle toward both ends
            if(scaleSymmetric && countNum%2!=0 && starSize != 0){
                Log.e("xxx", lp.width + "" );
                int currentNum = i;
                if(i > countNum/2){
                    currentNum = countNum-1-i;
                }
                // The scale grows linearly and reaches 1 at the middle star. Example: countNum 5
                // and starSize 90px give a divisor of 3 and sizes 30, 60, 90, 60, 30.
                float scale = (float)(currentNum+1)/(countNum/2+1);

                // WRAP_CONTENT (starSize 0) is left unscaled: its width is a negative marker.
                lp.width = lp.height = (int)(lp.width*scale);
            }

            lp.gravity = Gravity.CENTER_VERTICAL;
            // Margins go only between stars: the first star gets a right margin, the last a left
            // one and middle stars both. Adjacent stars therefore sit 2 × starMargin apart and the
            // row has no outer margin. A single star counts as the first and gets only a right
            // margin.
            if( i == 0 || i == countNum - 1){
                if(i==0){
                    lp.rightMargin = (int)starMargin;
                }else if(i == countNum -1){
                    lp.leftMargin = (int)starMargin;
                }
            }else{
                lp.leftMargin = lp.rightMargin = (int) starMargin;
            }

            addView(starImg, lp);

            // Hides the CheckBox's own box, so only the background resource is drawn.
            starImg.setButtonDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));

            // Replacing -1 writes back into the fields, so later taps in StarClickListener use the
            // same default.
            if(lowDrawable == -1) lowDrawable = R.drawable.selector_ratingbar_high;
            if(midDrawable == -1) midDrawable = R.drawable.selector_ratingbar_high;
            if(highDrawable == -1) highDrawable = R.drawable.selector_ratingbar_high;
            starImg.setBackgroundResource(lowDrawable);

            if(i+1 <= countSelected){
                starImg.setChecked(true);
            }

            // enabled defaults to false, and a disabled CheckBox does not fire its click listener,
            // so taps only rate when starEnabled is set.
            starImg.setEnabled(enabled);

            starImg.setOnClickListener(new StarClickListener(i));
        }
    }


    /**
     * Tier of the last tap: 0 before any tap, then 1 low, 2 mid, 3 high. Because it starts at 0,
     * the first tap always reports a tier change.
     */
    private int level;
    private class StarClickListener implements OnClickListener{

        int starIndex;
        private StarClickListener(int starIndex){
            this.starIndex=  starIndex;
        }

        @Override
        public void onClick(View v) {
            int lastLevel = level;
            countSelected = starIndex+1;
            // The tier depends only on the count, so every star gets the same drawable. Example
            // with 5 stars: (5+1)/2 = 3, so counts 1 to 3 are low, 4 is mid and 5 is high.
            for(int i=0;i<countNum;i++){
                CheckBox starImg = (CheckBox)getChildAt(i);

                // setBackgroundResource
                if(countSelected<=(countNum+1)/2){
                    starImg.setBackgroundResource(lowDrawable);
                    if(level!=1){
                        level = 1;
                    }
                }else if(countSelected>=countNum){
                    starImg.setBackgroundResource(highDrawable);
                    if(level!=3){
                        level = 3;
                    }
                }else{
                    starImg.setBackgroundResource(midDrawable);
                    if(level!=2){
                        level = 2;
                    }
                }

                // setChecked
                if(i<=starIndex){
                    starImg.setChecked(true);
                }else if(i>starIndex){
                    starImg.setChecked(false);
                }

            }

            // Fires after all stars are updated; the first argument compares the tier before and
            // after this tap.
            if(ratingChangeListener != null){
                ratingChangeListener.onChange(level != lastLevel, countSelected);
            }

        }
    }

    private OnRatingChangeListener ratingChangeListener;

    public OnRatingChangeListener getOnRatingChangeListener() {
        return ratingChangeListener;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener ratingChangeListener) {
        this.ratingChangeListener = ratingChangeListener;
    }

    public interface OnRatingChangeListener{
        public void onChange(boolean levelChange, int starNum);
    }
}
