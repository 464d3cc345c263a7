/*
 * Adds a header row whose height follows a finger dragging down from the top, and a footer row
 * that starts loading more items. Each touch move grows or shrinks the header. On release, a
 * header taller than refreshHeight calls startRefresh; a shorter one collapses to zero. The flags
 * pullRefreshing and pullLoading stop either action from starting again while it runs, and
 * load-more is refused while a refresh runs. The caller ends each phase with stopRefresh or
 * stopLoadMore once its data has arrived.
 */
package com.fenrero.sdk.view.xListView;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView with pull-down refresh and load-more. Pulling the top row down past the header's
 * height and letting go calls onRefresh; at the bottom, scrolling to the end or clicking the footer
 * calls onLoadMore while load-more is enabled. stopRefresh/stopLoadMore end each state.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Finger travel is divided by this, so the header grows more slowly than the drag: a 90px move
     * adds 50px.
     */
    private static final float OFFSET_RATIO = 1.8f;

    private IXListViewListener listener;

    private TextView headerText;
    private int refreshHeight;
    private TextView footerText;
    private LinearLayout footerView;
    private boolean footerAdded;

    private boolean enablePullLoad;
    private boolean pullRefreshing;
    private boolean pullLoading;
    /**
     * -1 means no ACTION_DOWN has been seen for the current gesture, so the first move takes its
     * own position as the start and adds nothing.
     */
    private float lastY = -1;

    public XListView(Context context) {
        super(context);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        setOnScrollListener(this);
        refreshHeight = dp(60);

        LinearLayout headerView = new LinearLayout(context);
        headerText = newText(context, "下拉刷新");
        // A height of 0 keeps the header invisible until a drag changes the text view's layout
        // height.
        headerView.addView(headerText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        // Added with no data object and as not selectable, so tapping the header does nothing.
        addHeaderView(headerView, null, false);

        footerView = new LinearLayout(context);
        footerText = newText(context, "查看更多");
        // Stays hidden until setPullLoadEnable(true).
        footerText.setVisibility(View.GONE);
        footerView.addView(footerText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(48)));
        footerText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
    }

    private TextView newText(Context context, String text) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xFF666666);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setText(text);
        return view;
    }

    private int dp(int value) {
        // Rounds to the nearest pixel. For example, at density 2.625, 60dp gives 157.5 + 0.5 =
        // 158.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The footer is added only on the first setAdapter call, so a later adapter reuses it and
        // no second footer is stacked.
        if (!footerAdded) {
            footerAdded = true;
            addFooterView(footerView, null, false);
        }
        super.setAdapter(adapter);
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    public void setPullLoadEnable(boolean enable) {
        enablePullLoad = enable;
        // Disabling also clears any load in progress, so a later enable starts from idle.
        if (!enable) {
            pullLoading = false;
        }
        footerText.setText("查看更多");
        footerText.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    public void stopRefresh() {
        pullRefreshing = false;
        setHeaderHeight(0);
        headerText.setText("下拉刷新");
    }

    public void stopLoadMore() {
        if (pullLoading) {
            pullLoading = false;
            footerText.setText("查看更多");
        }
    }

    private int getHeaderHeight() {
        // Reads the requested layout height, which setHeaderHeight writes, not the measured
        // height.
        return headerText.getLayoutParams().height;
    }

    private void setHeaderHeight(int height) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerText.getLayoutParams();
        // Clamped at 0, so an upward drag can shrink the header but never give it a negative
        // height.
        lp.height = Math.max(0, height);
        headerText.setLayoutParams(lp);
    }

    private void startRefresh() {
        pullRefreshing = true;
        // Holds the header at exactly refreshHeight during the refresh. Touches stop resizing it
        // until stopRefresh runs.
        setHeaderHeight(refreshHeight);
        headerText.setText("正在刷新...");
        if (listener != null) {
            listener.onRefresh();
        }
    }

    private void startLoadMore() {
        // Refused while disabled, already loading or refreshing, so a scroll and a footer click
        // cannot start two loads.
        if (!enablePullLoad || pullLoading || pullRefreshing) {
            return;
        }
        pullLoading = true;
        footerText.setText("正在加载...");
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (lastY == -1) {
                    lastY = ev.getRawY();
                }
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // Acts only at the top and with no refresh running. A downward move opens the
                // header, and once it is open, any move, up or down, resizes it.
                if (!pullRefreshing && getFirstVisiblePosition() == 0 && (getHeaderHeight() > 0 || deltaY > 0)) {
                    setHeaderHeight(getHeaderHeight() + (int) (deltaY / OFFSET_RATIO));
                    // At density 2, refreshHeight is 120px, so the label switches once the finger
                    // has travelled more than 216px.
                    headerText.setText(getHeaderHeight() > refreshHeight ? "松开刷新数据" : "下拉刷新");
                    // Keeps the first row pinned while the header grows, so the list does not
                    // scroll away under the finger.
                    setSelection(0);
                }
                break;
            // Any action other than down and move, including up and cancel, ends the gesture and
            // decides between refreshing and collapsing.
            default:
                lastY = -1;
                if (!pullRefreshing && getHeaderHeight() > 0) {
                    if (getHeaderHeight() > refreshHeight) {
                        startRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                }
                break;
        }
        // Every event still reaches ListView, so normal scrolling and clicks keep working
        // alongside the pull handling.
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount includes the header and footer rows, so this fires when scrolling stops with
        // the footer row on screen.
        if (scrollState == SCROLL_STATE_IDLE && getCount() > 0 && getLastVisiblePosition() == getCount() - 1) {
            startLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
