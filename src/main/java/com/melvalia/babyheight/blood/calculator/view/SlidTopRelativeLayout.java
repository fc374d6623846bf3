/*
 * Watches touches in two places. onInterceptTouchEvent lets children handle taps, but takes the
 * gesture over once a move is a downward slide; the later events of that gesture then reach
 * onTouchEvent. onTouchEvent fires the listener on the first qualifying move it sees, and also
 * handles gestures that start where no child takes the down.
 */
package com.melvalia.babyheight.blood.calculator.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

/**
 * Top bar that reports a downward slide started on it (once per gesture); taps still reach its
 * children.
 */
public class SlidTopRelativeLayout extends RelativeLayout {

    public interface OnSlideListener {
        void onSlide();
    }

    private final int touchSlop;
    private OnSlideListener onSlideListener;
    private float downX;
    private float downY;
    /**
     * Reset on each down, so the listener fires at most once per gesture.
     */
    private boolean slid;

    public SlidTopRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSlideListener(OnSlideListener onSlideListener) {
        this.onSlideListener = onSlideListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            slid = false;
        }
        // Only a move can take the gesture over; downs and ups stay with the children, so taps on
        // them still work.
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && isDownwardSlide(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            slid = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !slid && isDownwardSlide(ev)) {
            slid = true;
            if (onSlideListener != null) {
                onSlideListener.onSlide();
            }
        }
        // Always true, so this view keeps receiving the later events of any gesture whose down it
        // got.
        return true;
    }

    private boolean isDownwardSlide(MotionEvent ev) {
        float dy = ev.getY() - downY;
        // Downward past the touch slop and more vertical than horizontal. With a slop of 16, dy 20
        // and dx 10 counts; dy 20 and dx 25 does not.
        return dy > touchSlop && dy > Math.abs(ev.getX() - downX);
    }
}
