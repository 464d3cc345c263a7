package com.scwang.smartrefresh.layout.api;

import android.view.View;

/**
 * Part of the SmartRefreshLayout 1.x replacement (not served): a load-more footer. The layout
 * shows getView() below its content and tells the footer how far it is pulled, when loading
 * starts and ends, and whether there is no more data.
 */
public interface RefreshFooter {
    View getView();

    /** The footer is pulled up; percent is the pulled distance over the footer's height. */
    void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    /** Loading has started. */
    void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight);

    /** Loading has ended; returns how long (ms) the finished state stays shown. */
    int onFinish(RefreshLayout refreshLayout, boolean success);

    /** Returns true when the footer shows the no-more-data state itself. */
    boolean setNoMoreData(boolean noMoreData);
}
