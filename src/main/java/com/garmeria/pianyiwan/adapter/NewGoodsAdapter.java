/*
 * Fills goods cards with picture, name, points price and exchange count from a list of GoodsBean.
 * Each card's goods id is stored as its tag, and the shared click listener casts the tag to String
 * to open the goods detail. setData replaces the list and addData appends to it, each followed by
 * a full redraw, so paged loading calls setData for the first page and addData after it.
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
import com.garmeria.pianyiwan.activity.jifenmall.GoodsDetailActivity;
import com.garmeria.pianyiwan.base.BaseRecyclerViewAdapter;
import com.garmeria.pianyiwan.model.GoodsBean;
import com.garmeria.pianyiwan.tools.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods cards of the mall lists (two to a row): picture, name, points price and how many were
 * exchanged. A tap opens the goods detail.
 */
public class NewGoodsAdapter extends BaseRecyclerViewAdapter {

    private Context context;
    private final LayoutInflater inflater;
    /**
     * Starts empty, so the grid shows nothing before the first setData.
     */
    private List<GoodsBean> data = new ArrayList<>();

    public NewGoodsAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_new_goods, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        GoodsBean bean = data.get(position);
        GlideUtils.loadImageView(context, bean.getPic(), viewHolder.iv);
        viewHolder.tvName.setText(bean.getName());
        // For example, a score of 200 shows as "200积分".
        viewHolder.tvScore.setText(bean.getScore() + "积分");
        // For example, 15 exchanges show as "已兑换 15".
        viewHolder.tvSalenum.setText("已兑换 " + bean.getSalenum());
        // Stores the id, not the bean. The listener casts it to String, so getId must return a
        // String.
        viewHolder.itemView.setTag(bean.getId());
        viewHolder.itemView.setOnClickListener(itemOnClickListener);
    }

    /**
     * One listener serves every card and finds the goods through the view's tag.
     */
    private View.OnClickListener itemOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            GoodsDetailActivity.openActivity(context, (String) v.getTag());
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
        @BindView(R.id.tv_score)
        TextView tvScore;
        @BindView(R.id.tv_salenum)
        TextView tvSalenum;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Keeps the caller's list reference; later addData calls append into that same list.
     */
    public void setData(List<GoodsBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Appends the next page to the stored list and redraws all cards.
     */
    public void addData(List<GoodsBean> data) {
        this.data.addAll(data);
        notifyDataSetChanged();
    }
}
