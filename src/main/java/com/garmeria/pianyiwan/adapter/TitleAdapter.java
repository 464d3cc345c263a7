/*
 * Draws a fixed column of title rows and highlights the one at s_pos. The selected row gets the
 * highlight text color, a white background and a visible line. Every other row gets grey text on a
 * light grey background, with the line hidden. Each row's click goes to the listener passed to the
 * constructor, which can read the row's position from the view tag. setS_pos moves the highlight
 * and redraws all rows.
 */
package com.garmeria.pianyiwan.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.base.BaseRecyclerViewAdapter;

/**
 * The left title column beside ContentAdapter. Like it, the row count is fixed (20) and each row
 * shows the layout's own text. The row position is the view tag the caller's click listener reads,
 * and setS_pos marks the chosen row.
 */
public class TitleAdapter extends BaseRecyclerViewAdapter {

    private final LayoutInflater inflater;
    private Activity activity;
    private View.OnClickListener onClickListener;
    /**
     * Defaults to 0, so the first title is highlighted before any setS_pos call.
     */
    private int s_pos = 0;

    public TitleAdapter(Activity activity, View.OnClickListener onClickListener) {
        this.activity = activity;
        this.onClickListener = onClickListener;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_title, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Both branches set all three properties, because a recycled holder may still carry the
        // other state.
        if (position == s_pos) {
            viewHolder.tvTitle.setTextColor(Color.parseColor("#FF4E3C"));
            viewHolder.tvTitle.setBackgroundColor(Color.WHITE);
            viewHolder.line.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvTitle.setTextColor(Color.parseColor("#333333"));
            viewHolder.tvTitle.setBackgroundColor(Color.parseColor("#F5F5F5"));
            // INVISIBLE rather than GONE keeps the line's space in the layout, so hiding it does
            // not shift the row's content.
            viewHolder.line.setVisibility(View.INVISIBLE);
        }
        // The tag is the boxed Integer position at bind time, 0 to 19. A click listener reading it
        // gets the row index.
        viewHolder.itemView.setTag(position);
        // Every row shares the one listener given to the constructor; it tells rows apart only by
        // the tag.
        viewHolder.itemView.setOnClickListener(onClickListener);
    }

    @Override
    public int getItemCount() {
        return 20;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.line)
        View line;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * There is no range check: a value outside 0 to 19 leaves every row unhighlighted.
     * notifyDataSetChanged rebinds all rows, so the old row loses its highlight.
     */
    public void setS_pos(int s_pos) {
        this.s_pos = s_pos;
        notifyDataSetChanged();
    }
}
