/*
 * Presents the footer states that SmartRefreshLayout reports through RefreshFooter calls. onMoving
 * switches between the pull and release texts as the drag proceeds, onStartAnimator shows the
 * spinner with the loading text, and onFinish hides it and shows the result. While mNoMoreData is
 * set, these calls leave the text alone, so the no-more-data text stays until setNoMoreData(false)
 * brings back the pull text.
 */
package com.garmeria.pianyiwan.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Load-more footer for SmartRefreshLayout: one line of text for each state (pull up, release,
 * loading with a spinner, finished, failed) and, once setNoMoreData(true), the no-more-data text,
 * which screens may set with setREFRESH_FOOTER_NOTHING.
 */
public class ClassicsFooter extends LinearLayout implements RefreshFooter {
    /**
     * Static and not final: changing one changes the text of every footer from its next state
     * change on.
     */
    public static String REFRESH_FOOTER_PULLUP = "上拉加载更多";
    public static String REFRESH_FOOTER_RELEASE = "释放立即加载";
    public static String REFRESH_FOOTER_LOADING = "正在加载...";
    public static String REFRESH_FOOTER_FINISH = "加载完成";
    public static String REFRESH_FOOTER_FAILED = "加载失败";

    /**
     * Per footer, unlike the static texts above, so each screen can set its own.
     */
    protected String REFRESH_FOOTER_NOTHING = "没有更多数据了";
    protected final TextView mTitleText;
    protected final ProgressBar mProgressView;
    protected boolean mNoMoreData;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // 18dp cut to whole pixels: at density 3 the spinner is 54 px square with a 27 px gap
        // before the text.
        int size = (int) (18 * getResources().getDisplayMetrics().density);
        mProgressView = new ProgressBar(context);
        LayoutParams lp = new LayoutParams(size, size);
        lp.rightMargin = size / 2;
        addView(mProgressView, lp);
        // Hidden until loading starts.
        mProgressView.setVisibility(GONE);
        mTitleText = new TextView(context);
        mTitleText.setTextColor(Color.parseColor("#666666"));
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mTitleText.setText(REFRESH_FOOTER_PULLUP);
        addView(mTitleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Title text size in sp. */
    public ClassicsFooter setTextSizeTitle(float size) {
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        return this;
    }

    /** The text shown when there is no more data. */
    public void setREFRESH_FOOTER_NOTHING(String text) {
        // Stored for later setNoMoreData(true) calls; shown at once only when the footer is
        // already in that state.
        REFRESH_FOOTER_NOTHING = text;
        if (mNoMoreData) {
            mTitleText.setText(text);
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        if (!mNoMoreData) {
            // A percent of 1 or more means the drag has reached the footer's full height, so
            // releasing would load.
            mTitleText.setText(percent >= 1f ? REFRESH_FOOTER_RELEASE : REFRESH_FOOTER_PULLUP);
        }
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        if (!mNoMoreData) {
            mTitleText.setText(REFRESH_FOOTER_LOADING);
            mProgressView.setVisibility(VISIBLE);
        }
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        // The spinner goes away even in the no-more-data state.
        mProgressView.setVisibility(GONE);
        if (!mNoMoreData) {
            mTitleText.setText(success ? REFRESH_FOOTER_FINISH : REFRESH_FOOTER_FAILED);
        }
        // SmartRefreshLayout reads the return as a delay in milliseconds before closing the
        // footer; 0 closes it without waiting.
        return 0;
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        mProgressView.setVisibility(GONE);
        mTitleText.setText(noMoreData ? REFRESH_FOOTER_NOTHING : REFRESH_FOOTER_PULLUP);
        // Returning true reports that this footer shows the no-more-data state itself.
        return true;
    }
}
