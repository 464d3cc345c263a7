package com.garmeria.pianyiwan.widget;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Page transformer that turns the pages beside the current one away from the viewer, like
 * tablets standing in a row: up to 30 degrees about the vertical axis, pivoting on the edge
 * facing the current page.
 */
public class TabletTransformer implements ViewPager.PageTransformer {
    private static final float MAX_ROTATION = 30f;

    @Override
    public void transformPage(View page, float position) {
        float p = Math.max(-1f, Math.min(1f, position));
        page.setPivotX(p < 0 ? page.getWidth() : 0);
        page.setPivotY(page.getHeight() * 0.5f);
        page.setRotationY(-MAX_ROTATION * p);
    }
}
