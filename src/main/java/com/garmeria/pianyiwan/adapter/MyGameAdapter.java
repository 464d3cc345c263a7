/*
 * Shows played games as rows with icon, name, total recharge and time, tagging each row with its
 * record id. The one shared click listener reads that id as a String and opens the record page
 * with a fixed label. setData replaces the list, addData appends to it, and both redraw every row.
 */
package com.garmeria.pianyiwan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.activity.game.TransactionDetailActivity;
import com.garmeria.pianyiwan.base.BaseRecyclerViewAdapter;
import com.garmeria.pianyiwan.model.MyGameListData;
import com.garmeria.pianyiwan.tools.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the games the user has played, with the total recharged. A tap opens the game's record
 * page (details and recharges).
 */
public class MyGameAdapter extends BaseRecyclerViewAdapter {

    private Context context;
    private final LayoutInflater inflater;
    /**
     * Empty until setData; getItemCount reads this list directly.
     */
    private List<MyGameListData> data = new ArrayList<>();

    public MyGameAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_my_game, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        MyGameListData bean = data.get(position);
        GlideUtils.loadImageView(context, bean.getGamepic(), viewHolder.iv);
        viewHolder.tvName.setText(bean.getGamename());
        // For example, a total of 50 shows as "累计充值 50元".
        viewHolder.tvRecharge.setText("累计充值 " + bean.getTotalRecharge() + "元");
        viewHolder.tvTime.setText(bean.getAddtime());
        // The id is stored as the tag. The listener casts it to String, so getId must return a
        // String or the click throws.
        viewHolder.itemView.setTag(bean.getId());
        viewHolder.itemView.setOnClickListener(itemOnClickListener);
    }

    private View.OnClickListener itemOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Passes a fixed label together with the tagged id.
            TransactionDetailActivity.openActivity(context, "我的游戏", (String) v.getTag());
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
        @BindView(R.id.tv_recharge)
        TextView tvRecharge;
        @BindView(R.id.tv_time)
        TextView tvTime;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Keeps the caller's list itself, and addData later appends into it.
     */
    public void setData(List<MyGameListData> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Appends to the stored list and redraws every row, not only the new ones.
     */
    public void addData(List<MyGameListData> data) {
        this.data.addAll(data);
        notifyDataSetChanged();
    }
}
