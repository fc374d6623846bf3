/*
 * Feeds a list of HistoricalRecords to a ListView, one row per record showing its date, formula
 * and result. The list given to the constructor is used as is, not copied. So the add and clear
 * methods, and any caller holding the same list, change what the rows show; each of these methods
 * then calls notifyDataSetChanged. A date line appears only on the first row of each run of
 * records that share a date.
 */
package com.melvalia.babyheight.blood.calculator.ui.history;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvalia.babyheight.blood.calculator.R;
import com.melvalia.babyheight.blood.calculator.entity.HistoricalRecords;

import java.util.LinkedList;
import java.util.List;

public class HistoricalRecordsAdapter extends BaseAdapter {

    private List<HistoricalRecords> records;

    private Context context;

    class ViewHolder {
        TextView dateText;
        TextView formulaText;
        TextView resultText;
    }

    /**
     * Leaves records null; the add methods create a LinkedList on first use.
     */
    public HistoricalRecordsAdapter() {

    }

    public HistoricalRecordsAdapter(List<HistoricalRecords> data, Context context) {
        records = data;
        this.context = context;
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Nullable
    @Override
    public HistoricalRecords getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View view, @NonNull ViewGroup viewGroup) {
        ViewHolder holder;
        // A row is inflated only when there is no recycled view; the ViewHolder kept as the view's
        // tag spares the three findViewById calls on reuse.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.historical_records, viewGroup, false);
            holder = new ViewHolder();
            holder.dateText = view.findViewById(R.id.date_text);
            holder.formulaText = view.findViewById(R.id.formula_text);
            holder.resultText = view.findViewById(R.id.result_text);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Each row after the first compares its date with the row above: dates A, A, B show A on
        // row 0, hide it on row 1 and show B on row 2. Visibility is set in every branch because a
        // recycled row may still carry the state of the row it showed before.
        if (position >= 1 && records.size() != 0) { //时间改变的时候才刷新
            if (records.get(position).getDate().equals(records.get(position - 1).getDate())) {
                holder.dateText.setVisibility(View.GONE);
            } else {
                holder.dateText.setText(records.get(position).getDate());
                holder.dateText.setVisibility(View.VISIBLE);
            }
        } else {
            holder.dateText.setText(records.get(position).getDate());
            holder.dateText.setVisibility(View.VISIBLE);
        }
        holder.formulaText.setText(records.get(position).getFormula());
        holder.resultText.setText(records.get(position).getResult());

        return view;
    }

    public void add(int position, HistoricalRecords entry) {
        if (records == null) {
            records = new LinkedList<>();
        }
        // A position past the end appends instead of throwing: with two records, position 5 goes
        // to index 2, while position 1 inserts before the current second record.
        if (records.size() < position + 1) {
            records.add(entry);
        } else {
            records.add(position, entry);
        }

        notifyDataSetChanged();
    }

    public void add(HistoricalRecords entry) {
        if (records == null) {
            records = new LinkedList<>();
        }
        records.add(entry);
        notifyDataSetChanged();
    }

    /**
     * Clearing empties the shared list itself, so with the two-argument constructor the caller's
     * list is emptied too.
     */
    public void clear() {
        if (records != null) {
            records.clear();
        }
        notifyDataSetChanged();
    }
}
