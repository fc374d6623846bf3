/*
 * ViewDragHelper lets the one captured child, the activity's former content, move vertically
 * between 0 and minus the layout height. On release it settles either fully up or back to 0, and
 * computeScroll drives that settling frame by frame. When the helper goes idle with the content
 * fully off the top, the activity is finished.
 */
package com.melvalia.babyheight.blood.calculator.view;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Holds the activity's content; dragging it up past a third of the height (or flinging it up)
 * slides it out and finishes the activity.
 */
public class SwipeBackLayout extends FrameLayout {

    private final ViewDragHelper dragHelper;
    private Activity activity;
    private View contentView;

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
    }

    /**
     * Moves the window's content into this layout and puts this layout in its place.
     */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        // The decor's first child is taken as the content, so the window's content must already be
        // set before this is called.
        contentView = decorView.getChildAt(0);
        decorView.removeView(contentView);
        addView(contentView);
        decorView.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The helper uses the touch slop to decide whether a drag starts on the content; until
        // then, children receive the touches.
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Returns true so the helper keeps receiving the events of a drag it has captured.
        return true;
    }

    @Override
    public void computeScroll() {
        // continueSettling advances the animation started by settleCapturedViewAt; reposting until
        // it returns false carries it to the end.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == contentView;
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            // A nonzero vertical range lets the helper capture vertical drags even over clickable
            // children.
            return getHeight();
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // Keeps the top between -height and 0. With a height of 1200, a drag to -1500 is held
            // at -1200, and any downward drag stays at 0.
            return Math.min(0, Math.max(top, -getHeight()));
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // Negative yvel means upward. With a height of 1200 the threshold is -400, so a
            // release at top -500 closes; a fast enough upward fling closes from any position.
            boolean close = yvel < -dragHelper.getMinVelocity() || releasedChild.getTop() < -getHeight() / 3;
            dragHelper.settleCapturedViewAt(0, close ? -getHeight() : 0);
            // The invalidate starts the computeScroll calls that carry the settle forward.
            invalidate();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            // Requires the full slide-out, and the isFinishing check keeps finish from running
            // twice.
            if (state == ViewDragHelper.STATE_IDLE && contentView.getTop() <= -getHeight() && !activity.isFinishing()) {
                // The content has already slid out, so the finish skips the exit animation.
                if (activity instanceof SwipeBackActivity) {
                    ((SwipeBackActivity) activity).setAnimFinish(false);
                }
                activity.finish();
            }
        }
    }
}
