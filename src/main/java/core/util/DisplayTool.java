/*
 * Converts between density-independent and physical pixels and scales view sizes from a design
 * layout to the real screen, using display metrics from the shared CoreConstants.CONTEXT. Scaling
 * multiplies a dimension by screen size over design size and truncates to int. The
 * setViewDimension overloads apply this to the width and height of a view's existing layout
 * params. Several methods return 0 or do nothing while the context is null.
 */
package core.util;

import android.view.View;
import android.view.ViewGroup;

public class DisplayTool {
	/**
	 * dp to px
	 */
	public static int dp2px(int dip) {
		if (CoreConstants.CONTEXT == null)
			return 0;
		final float scale = CoreConstants.CONTEXT.getResources()
				.getDisplayMetrics().density;
		// Truncates toward zero: 3 dip at density 1.5 gives 4.5, returned as 4.
		return (int) (dip * scale);
	}

	/**
	 * px to dp
	 */
	public static int px2dp(int px) {
		final float scale = CoreConstants.CONTEXT.getResources()
				.getDisplayMetrics().density;
		return (int) (px / scale);
	}

	public static int getScreenWidth() {
		if (CoreConstants.CONTEXT == null)
			return 0;
		return CoreConstants.CONTEXT.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight() {
		if (CoreConstants.CONTEXT == null)
			return 0;
		return CoreConstants.CONTEXT.getResources().getDisplayMetrics().heightPixels;
	}
 
	/**
	 * get width in display by screen size
	 */
	public static int getDisplayWidth(int dimension, int designSize,
			int screenSize) {
		return (int) (dimension * getScreenRatio(designSize, screenSize));
	}

	/**
	 * get height in display
	 */
	public static int getDisplayHeight(int dimension, int designSize,
			int screenSize) {
		return (int) (dimension * getScreenRatio(designSize, screenSize));
	}

	public static void setViewDimension(View view, int originWidth,
			int originHeight, int desingWidth) {
		if (CoreConstants.CONTEXT == null)
			return;

		ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
		layoutParams.width = DisplayTool.getDisplayWidth(originWidth,
				desingWidth, DisplayTool.getScreenWidth());
		// Height also uses the width-based ratio, so the view keeps its design aspect ratio.
		layoutParams.height = DisplayTool.getDisplayHeight(originHeight,
				desingWidth, DisplayTool.getScreenWidth());
		view.setLayoutParams(layoutParams);
	}

	public static void setViewDimension(View view, int originWidth,
			int originHeight, int desingWidth, int screenWidth) {

		ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
		layoutParams.width = DisplayTool.getDisplayWidth(originWidth,
				desingWidth, screenWidth);
		layoutParams.height = DisplayTool.getDisplayHeight(originHeight,
				desingWidth, screenWidth);
		view.setLayoutParams(layoutParams);
	}

	/**
	 * ratio of the actual size to the design size
	 */
	public static float getScreenRatio(int designSize, int dimension) {
		// Float division: a design size of 360 on a 1080-pixel screen gives 3.0. A design size of
		// zero yields Infinity or NaN, not an exception.
		return dimension * 1.0f / (designSize * 1.0f);
	}
}
