package moe.codeest.enviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Working replacement for ENDownloadView (moe.codeest.enviews, not served): a loading indicator
 * with a state. start() moves it from STATE_PRE to STATE_DOWNLOADING, drawn as an open arc;
 * reset() brings it back to STATE_PRE, drawn as a circle.
 */
public class ENDownloadView extends View {
    public static final int STATE_PRE = 0;
    public static final int STATE_DOWNLOADING = 1;
    public static final int STATE_END = 2;
    public static final int STATE_RESET = 3;

    private int currentState = STATE_PRE;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public ENDownloadView(Context context) {
        this(context, null);
    }

    public ENDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
    }

    public int getCurrentState() {
        return currentState;
    }

    public void start() {
        currentState = STATE_DOWNLOADING;
        invalidate();
    }

    public void reset() {
        currentState = STATE_PRE;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = paint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight()) - 2 * inset;
        if (size <= 0) {
            return;
        }
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        oval.set(left, top, left + size, top + size);
        if (currentState == STATE_DOWNLOADING) {
            // The arc is drawn as a still shape, unlike the library's view, which animates the
            // download. Nothing here ever sets STATE_END or STATE_RESET.
            canvas.drawArc(oval, -90, 270, false, paint);
        } else {
            canvas.drawCircle(oval.centerX(), oval.centerY(), size / 2f, paint);
        }
    }
}
