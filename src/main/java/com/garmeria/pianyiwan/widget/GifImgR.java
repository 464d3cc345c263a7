/*
 * Clips this GIF-capable image view's drawing to a rounded rectangle the size of the view each
 * time it draws.
 */
package com.garmeria.pianyiwan.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import pl.droidsonroids.gif.GifImageView;

/**
 * Image view (GIFs too) with rounded corners, 6dp, for the cards' background pictures.
 */
public class GifImgR extends GifImageView {
    /**
     * Path and rectangle are kept and reset on each draw rather than allocated in onDraw.
     */
    private final Path clip = new Path();
    private final RectF bounds = new RectF();
    private final float radius;

    public GifImgR(Context context) {
        this(context, null);
    }

    public GifImgR(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GifImgR(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        radius = 6 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rebuilt on every draw so size changes are followed; at density 2 the corner radius is 12
        // px.
        bounds.set(0, 0, getWidth(), getHeight());
        clip.reset();
        clip.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        // save and restore confine the clip to this view's own drawing.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
