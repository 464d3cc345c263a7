package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayDeque;

/**
 * Working replacement for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served; 2.x is
 * another package and built on the support library). It holds one content view: pulling down
 * while the content is at its top shows a header and, once pulled past it, refreshes; pulling up
 * at the end, or scrolling the content to its end (auto load more), loads more and shows the
 * footer. finishRefresh/finishLoadMore end those states, setNoMoreData makes the footer show its
 * no-more-data text and stops loading more. Header and footer are built in code; a RefreshFooter
 * set by setRefreshFooter (or placed in XML) replaces the built-in footer. Over-scroll bounce and
 * nested scrolling are kept as flags only.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final int STATE_NONE = 0;
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_LOADING = 2;
    private static final float DRAG_RATE = 0.5f;

    private View content;
    private final TextView header;
    private RefreshFooter footer;
    private View footerView;

    private boolean enableRefresh = true;
    private boolean enableLoadMore = false;
    private boolean manualLoadMore = false;
    private boolean enableAutoLoadMore = true;
    private boolean enableNestedScroll = false;
    private boolean enableOverScrollBounce = true;
    private boolean noMoreData = false;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;

    private int state = STATE_NONE;
    private int spinner;
    private final int touchSlop;
    private float downY;
    private int dragDirection; // 1 pulling down, -1 pulling up, 0 not dragging

    private RecyclerView watchedRecycler;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = makeText(context, "下拉刷新");
        addView(header, new MarginLayoutParams(LayoutParams.MATCH_PARENT, dp(60)));
        setFooter(new DefaultFooter(context));
    }

    private TextView makeText(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setTextColor(Color.parseColor("#666666"));
        tv.setText(text);
        return tv;
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == header || child == footerView) {
                continue;
            }
            if (child instanceof RefreshFooter) {
                setRefreshFooter((RefreshFooter) child);
                i = -1; // children changed: look again
            } else if (content == null) {
                content = child;
            }
        }
    }

    private void setFooter(RefreshFooter newFooter) {
        if (footerView != null) {
            removeView(footerView);
        }
        footer = newFooter;
        footerView = newFooter.getView();
        if (footerView.getParent() instanceof ViewGroup) {
            ((ViewGroup) footerView.getParent()).removeView(footerView);
        }
        LayoutParams lp = footerView.getLayoutParams();
        int height = lp != null && lp.height > 0 ? lp.height : dp(60);
        addView(footerView, new MarginLayoutParams(LayoutParams.MATCH_PARENT, height));
        footer.setNoMoreData(noMoreData);
    }

    // ---- RefreshLayout ------------------------------------------------------------------------

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public RefreshLayout setRefreshFooter(RefreshFooter footer) {
        setFooter(footer);
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        manualLoadMore = true;
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableNestedScroll(boolean enabled) {
        enableNestedScroll = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableOverScrollBounce(boolean enabled) {
        enableOverScrollBounce = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    /** Setting a listener turns loading more on, unless setEnableLoadMore was called. */
    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        if (!manualLoadMore && listener != null) {
            enableLoadMore = true;
        }
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        if (state == STATE_REFRESHING) {
            state = STATE_NONE;
            header.setText(success ? "刷新完成" : "刷新失败");
            moveSpinner(0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        if (state == STATE_LOADING) {
            state = STATE_NONE;
            footer.onFinish(this, success);
            moveSpinner(0);
        }
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        footer.setNoMoreData(noMoreData);
        return this;
    }

    @Override
    public boolean isRefreshing() {
        return state == STATE_REFRESHING;
    }

    @Override
    public boolean isLoading() {
        return state == STATE_LOADING;
    }

    // ---- states ---------------------------------------------------------------------------------

    private void startRefresh() {
        state = STATE_REFRESHING;
        header.setText("正在刷新...");
        moveSpinner(header.getMeasuredHeight());
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        } else {
            finishRefresh();
        }
    }

    private void startLoadMore() {
        state = STATE_LOADING;
        moveSpinner(-footerView.getMeasuredHeight());
        footer.onStartAnimator(this, footerView.getMeasuredHeight(), footerView.getMeasuredHeight() * 2);
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        } else {
            finishLoadMore();
        }
    }

    /** Content reached its end by scrolling: load more without a pull. */
    private void autoLoadMore() {
        if (state == STATE_NONE && enableLoadMore && enableAutoLoadMore && !noMoreData
                && loadMoreListener != null) {
            startLoadMore();
        }
    }

    private void moveSpinner(int value) {
        spinner = value;
        if (content != null) {
            content.setTranslationY(value);
        }
        header.setTranslationY(value);
        footerView.setTranslationY(value);
    }

    // ---- content scrolling ------------------------------------------------------------------------

    private static boolean isScrollingContainer(View v) {
        return v instanceof AbsListView || v instanceof ScrollView || v instanceof NestedScrollView
                || v instanceof RecyclerView || v instanceof WebView;
    }

    /** The content itself or its first scrolling descendant (breadth first). */
    private View scrollableView() {
        if (content == null) {
            return null;
        }
        ArrayDeque<View> queue = new ArrayDeque<>();
        queue.add(content);
        while (!queue.isEmpty()) {
            View v = queue.poll();
            if (isScrollingContainer(v)) {
                return v;
            }
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) {
                    queue.add(g.getChildAt(i));
                }
            }
        }
        return content;
    }

    private final RecyclerView.OnScrollListener recyclerScroll = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                autoLoadMore();
            }
        }
    };

    private final ViewTreeObserver.OnScrollChangedListener treeScroll = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            View s = scrollableView();
            if (s != null && !(s instanceof RecyclerView) && s.canScrollVertically(-1)
                    && !s.canScrollVertically(1)) {
                autoLoadMore();
            }
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        View s = scrollableView();
        if (s instanceof RecyclerView) {
            watchedRecycler = (RecyclerView) s;
            watchedRecycler.addOnScrollListener(recyclerScroll);
        }
        getViewTreeObserver().addOnScrollChangedListener(treeScroll);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (watchedRecycler != null) {
            watchedRecycler.removeOnScrollListener(recyclerScroll);
            watchedRecycler = null;
        }
        getViewTreeObserver().removeOnScrollChangedListener(treeScroll);
        super.onDetachedFromWindow();
    }

    // ---- touch ----------------------------------------------------------------------------------

    private int directionFor(float dy) {
        View s = scrollableView();
        if (dy > 0 && enableRefresh && (s == null || !s.canScrollVertically(-1))) {
            return 1;
        }
        if (dy < 0 && enableLoadMore && (s == null || !s.canScrollVertically(1))) {
            return -1;
        }
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || state != STATE_NONE) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dragDirection == 0 && Math.abs(dy) > touchSlop) {
                    dragDirection = directionFor(dy);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragDirection = 0;
                break;
        }
        return dragDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || state != STATE_NONE) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                return enableRefresh || enableLoadMore;
            case MotionEvent.ACTION_MOVE: {
                float dy = ev.getY() - downY;
                if (dragDirection == 0 && Math.abs(dy) > touchSlop) {
                    dragDirection = directionFor(dy);
                }
                if (dragDirection == 1) {
                    int offset = (int) Math.max(0, dy * DRAG_RATE);
                    header.setText(offset >= header.getMeasuredHeight() ? "释放立即刷新" : "下拉刷新");
                    moveSpinner(offset);
                } else if (dragDirection == -1) {
                    int offset = (int) Math.min(0, dy * DRAG_RATE);
                    int height = footerView.getMeasuredHeight();
                    footer.onMoving(true, height == 0 ? 0 : -offset / (float) height, -offset, height, height * 2);
                    moveSpinner(offset);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                int direction = dragDirection;
                dragDirection = 0;
                if (direction == 1 && spinner >= header.getMeasuredHeight()
                        && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    startRefresh();
                } else if (direction == -1 && -spinner >= footerView.getMeasuredHeight() && !noMoreData
                        && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    startLoadMore();
                } else {
                    if (direction == -1) {
                        footer.onMoving(false, 0, 0, footerView.getMeasuredHeight(), footerView.getMeasuredHeight() * 2);
                    }
                    moveSpinner(0);
                }
                return true;
            }
        }
        return true;
    }

    // ---- measure and layout ---------------------------------------------------------------------

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int contentWidth = 0;
        int contentHeight = 0;
        if (content != null && content.getVisibility() != GONE) {
            measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            contentWidth = content.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            contentHeight = content.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        int width = resolveSize(Math.max(getSuggestedMinimumWidth(), contentWidth + getPaddingLeft() + getPaddingRight()), widthMeasureSpec);
        int height = resolveSize(Math.max(getSuggestedMinimumHeight(), contentHeight + getPaddingTop() + getPaddingBottom()), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int innerWidth = MeasureSpec.makeMeasureSpec(Math.max(0, width - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY);
        for (View v : new View[]{header, footerView}) {
            LayoutParams lp = v.getLayoutParams();
            v.measure(innerWidth, MeasureSpec.makeMeasureSpec(lp.height > 0 ? lp.height : dp(60), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = r - l - getPaddingRight();
        int bottom = b - t - getPaddingBottom();
        if (content != null && content.getVisibility() != GONE) {
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            int cl = left + lp.leftMargin;
            int ct = top + lp.topMargin;
            content.layout(cl, ct, cl + content.getMeasuredWidth(), ct + content.getMeasuredHeight());
        }
        header.layout(left, top - header.getMeasuredHeight(), right, top);
        footerView.layout(left, bottom, right, bottom + footerView.getMeasuredHeight());
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    /** The footer used when none is set: one line of text for each state. */
    private static final class DefaultFooter extends TextView implements RefreshFooter {
        private boolean noMoreData;

        DefaultFooter(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            setTextColor(Color.parseColor("#666666"));
            setText("上拉加载更多");
        }

        @Override
        public View getView() {
            return this;
        }

        @Override
        public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
            if (!noMoreData) {
                setText(percent >= 1f ? "释放立即加载" : "上拉加载更多");
            }
        }

        @Override
        public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
            if (!noMoreData) {
                setText("正在加载...");
            }
        }

        @Override
        public int onFinish(RefreshLayout refreshLayout, boolean success) {
            if (!noMoreData) {
                setText(success ? "加载完成" : "加载失败");
            }
            return 0;
        }

        @Override
        public boolean setNoMoreData(boolean noMoreData) {
            this.noMoreData = noMoreData;
            setText(noMoreData ? "没有更多数据了" : "上拉加载更多");
            return true;
        }
    }
}
