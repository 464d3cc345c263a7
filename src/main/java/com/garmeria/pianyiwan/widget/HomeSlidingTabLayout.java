package com.garmeria.pianyiwan.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Tab row above the home page's pager (recommended page and the server's tabs): one title per page,
 * following the pager and moving it when a title is tapped (FlycoTabLayout's SlidingTabLayout,
 * with its tl_* attributes).
 */
public class HomeSlidingTabLayout extends com.flyco.tablayout.SlidingTabLayout {
    public HomeSlidingTabLayout(Context context) {
        super(context);
    }

    public HomeSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeSlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
