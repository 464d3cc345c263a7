/*
 * Puts a row list between header and footer views so one RecyclerView can show all three.
 * Positions run headers first, then the inner adapter's rows, then footers. getItemViewType,
 * onCreateViewHolder and onBindViewHolder use these ranges to route each row. mDataObserver
 * forwards the inner adapter's change notices with the header count added. When attached, it makes
 * header and footer rows span the full width of grid and staggered layouts.
 */
package com.garmeria.pianyiwan.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a list adapter and shows header views before its rows and footer views after them
 * (RecyclerViewUtils adds and removes them). The inner adapter sees its own positions, without
 * the headers; header and footer rows take the whole width of a grid.
 */
public class HeaderAndFooterRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Header i gets view type MIN_VALUE + i, and footer j gets MIN_VALUE / 2 + j. The inner
     * adapter's view types must stay outside these ranges, or onCreateViewHolder would give those
     * rows a header or footer view.
     */
    private static final int TYPE_HEADER_VIEW = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER_VIEW = Integer.MIN_VALUE / 2;

    /**
     * May be null. It then counts as zero rows, so only headers and footers are shown.
     */
    private RecyclerView.Adapter<RecyclerView.ViewHolder> mInnerAdapter;
    private final List<View> mHeaderViews = new ArrayList<>();
    private final List<View> mFooterViews = new ArrayList<>();

    /** Passes the inner adapter's changes on, moved down by the header rows. */
    private final RecyclerView.AdapterDataObserver mDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            // Inner positions are shifted by the header count. With 2 headers, an inner change at
            // 0 becomes a change at position 2 of this adapter.
            notifyItemRangeChanged(positionStart + getHeaderViewsCount(), itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            notifyItemRangeChanged(positionStart + getHeaderViewsCount(), itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart + getHeaderViewsCount(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart + getHeaderViewsCount(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            // Each moved item is reported separately, with both ends shifted by the header count.
            int headers = getHeaderViewsCount();
            for (int i = 0; i < itemCount; i++) {
                notifyItemMoved(fromPosition + headers + i, toPosition + headers + i);
            }
        }
    };

    public HeaderAndFooterRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        setAdapter(innerAdapter);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(RecyclerView.Adapter adapter) {
        if (mInnerAdapter != null) {
            mInnerAdapter.unregisterAdapterDataObserver(mDataObserver);
        }
        mInnerAdapter = adapter;
        if (mInnerAdapter != null) {
            mInnerAdapter.registerAdapterDataObserver(mDataObserver);
        }
        notifyDataSetChanged();
    }

    public RecyclerView.Adapter getInnerAdapter() {
        return mInnerAdapter;
    }

    /**
     * Each add or remove redraws everything, because it shifts the positions of all rows after it.
     */
    public void addHeaderView(View header) {
        mHeaderViews.add(header);
        notifyDataSetChanged();
    }

    public void addFooterView(View footer) {
        mFooterViews.add(footer);
        notifyDataSetChanged();
    }

    public void removeFooterView(View view) {
        // List.remove drops the first matching view. If the view is not there, nothing is removed,
        // but the list is still redrawn.
        mFooterViews.remove(view);
        notifyDataSetChanged();
    }

    /** The first footer view, or null. */
    public View getFooterView() {
        return mFooterViews.isEmpty() ? null : mFooterViews.get(0);
    }

    public int getHeaderViewsCount() {
        return mHeaderViews.size();
    }

    public int getFooterViewsCount() {
        return mFooterViews.size();
    }

    private int getInnerItemCount() {
        return mInnerAdapter == null ? 0 : mInnerAdapter.getItemCount();
    }

    public boolean isHeader(int position) {
        return position >= 0 && position < getHeaderViewsCount();
    }

    public boolean isFooter(int position) {
        // Footers start after headers and inner rows. With 2 headers, 5 rows and 1 footer, only
        // position 7 is a footer.
        int footerStart = getHeaderViewsCount() + getInnerItemCount();
        return position >= footerStart && position < footerStart + getFooterViewsCount();
    }

    @Override
    public int getItemCount() {
        return getHeaderViewsCount() + getInnerItemCount() + getFooterViewsCount();
    }

    @Override
    public int getItemViewType(int position) {
        // With 2 headers, 5 inner rows and 1 footer: position 1 gives MIN_VALUE + 1; position 4
        // gives the inner type of row 2; position 7 gives MIN_VALUE / 2.
        int headers = getHeaderViewsCount();
        if (position < headers) {
            return TYPE_HEADER_VIEW + position;
        }
        int inner = getInnerItemCount();
        if (position < headers + inner) {
            return mInnerAdapter.getItemViewType(position - headers);
        }
        return TYPE_FOOTER_VIEW + position - headers - inner;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each header has its own type, so a holder made for one header view is never reused for
        // another.
        if (viewType >= TYPE_HEADER_VIEW && viewType < TYPE_HEADER_VIEW + getHeaderViewsCount()) {
            return new ViewHolder(mHeaderViews.get(viewType - TYPE_HEADER_VIEW));
        }
        if (viewType >= TYPE_FOOTER_VIEW && viewType < TYPE_FOOTER_VIEW + getFooterViewsCount()) {
            return new ViewHolder(mFooterViews.get(viewType - TYPE_FOOTER_VIEW));
        }
        // Any type outside the two reserved ranges belongs to the inner adapter.
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int headers = getHeaderViewsCount();
        // Only inner rows are bound, at their own positions. Header and footer holders already
        // hold their finished views and need no binding.
        if (position >= headers && position < headers + getInnerItemCount()) {
            mInnerAdapter.onBindViewHolder(holder, position - headers);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Only a GridLayoutManager already set on the RecyclerView when the adapter is attached
        // gets the span change. A manager set later keeps its own lookup.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            // The existing lookup is captured so that inner rows keep their span sizes.
            final GridLayoutManager.SpanSizeLookup inner = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (isHeader(position) || isFooter(position)) {
                        // Header and footer rows take every span. For example, in a 3-column grid
                        // they fill the whole row.
                        return grid.getSpanCount();
                    }
                    // The inner lookup gets the inner position, matching what the inner adapter
                    // sees.
                    return inner.getSpanSize(position - getHeaderViewsCount());
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // Only this class's holders, meaning headers and footers, are set to full span. Inner rows
        // keep the span their own adapter chose.
        if (holder instanceof ViewHolder && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
        }
    }

    /** Holds a header or footer view, at the full width of the list. */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
            // A header or footer view with no layout params gets full width and its own height.
            if (itemView.getLayoutParams() == null) {
                itemView.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
    }
}
