/*
 * A ListView that keeps a flag saying whether its last row ends exactly at the list's bottom edge.
 * It also takes touch gestures from its child views when they move more vertically than
 * horizontally. The scroll listener installed by each constructor keeps the flag current.
 * onInterceptTouchEvent decides using the down position and interceptMode, which last for one
 * gesture.
 */
package com.melvalia.babyheight.blood.calculator.ui.history;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/***
 * 解决listview的滑动冲突
 *
 */
public class MyListView extends ListView {

    private boolean atBottom; //滑动列表到底部

    public MyListView(Context context) {
        super(context);
        initScrollListener();
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScrollListener();
    }

    public MyListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initScrollListener();
    }

    public boolean isBottom() {
        return atBottom;
    }

    /**
     * 设置滑动监听器
     */
    private void initScrollListener() {

        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // Every row from firstVisibleItem to the end is on screen, and the last one is
                // child totalItemCount - 1 - firstVisibleItem: 10 rows with rows 6 to 9 visible
                // gives child 3. The flag is true only if that child's bottom equals the list's
                // height exactly.
                if (visibleItemCount + firstVisibleItem == totalItemCount) {
                    View item = getChildAt(totalItemCount - 1
                            - firstVisibleItem);
                    if (item != null
                            && item.getBottom() == view.getHeight())
                        atBottom = true;
                    else
                        atBottom = false;
                } else {
                    atBottom = false;
                }
            }
        });
    }

    private int interceptMode = 0;
    private float downX;
    private float downY;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Every event goes to the list's own onTouchEvent first, so the list follows the gesture
        // even while a child still receives it.
        onTouchEvent(ev);
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            interceptMode = 0;
            downX = ev.getX();
            downY = ev.getY();
            // Down is never intercepted, so a child still receives the start of a tap.
            return false;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // Moving 5 px right and 20 px down gives |5| < |20|, so the list claims the gesture;
            // 20 right and 5 down leaves it with the child.
            float dx = ev.getX() - downX;
            float dy = ev.getY() - downY;
            // mostly vertical movement: the list takes the gesture
            if (Math.abs(dx) < Math.abs(dy)) {
                // interceptMode stays 1 until the next ACTION_DOWN resets it.
                interceptMode = 1;
                return true;
            } else {
                return false;
            }
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            // The up event is taken only when the gesture was claimed as vertical, so a tap or
            // sideways swipe still ends at the child.
            if (interceptMode == 1) {
                return true;
            } else {
                return false;
            }
        } else {
            // Cancel and other actions keep the default ListView handling.
            return super.onInterceptTouchEvent(ev);
        }
    }
}
