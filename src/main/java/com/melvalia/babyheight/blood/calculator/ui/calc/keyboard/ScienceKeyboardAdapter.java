/*
 * Scientific keyboard adapter built on BaseKeyboardAdapter. After the shared binding it gives the
 * scientific equal key its own background selector and every other key the common scientific
 * selector, and it reports presses under "Science_Keyboard".
 */
package com.melvalia.babyheight.blood.calculator.ui.calc.keyboard;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import com.melvalia.babyheight.blood.calculator.R;
import com.melvalia.babyheight.blood.calculator.entity.CalcButtonEntity;
import com.melvalia.babyheight.blood.calculator.ui.calc.CalcActions;

import java.util.List;

public class ScienceKeyboardAdapter extends BaseKeyboardAdapter {
    public ScienceKeyboardAdapter(Context context, List<CalcButtonEntity> buttons, CalcActions listener) {
        super(context, buttons, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Image and listeners come from the base bind; only the background is decided here.
        super.onBindViewHolder(holder, position);

        CalcButtonEntity entity = buttons.get(position);
        if (holder instanceof ButtonViewHolder) {
            // Every bind sets one of the two selectors, so recycled holders never carry a stale
            // equal-key background.
            if (entity.getImage() == R.drawable.scientific_equal) {
                ((ButtonViewHolder) holder).button.setBackgroundResource(R.drawable.bg_selector_scientific_equal_button);
            } else {
                ((ButtonViewHolder) holder).button.setBackgroundResource(R.drawable.bg_selector_scientific_common_button);
            }
        }
    }

    @Override
    protected String getKeyboardName() {
        return "Science_Keyboard";
    }
}
