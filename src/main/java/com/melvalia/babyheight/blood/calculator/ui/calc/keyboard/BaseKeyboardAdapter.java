/*
 * Shared RecyclerView adapter for the calculator keyboards, mapping each position to one
 * CalcButtonEntity in the given list. Binding sets the key image and attaches listeners. A click
 * sends an analytics event tagged with the subclass's keyboard name and then passes the entity to
 * the CalcActions listener. A long press on a delete key asks the listener to clear. Subclasses
 * call onBindViewHolder first and then add their own backgrounds.
 */
package com.melvalia.babyheight.blood.calculator.ui.calc.keyboard;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melvalia.babyheight.blood.calculator.R;
import com.melvalia.babyheight.blood.calculator.analytics.Analytics;
import com.melvalia.babyheight.blood.calculator.entity.CalcButtonEntity;
import com.melvalia.babyheight.blood.calculator.ui.calc.CalcActions;
import com.melvalia.babyheight.blood.calculator.view.CalcImageButton;

import java.util.List;

public abstract class BaseKeyboardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected List<CalcButtonEntity> buttons;
    protected CalcActions listener;
    protected Context context;

    protected BaseKeyboardAdapter(Context context, List<CalcButtonEntity> buttons, CalcActions listener) {
        this.context = context;
        this.buttons = buttons;
        this.listener = listener;
    }

    /**
     * The id equals the position, so position 5 gets id 5; the id follows the slot, not the
     * button.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Equal keys of either keyboard get type 1 and all others type 0. Both types inflate the same
     * layout, so the type only keeps equal-key holders in their own recycling pool.
     */
    @Override
    public int getItemViewType(int position) {
        if (buttons.get(position).getImage() == R.drawable.basic_equal || buttons.get(position).getImage() == R.drawable.scientific_equal) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_basic_keyboard, parent, false);
        return new ButtonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CalcButtonEntity entity = buttons.get(position);
        // Every new click listener replaces the one left on a recycled holder. A long-click
        // listener is only set on delete keys; other keys clear the one a recycled holder kept.
        if (holder instanceof ButtonViewHolder) {
            ((ButtonViewHolder) holder).button.setShowPressedAnim(true);
            ((ButtonViewHolder) holder).button.setImageResource(entity.getImage());
            ((ButtonViewHolder) holder).button.setOnClickListener(v -> onButtonClick(entity, v));
            // Long press on the delete key clears the whole input
            if (entity.getImage() == R.drawable.basic_delete || entity.getImage() == R.drawable.scientific_delete) {
                ((ButtonViewHolder) holder).button.setOnLongClickListener(view -> onButtonLongClick(view));
            } else {
                ((ButtonViewHolder) holder).button.setOnLongClickListener(null);
            }
        }
    }

    /**
     * The analytics event is sent even when no listener is set.
     */
    private void onButtonClick(CalcButtonEntity entity, View v) {
        Analytics.get().sendAnalytics(getKeyboardName(), entity.getKey());
        if (listener != null) {
            listener.click(entity);
        }
    }

    /**
     * Returning true consumes the long press, so the ordinary click handler does not also run on
     * release.
     */
    private boolean onButtonLongClick(View v) {
        if (listener != null) {
            listener.clear();
        }
        return true;
    }

    @Override
    public int getItemCount() {
        // A null list shows an empty keyboard rather than failing.
        return buttons == null ? 0 : buttons.size();
    }

    static class ButtonViewHolder extends RecyclerView.ViewHolder {
        CalcImageButton button;

        private ButtonViewHolder(View view) {
            super(view);
            button = view.findViewById(R.id.button);
        }
    }

    /**
     * Used as the analytics category for every key press on this keyboard.
     */
    protected abstract String getKeyboardName();
}
