/*
 * Animates a TextView between its current height and the height it needs under a new line limit.
 */
package com.garmeria.pianyiwan.tools;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * TextView helpers.
 */
public class TextViewUtils {

    /** Changes the line limit, animating the view's height from the old to the new size. */
    public static void setMaxLinesWithAnimation(final TextView textView, int maxLine) {
        // Read before setMaxLines, since the new limit changes the height at the next layout.
        final int startHeight = textView.getHeight();
        textView.setMaxLines(maxLine);
        int widthSpec = View.MeasureSpec.makeMeasureSpec(textView.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // The current width as an exact size and an unspecified height give the height the text
        // needs under the new limit, e.g. three lines instead of one.
        textView.measure(widthSpec, heightSpec);
        int endHeight = textView.getMeasuredHeight();
        ValueAnimator animator = ValueAnimator.ofInt(startHeight, endHeight);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams lp = textView.getLayoutParams();
                // Pinning the height on each frame overrides the wrapped size for the 300 ms run.
                lp.height = (int) animation.getAnimatedValue();
                textView.setLayoutParams(lp);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ViewGroup.LayoutParams lp = textView.getLayoutParams();
                // Back to WRAP_CONTENT so later text or limit changes resize the view instead of
                // keeping the last pinned height.
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                textView.setLayoutParams(lp);
            }
        });
        animator.start();
    }
}
