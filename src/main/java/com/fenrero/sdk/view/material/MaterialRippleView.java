/*
 * Draws the ripple as a translucent circle over its children. The touch-down point is recorded,
 * and performClick starts a ValueAnimator that grows the radius. dispatchDraw paints the circle
 * each frame, and the end callback resets state and calls the listener. The rippling flag links
 * these steps, and detaching clears it before cancelling so the end callback does nothing.
 */
package com.fenrero.sdk.view.material;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * A button layout: a click spreads a ripple from the touch point over the view, and the
 * OnRippleCompleteListener is called when the ripple has finished. Clicks during a ripple are
 * ignored, and a ripple cut short by the view leaving the window completes nothing.
 */
public class MaterialRippleView extends RelativeLayout {

    public interface OnRippleCompleteListener {
        void onComplete(MaterialRippleView rippleView);
    }

    /**
     * Length of one ripple in milliseconds.
     */
    private static final int RIPPLE_DURATION = 300;

    private OnRippleCompleteListener onRippleCompleteListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private boolean rippling;
    /**
     * -1 means no recorded touch; performClick then starts from the center, as for a click made
     * from code.
     */
    private float touchX = -1;
    private float touchY = -1;
    private float radius;

    public MaterialRippleView(Context context) {
        this(context, null);
    }

    public MaterialRippleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialRippleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // ARGB black with alpha 0x33, about 20% opacity.
        paint.setColor(0x33000000);
        setWillNotDraw(false);
        // Clickable so a tap goes through the superclass click handling to performClick.
        setClickable(true);
    }

    public void setOnRippleCompleteListener(OnRippleCompleteListener listener) {
        this.onRippleCompleteListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchX = event.getX();
            touchY = event.getY();
        }
        // The point is only recorded here; click detection stays with the superclass.
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        // The click listener runs at once, before the ripple; a click during a ripple still
        // reaches it, and only a new ripple is skipped.
        boolean handled = super.performClick();
        if (rippling) {
            return handled;
        }
        rippling = true;
        if (touchX < 0) {
            touchX = getWidth() / 2f;
            touchY = getHeight() / 2f;
        }
        // Distance to the farthest corner, so the circle covers the whole view. For example, a
        // touch at (10, 10) in a 100 by 50 view gives hypot(90, 40), about 98.5.
        float maxRadius = (float) Math.hypot(Math.max(touchX, getWidth() - touchX), Math.max(touchY, getHeight() - touchY));
        // At least 1, so a zero-size view still gets a valid animation range.
        animator = ValueAnimator.ofFloat(0, Math.max(maxRadius, 1f));
        animator.setDuration(RIPPLE_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                radius = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // False when detachment cut the ripple off, so nothing is reset twice and no
                // completion is reported.
                if (!rippling) {
                    return;
                }
                rippling = false;
                radius = 0;
                touchX = -1;
                touchY = -1;
                invalidate();
                if (onRippleCompleteListener != null) {
                    onRippleCompleteListener.onComplete(MaterialRippleView.this);
                }
            }
        });
        animator.start();
        // A click that starts a ripple is always reported as handled.
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Radius is 0 between ripples, so nothing is drawn then.
        if (radius > 0) {
            canvas.drawCircle(touchX, touchY, radius, paint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            // Cleared before cancel because cancel also runs onAnimationEnd, which must find
            // rippling false and return early.
            rippling = false;
            animator.cancel();
            radius = 0;
            touchX = -1;
            touchY = -1;
        }
        super.onDetachedFromWindow();
    }
}
