/*
 * Lets the user resize a RelativeLayout by dragging the CornerView children it holds at
 * construction time, keeping the layout centered on its own center. Each CornerView gets its own
 * touch listener. A down or up event only notifies the optional DragListener. Each move event
 * recomputes width and height from how far the raw touch point lies from the layout's on-screen
 * center, clamps them to a minimum taken from a dimension resource, and writes them back as layout
 * params with padding added.
 */
package com.melvalia.camerascan.corner;

import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.melvalia.babyheight.blood.calculator.R;

public class CornerDragger {
    final RelativeLayout target;
    final DragListener listener;

    public CornerDragger(RelativeLayout target, DragListener listener) {
        this.target = target;
        this.listener = listener;

        initTouchListeners();
    }

    /**
     * Only direct children are scanned, so CornerView instances nested deeper get no listener, and
     * children added after construction are not wired.
     */
    private void initTouchListeners() {
        for (int i = 0; i < target.getChildCount(); i++) {
            View child = target.getChildAt(i);
            if (child instanceof CornerView) {
                child.setOnTouchListener(createTouchListener());
            }
        }
    }

    private View.OnTouchListener createTouchListener() {
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The cast holds because initTouchListeners attaches this listener only to
                // CornerView children.
                CornerView cornerView = (CornerView) v;

                // Raw screen coordinates are compared with the target's center on screen.
                Point rawPoint = new Point((int) event.getRawX(), (int) event.getRawY());
                Point center = getCenter();
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        if (listener != null) {
                            listener.onDragBegan();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (listener != null) {
                            listener.onDragEnded();
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int offsetX = cornerView.getOffsetX();
                        int offsetY = cornerView.getOffsetY();
                        // The new size is twice the distance from the touch point to the center.
                        int calWidth = Math.abs(rawPoint.x - center.x) * 2;
                        int calHeight = Math.abs(rawPoint.y - center.y) * 2;
                        // Keep a minimum size based on the corner width.
                        int cornerWidth = (int) target.getResources().getDimension(R.dimen.crop_corner_width);
                        // With a corner width of 40 px the minimum width is 44 px and the minimum
                        // height 84 px; Math.max returns a double, which is truncated back to int.
                        calWidth = (int) Math.max(cornerWidth * 1.1, calWidth);
                        calHeight = (int) Math.max(cornerWidth * 2.1, calHeight);
                        resize(calWidth + offsetX, calHeight + offsetY);
                        break;
                }
                // Returning true consumes the down event, so this corner keeps receiving the move
                // and up events of the same gesture.
                return true;
            }
        };
    }

    /**
     * The parent's screen position plus the target's midpoint in parent coordinates gives the
     * center in the same raw screen space as getRawX and getRawY; for example, a parent at (0,
     * 200) with target left 8, right 1072, top 100 and bottom 520 gives (540, 510).
     */
    private Point getCenter() {
        int[] parent = new int[2];
        ((View) target.getParent()).getLocationOnScreen(parent);
        int x = parent[0] + (target.getLeft() + target.getRight()) / 2;
        int y = parent[1] + (target.getTop() + target.getBottom()) / 2;
        return new Point(x, y);
    }

    /**
     * Padding is added on top, so the width and height passed in size only the area inside the
     * padding.
     */
    private void resize(int width, int height) {
        ViewGroup.LayoutParams lp = target.getLayoutParams();
        lp.width = width + target.getPaddingLeft() + target.getPaddingRight();
        lp.height = height + target.getPaddingTop() + target.getPaddingBottom();
        target.setLayoutParams(lp);
    }


    public interface DragListener {
        void onDragBegan();

        void onDragEnded();
    }
}
