package com.malinskiy.superrecyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Working replacement for SuperRecyclerView (com.malinskiy), whose served build is on the old
 * support library, written on androidx: a FrameLayout holding a RecyclerView and an empty view
 * over it. The empty view is the layout named by the XML attribute app:layout_empty (declared in
 * res/values/libs.xml); it shows while the adapter has no items and hides when it has some.
 */
public class SuperRecyclerView extends FrameLayout {
    private final RecyclerView recycler;
    private View emptyView;
    private RecyclerView.Adapter<?> observed;

    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            update();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            update();
        }
    };

    public SuperRecyclerView(Context context) {
        this(context, null);
    }

    public SuperRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        recycler = new RecyclerView(context);
        recycler.setId(View.generateViewId());
        addView(recycler, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        int emptyLayout = 0;
        int attr = context.getResources().getIdentifier("layout_empty", "attr", context.getPackageName());
        if (attrs != null && attr != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attr});
            emptyLayout = a.getResourceId(0, 0);
            a.recycle();
        }
        if (emptyLayout != 0) {
            emptyView = LayoutInflater.from(context).inflate(emptyLayout, this, false);
            addView(emptyView);
            emptyView.setVisibility(GONE);
        } else {
            emptyView = new FrameLayout(context);
            addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            emptyView.setVisibility(GONE);
        }
    }

    private void update() {
        if (recycler.getAdapter() == null || recycler.getAdapter().getItemCount() == 0) {
            emptyView.setVisibility(VISIBLE);
        } else {
            emptyView.setVisibility(GONE);
        }
    }

    public RecyclerView getRecyclerView() {
        return recycler;
    }

    public View getEmptyView() {
        return emptyView;
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        recycler.setLayoutManager(manager);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        if (observed != null) {
            observed.unregisterAdapterDataObserver(observer);
        }
        recycler.setAdapter(adapter);
        observed = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        update();
    }

    public RecyclerView.Adapter getAdapter() {
        return recycler.getAdapter();
    }

    public void smoothScrollBy(int dx, int dy) {
        recycler.smoothScrollBy(dx, dy);
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener listener) {
        recycler.addOnScrollListener(listener);
    }
}
