/*
 * Shows a list of nine length units in a dialog and reports the one the user taps. onCreate binds
 * the views, fills the unit list, sizes the root view to the screen and attaches an inline
 * adapter. Each row's click passes its unit to the registered listener, if there is one, and then
 * closes the dialog. The listener may be set at any time before a tap, because it is only read
 * when a row is clicked.
 */
package com.melvalia.babyheight.blood.calculator.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvalia.base.util.ScreenUtils;
import com.melvalia.babyheight.blood.calculator.R;
import com.melvalia.babyheight.blood.calculator.ui.baby.bean.LengthUnit;

import java.util.ArrayList;
import java.util.List;

public class ChooseHeightUnitDialog extends Dialog {

    @BindView(R.id.ll_root)
    View mLLRoot;
    @BindView(R.id.rv_unit)
    RecyclerView mRvUnit;

    /**
     * Display order of the rows. initUnits fills it, and getItemCount and onBindViewHolder read
     * it.
     */
    private List<LengthUnit> units;

    private OnUnitSelectListener unitSelectListener;

    public ChooseHeightUnitDialog(@NonNull Context context) {
        super(context, R.style.CustomDialog_CloseOnTouchOutside);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choose_height_unit);
        ButterKnife.bind(this);

        // The list must be filled before the adapter is attached so the first layout pass sees all
        // nine rows.
        initUnits();

        // The dialog is as wide as the screen minus 70 dp converted by dp2px. For example, if
        // dp2px returns 210, a 1080-pixel screen gives a root width of 870 pixels.
        mLLRoot.getLayoutParams().width = ScreenUtils.getScreenWidth(getContext()) - ScreenUtils.dp2px(getContext(), 70);

        mRvUnit.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvUnit.setAdapter(new RecyclerView.Adapter() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
                View itemView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_height_unit_item, viewGroup, false);
                return new UnitViewHolder(itemView);
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
                LengthUnit lengthUnit = units.get(position);
                if (viewHolder instanceof UnitViewHolder) {
                    UnitViewHolder adapterViewHolder = (UnitViewHolder) viewHolder;
                    adapterViewHolder.unitText.setText(lengthUnit.getUnit());
                    // A new click handler is set on every bind and captures this position's unit.
                    // A recycled row therefore reports the unit it currently shows, not the one it
                    // was first created for.
                    adapterViewHolder.unitText.setOnClickListener(view -> onUnitClicked(lengthUnit, view));
                }
            }

            private void onUnitClicked(LengthUnit lengthUnit, View view) {
                if (unitSelectListener != null) {
                    unitSelectListener.onSelected(lengthUnit);
                }
                // The dialog closes after a tap even when no listener is registered.
                dismiss();
            }

            @Override
            public int getItemCount() {
                // Returns zero rows while the list is still null.
                return units == null ? 0 : units.size();
            }

            class UnitViewHolder extends RecyclerView.ViewHolder {

                private TextView unitText;

                public UnitViewHolder(View itemView) {
                    super(itemView);

                    unitText = itemView.findViewById(R.id.tv_unit);
                }
            }
        });
    }

    /**
     * Each call appends all nine units without clearing the list first, so it is meant to run once
     * per list. The add order sets the row order: metric units, then imperial units, then chi and
     * cun.
     */
    private void initUnits() {
        if (units == null) {
            units = new ArrayList<>();
        }
        units.add(LengthUnit.Meter);
        units.add(LengthUnit.Dm);
        units.add(LengthUnit.Cm);

        units.add(LengthUnit.Ftm);
        units.add(LengthUnit.Yd);
        units.add(LengthUnit.Ft);
        units.add(LengthUnit.In);

        units.add(LengthUnit.Chi);
        units.add(LengthUnit.Cun);
    }

    /**
     * Replaces any earlier listener. Passing null makes taps only close the dialog.
     */
    public void setOnUnitSelectListener(OnUnitSelectListener unitSelectListener) {
        this.unitSelectListener = unitSelectListener;
    }

    public interface OnUnitSelectListener {
        void onSelected(LengthUnit unit);
    }
}
