package com.garmeria.pianyiwan.base;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the app's list adapters. isScrolling is set while the list is being flung, so that
 * adapters can show placeholders instead of loading images until it comes to rest.
 */
public abstract class BaseRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected boolean isScrolling;

    public void setScrolling(boolean scrolling) {
        isScrolling = scrolling;
    }
}
