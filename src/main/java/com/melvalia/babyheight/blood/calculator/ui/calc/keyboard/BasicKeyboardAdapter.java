/*
 * Basic keyboard adapter that reuses all key binding from BaseKeyboardAdapter. It adds the
 * basic-style backgrounds, one selector for the equal key and another for every other key, and
 * reports presses under "Basic_Keyboard".
 */
package com.melvalia.babyheight.blood.calculator.ui.calc.keyboard;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import com.melvalia.babyheight.blood.calculator.R;
import com.melvalia.babyheight.blood.calculator.entity.CalcButtonEntity;
import com.melvalia.babyheight.blood.calculator.ui.calc.CalcActions;

import java.util.List;

public class BasicKeyboardAdapter extends BaseKeyboardAdapter {

    public BasicKeyboardAdapter(Context context, List<CalcButtonEntity> buttons, CalcActions listener) {
        super(context, buttons, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The base bind runs first so image and listeners are set before the background is chosen.
        super.onBindViewHolder(holder, position);
        CalcButtonEntity entity = buttons.get(position);
        if (holder instanceof ButtonViewHolder) {
            // Both branches set a background, so a recycled holder that once showed the equal key
            // never keeps that selector on an ordinary key.
            if (entity.getImage() == R.drawable.basic_equal) {
                ((ButtonViewHolder) holder).button.setBackgroundResource(R.drawable.bg_selector_basic_equal_button);
            } else {
                ((ButtonViewHolder) holder).button.setBackgroundResource(R.drawable.bg_selector_basic_common_button);
            }
        }
    }

    @Override
    protected String getKeyboardName() {
        return "Basic_Keyboard";
    }
}
