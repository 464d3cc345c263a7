/*
 * Turns a pager's page selections into dot colours: the constructor adds one dot per page to the
 * given row and marks dot 0, and only onPageSelected acts afterwards, as the scroll callbacks do
 * nothing. The caller registers the indicator with the pager.
 */
package com.garmeria.pianyiwan.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * Page dots for a pager: puts one dot per page into the given row and marks the dot of the
 * selected page (position modulo the page count, so looping pagers work too).
 */
public class PageIndicator implements ViewPager.OnPageChangeListener {
    private static final int COLOR_SELECTED = Color.parseColor("#FF7A1A");
    private static final int COLOR_NORMAL = Color.parseColor("#D8D8D8");

    private final ImageView[] dots;
    /**
     * Starts at -1 so the constructor's select(0) is never skipped as unchanged.
     */
    private int selected = -1;

    public PageIndicator(Context context, LinearLayout dotContainer, int size) {
        dots = new ImageView[size];
        float density = context.getResources().getDisplayMetrics().density;
        // Turns dp into pixels, rounding: at density 2.0 the dot is 6 * 2 + 0.5 = 12.5, cut to 12
        // px, and the margin 3 * 2 + 0.5 = 6.5, cut to 6 px.
        int dotSize = (int) (6 * density + 0.5f);
        int margin = (int) (3 * density + 0.5f);
        for (int i = 0; i < size; i++) {
            ImageView dot = new ImageView(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dotSize, dotSize);
            lp.setMargins(margin, 0, margin, 0);
            dotContainer.addView(dot, lp);
            dots[i] = dot;
        }
        select(0);
    }

    private void select(int position) {
        // With no dots the modulo below would divide by zero.
        if (dots.length == 0) {
            return;
        }
        // Example: with 3 dots, pager position 5 selects dot 2; a repeat of the same dot returns
        // before any repaint.
        int index = position % dots.length;
        if (index == selected) {
            return;
        }
        for (int i = 0; i < dots.length; i++) {
            // Every dot gets a fresh oval drawable each time the selection moves.
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == index ? COLOR_SELECTED : COLOR_NORMAL);
            dots[i].setImageDrawable(shape);
            dots[i].setSelected(i == index);
        }
        selected = index;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        select(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
