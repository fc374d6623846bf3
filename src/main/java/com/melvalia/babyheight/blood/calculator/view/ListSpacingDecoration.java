/*
 * Gives list items vertical offsets in dp, converted through ScreenUtils. Positions below
 * spanCount get a 13dp top, so with spanCount 1 only position 0 does. Every other item gets a 2dp
 * top, and every item gets a 2dp bottom.
 */
package com.melvalia.babyheight.blood.calculator.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melvalia.base.util.ScreenUtils;

public class ListSpacingDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private int spacing;
    private Context context;

    public ListSpacingDecoration(Context context, int spanCount) {
        this.spanCount = spanCount;
        this.context = context;
        spacing = ScreenUtils.dp2px(context, 4);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        RecyclerView.Adapter adapter = parent.getAdapter();
        int itemCount = adapter.getItemCount();
        int viewType = adapter.getItemViewType(position);
        if (position < spanCount) {
            outRect.top = dpToPx(13);
            outRect.bottom = dpToPx(2);
        } else {
            outRect.top = dpToPx(2);
            outRect.bottom = dpToPx(2);
        }
    }

    private int dpToPx(float dp) {
        return ScreenUtils.dp2px(context, dp);
    }
}
