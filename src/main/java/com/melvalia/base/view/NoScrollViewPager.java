/*
 * ViewPager that can turn off all swiping, or block only a left swipe on the last allowed page.
 * Both touch handlers share lastX, the raw X of the previous accepted event, and each applies the
 * same last-page test before the noScroll flag.
 */
package com.melvalia.base.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoScrollViewPager extends ViewPager{
    private boolean noScroll = false;
    private int maxScrollPage;//允许滚动的是使用该控件的ViewPager实际的页数
    /**
     * Screen-absolute X, so moving the pager does not distort the direction test.
     */
    private float lastX;
    public NoScrollViewPager(Context context) {
        super(context);
    }
    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public void setMaxScrollPage(int maxScrollPage){
        this.maxScrollPage=maxScrollPage;
    }
    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch(ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                lastX=ev.getRawX();
                break;
            case MotionEvent.ACTION_MOVE:
                int curX=(int) ev.getRawX();
                // The check only runs when maxScrollPage is above 1, so the default 0 turns it
                // off. Example: maxScrollPage 3, current item 2, lastX 400, curX 380 is blocked.
                // lastX is not updated then, so later moves left stay blocked.
                if(maxScrollPage>1&&getCurrentItem()==maxScrollPage-1&&curX<lastX){
                    return false;//最后一页禁止继续向左滑动
                }
                lastX=curX;
                break;
        }
        // When noScroll is true, every event is refused, including taps and right swipes.
        if(noScroll)
            return false;
        else
            return super.onTouchEvent(ev);
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch(ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                lastX=ev.getRawX();
                break;
            case MotionEvent.ACTION_MOVE:
                int curX=(int) ev.getRawX();
                // Without the same test here, the intercept path could start a drag that
                // onTouchEvent would block.
                if(maxScrollPage>1&&getCurrentItem()==maxScrollPage-1&&curX<lastX){
                    return false;//最后一页禁止继续向左滑动
                }
                lastX=curX;
                break;
        }
        if(noScroll)
            return false;
        else
            return super.onInterceptTouchEvent(ev);
    }
}
