package com.garmeria.pianyiwan.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Tab row above the game detail page's pager (details, activities, comments): one title per page,
 * following the pager and moving it when a title is tapped (FlycoTabLayout's SlidingTabLayout,
 * with its tl_* attributes).
 */
public class SlidingTabLayout extends com.flyco.tablayout.SlidingTabLayout {
    public SlidingTabLayout(Context context) {
        super(context);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
