/*
 * Each method checks that the list's adapter is a HeaderAndFooterRecyclerViewAdapter and then adds
 * or removes a single view. With any other adapter, or none, nothing happens.
 */
package com.garmeria.pianyiwan.tools;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garmeria.pianyiwan.base.HeaderAndFooterRecyclerViewAdapter;

/**
 * Header and footer of a RecyclerView whose adapter is a HeaderAndFooterRecyclerViewAdapter
 * (other adapters are left alone). A list keeps at most one header and one footer.
 */
public class RecyclerViewUtils {

    public static void setHeaderView(RecyclerView recyclerView, View view) {
        HeaderAndFooterRecyclerViewAdapter adapter = getAdapter(recyclerView);
        // If a header is already there, the new view is ignored rather than stacked, so repeated
        // calls keep a single header.
        if (adapter != null && adapter.getHeaderViewsCount() == 0) {
            adapter.addHeaderView(view);
        }
    }

    public static void setFooterView(RecyclerView recyclerView, View view) {
        HeaderAndFooterRecyclerViewAdapter adapter = getAdapter(recyclerView);
        // Same one-only rule as for the header: a second footer view is ignored.
        if (adapter != null && adapter.getFooterViewsCount() == 0) {
            adapter.addFooterView(view);
        }
    }

    public static void removeFooterView(RecyclerView recyclerView) {
        HeaderAndFooterRecyclerViewAdapter adapter = getAdapter(recyclerView);
        if (adapter != null && adapter.getFooterViewsCount() > 0) {
            // Removes whichever footer the adapter currently holds, not a view passed in by the
            // caller.
            adapter.removeFooterView(adapter.getFooterView());
        }
    }

    private static HeaderAndFooterRecyclerViewAdapter getAdapter(RecyclerView recyclerView) {
        // Only the adapter set directly on the list is checked; any other adapter type returns
        // null.
        RecyclerView.Adapter outerAdapter = recyclerView.getAdapter();
        if (outerAdapter instanceof HeaderAndFooterRecyclerViewAdapter) {
            return (HeaderAndFooterRecyclerViewAdapter) outerAdapter;
        }
        return null;
    }
}
