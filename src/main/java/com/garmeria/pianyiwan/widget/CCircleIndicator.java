/*
 * Draws a row of banner page indicators as rounded bars, with the normal width for each page and a
 * wider selected width for the current one. onMeasure sizes the view to fit every bar and gap, and
 * onDraw lays the bars out left to right. Both read counts, sizes and colors from the shared
 * config.
 */
package com.garmeria.pianyiwan.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.youth.banner.indicator.BaseIndicator;

public class CCircleIndicator extends BaseIndicator {

  /**
   * Radius for unselected circle.
   */
  private float mNormalRadius;

  /**
   * Radius for selected circle.
   */
  private float mSelectedRadius;

  /**
   * Biggest radius for selected or unSelected circle.
   */
  private float maxRadius;

  public CCircleIndicator(Context context) {
    this(context, null);
  }

  public CCircleIndicator(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CCircleIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Half-widths from the config; onMeasure recomputes them so config changes made later take
    // effect.
    mNormalRadius = config.getNormalWidth() / 2.0F;
    mSelectedRadius = config.getSelectedWidth() / 2.0F;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    int count = config.getIndicatorSize();
    // With zero or one page the base measurement is kept, and onDraw draws nothing either.
    if (count <= 1) return;
    mNormalRadius = (float) config.getNormalWidth() / 2;
    mSelectedRadius = (float) config.getSelectedWidth() / 2;
    maxRadius = Math.max(mSelectedRadius, mNormalRadius);

    // Width covers the selected bar, the other bars and the gaps. With normal width 10, selected
    // width 20, space 5 and 3 pages, the radii are 5 and 10, giving (10 + 5*2)*2 + 5*2 = 50 wide
    // and 20 high.
    setMeasuredDimension((int) ((maxRadius + mNormalRadius * (count - 1)) * 2 + config.getIndicatorSpace() * (count - 1)), (int) (maxRadius * 2));
  }

  /**
   * Draws each indicator as a rounded rectangle, the selected one wider and in the selected color.
   */
  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    int count = config.getIndicatorSize();
    if (count <= 1) return;
    // left is the x where the next bar starts; each branch sets it from i instead of adding to it.
    // With widths 10 and 20, space 5 and page 1 selected, the bars span 0–10, 15–35 and 40–50.
    float left = 0;
    for (int i = 0; i < count; i++) {
      if (config.getCurrentPosition() == i) {
        mPaint.setColor(config.getSelectedColor());
        RectF rect = new RectF(left, 0, left + config.getSelectedWidth(), config.getHeight());
        left = i * (config.getNormalWidth() + config.getIndicatorSpace()) + config.getSelectedWidth() + config.getIndicatorSpace();
        canvas.drawRoundRect(rect, config.getRadius(), config.getRadius(), mPaint);
      } else {
        mPaint.setColor(config.getNormalColor());
        RectF rect = new RectF(left, 0, left + config.getNormalWidth(), config.getHeight());;
        // Bars before the selected one follow only normal bars, while bars after it also skip past
        // the extra selected width.
        if (i < config.getCurrentPosition()){
          left = (i + 1) * (config.getNormalWidth() + config.getIndicatorSpace());
        }else {
          left = i * (config.getNormalWidth() + config.getIndicatorSpace()) + config.getSelectedWidth() + config.getIndicatorSpace();
        }
        canvas.drawRoundRect(rect, config.getRadius(), config.getRadius(), mPaint);
      }
    }
  }
}
