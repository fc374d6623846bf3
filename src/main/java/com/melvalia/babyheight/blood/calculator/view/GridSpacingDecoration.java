/*
 * Gives each grid cell vertical offsets in dp, converted through ScreenUtils. Every cell gets 2dp
 * top and bottom, except that cells in the last row get a 13dp bottom margin. Left and right
 * offsets are never set.
 */
package com.melvalia.babyheight.blood.calculator.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melvalia.base.util.ScreenUtils;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private Context context;

    public GridSpacingDecoration(Context context, int spanCount) {
        this.spanCount = spanCount;
        this.context = context;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        RecyclerView.Adapter adapter = parent.getAdapter();
        int itemCount = adapter.getItemCount();
        int viewType = adapter.getItemViewType(position);
        // Rows are position / spanCount. First row gets 2dp top and bottom; the last row,
        // (itemCount - 1) / spanCount, gets a 13dp bottom margin.
        if (position < spanCount) {
            outRect.top = dpToPx(2);
            outRect.bottom = dpToPx(2);
        } else if ((position / spanCount) == ((itemCount - 1) / spanCount)) {
            outRect.top = dpToPx(2);
            outRect.bottom = dpToPx(13);
        } else {
            if (viewType == 1) {
                outRect.top = dpToPx(2);
                outRect.bottom = dpToPx(2);
            } else {
                outRect.top = dpToPx(2);
                outRect.bottom = dpToPx(2);
            }
        }
    }

    private int dpToPx(float dp) {
        return ScreenUtils.dp2px(context, dp);
    }
}
