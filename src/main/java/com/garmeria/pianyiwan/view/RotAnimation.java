package com.garmeria.pianyiwan.view;

import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

/**
 * Turns a view about its vertical centre line, like a coin spinning on its edge: one full turn
 * per second and a half, at an even speed. Callers set the repeat count.
 */
public class RotAnimation extends Animation {
    private float centerX;
    private float centerY;

    public RotAnimation() {
        setDuration(1500);
        setInterpolator(new LinearInterpolator());
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        centerX = width / 2f;
        centerY = height / 2f;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // The width seen from the front follows the cosine of the turned angle.
        double angle = 2 * Math.PI * interpolatedTime;
        Matrix matrix = t.getMatrix();
        matrix.setScale((float) Math.cos(angle), 1f, centerX, centerY);
    }
}
