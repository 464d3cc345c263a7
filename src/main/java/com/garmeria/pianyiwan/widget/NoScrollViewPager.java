/*
 * Switches off the pager's own touch handling while noScroll is true: both touch methods then
 * return false, so a swipe never starts a drag, and pages move only through setCurrentItem.
 */
package com.garmeria.pianyiwan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that does not follow swipes unless setNoScroll(false) is called; pages change
 * through setCurrentItem (the screen's tabs).
 */
public class NoScrollViewPager extends ViewPager {
    /**
     * True from construction, so swiping stays off until setNoScroll(false) is called.
     */
    private boolean noScroll = true;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !noScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !noScroll && super.onTouchEvent(ev);
    }
}
