package com.garmeria.pianyiwan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager for the picture viewer's PhotoViews. A pinch that lifts one finger can hand the pager
 * a pointer index it no longer has; such an event is dropped instead of ending the screen with an
 * IllegalArgumentException.
 */
public class PhotoViewPage extends ViewPager {
    public PhotoViewPage(Context context) {
        super(context);
    }

    public PhotoViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
