/*
 * Shows a list of games as rows with icon, name, category, size and an optional tags label.
 * onBindViewHolder fills each row and stores the whole bean as the row view's tag. One shared
 * click listener reads the bean back from that tag to open the detail page, and the long-click
 * listener from the constructor sees the same tagged view. setData replaces the list and addData
 * appends to it, and each then redraws every row.
 */
package com.garmeria.pianyiwan.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.activity.game.NewBTDetailActivity;
import com.garmeria.pianyiwan.base.BaseRecyclerViewAdapter;
import com.garmeria.pianyiwan.model.GamelistBean;
import com.garmeria.pianyiwan.tools.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the favourite games. A tap opens the game; a long press goes to the listener the screen
 * gives, which reads the game from the row's tag.
 */
public class GameFavoriteAdapter extends BaseRecyclerViewAdapter {

    /**
     * Used for the Glide image loads and as the starting point for the detail activity.
     */
    private Context context;
    private final LayoutInflater inflater;
    /**
     * One listener instance is set on every row, so it must tell rows apart by the view's tag
     * rather than by any state of its own.
     */
    private View.OnLongClickListener onLongClickListener;
    /**
     * Starts empty, so getItemCount returns 0 until setData runs. The list must never be set to
     * null, because getItemCount reads its size.
     */
    private List<GamelistBean> data = new ArrayList<>();

    public GameFavoriteAdapter(Context context, View.OnLongClickListener onLongClickListener) {
        this.context = context;
        this.onLongClickListener = onLongClickListener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_game_favorite, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        GamelistBean bean = data.get(position);
        GlideUtils.loadImageView(context, bean.getPic(), viewHolder.iv);
        viewHolder.tvName.setText(bean.getName());
        viewHolder.tvType.setText(bean.getCategory());
        // The size gets an "M" suffix; for example, a size of 120 shows as "120M".
        viewHolder.tvSize.setText(bean.getSize() + "M");
        // Visibility is set in both branches because holders are recycled. A row reused from a
        // game with tags would otherwise keep the old label when the new game has none.
        if (TextUtils.isEmpty(bean.getTags())) {
            viewHolder.tvRatio.setVisibility(View.GONE);
        } else {
            viewHolder.tvRatio.setVisibility(View.VISIBLE);
            viewHolder.tvRatio.setText(bean.getTags());
        }
        // Keeps the bean on the row so the shared listeners can find the tapped game without a
        // listener object per row.
        viewHolder.itemView.setTag(bean);
        viewHolder.itemView.setOnClickListener(itemOnClickListener);
        viewHolder.itemView.setOnLongClickListener(onLongClickListener);
    }

    private View.OnClickListener itemOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            GamelistBean bean = (GamelistBean) v.getTag();
            NewBTDetailActivity.openActivity(context, bean.getGameid());
        }
    };

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv)
        RoundedImageView iv;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_size)
        TextView tvSize;
        @BindView(R.id.tv_ratio)
        TextView tvRatio;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Keeps the caller's list rather than a copy, so a later addData appends into that same list.
     */
    public void setData(List<GamelistBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Appends to whatever list setData last stored; if that list cannot grow, addAll throws.
     */
    public void addData(List<GamelistBean> data) {
        this.data.addAll(data);
        notifyDataSetChanged();
    }
}
