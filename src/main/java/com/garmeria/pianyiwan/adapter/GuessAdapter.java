/*
 * Lists "guess you like" goods, each with its name, picture and a price. The price is shown either
 * in score with an icon or in coin with a label. setData swaps in a whole new list and redraws it.
 * Each bind stores the item as the row's tag, and one shared click listener reads that tag back to
 * open the goods detail screen for the item's id.
 */
package com.garmeria.pianyiwan.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.activity.jifenmall.GoodsDetailActivity;
import com.garmeria.pianyiwan.base.BaseRecyclerViewAdapter;
import com.garmeria.pianyiwan.model.MallHomeBean;
import com.garmeria.pianyiwan.tools.GlideUtils;
import com.garmeria.pianyiwan.tools.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 猜你喜欢
 */
public class GuessAdapter extends BaseRecyclerViewAdapter{
    private final LayoutInflater inflater;
    private Context context;
    /**
     * Starts empty, so getItemCount is 0 until setData runs. setData keeps the caller's list
     * reference and does not copy it.
     */
    private List<MallHomeBean.GuessBean> data=new ArrayList<>();
    public GuessAdapter(Context context) {
        this.context = context;
        inflater=LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=inflater.inflate(R.layout.goods_guess_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder=(ViewHolder)holder;
        MallHomeBean.GuessBean guessBean = data.get(position);
        viewHolder.tvName.setText(guessBean.getName());
        GlideUtils.loadImageView(context,guessBean.getPic(), viewHolder.ivGoods);
        // The coin string is parsed as a number, and zero or less means the item is priced in
        // score. For example, "0.00" shows the score with the ivTb icon, while "12.5" shows 12.5
        // with the tv_ye label. Both views are set either way because rows are recycled. A null or
        // non-numeric coin value throws.
        if(Double.parseDouble(guessBean.getCoin())<=0){
            viewHolder.ivTb.setVisibility(View.VISIBLE);
            viewHolder.tbPrice.setText(guessBean.getScore());
            viewHolder.tv_ye.setVisibility(View.GONE);
        }else{
            viewHolder.tv_ye.setVisibility(View.VISIBLE);
            viewHolder.tbPrice.setText(guessBean.getCoin());
            viewHolder.ivTb.setVisibility(View.GONE);
        }
        // The click listener needs the tag to find which item was tapped, since every row shares
        // that one listener.
        holder.itemView.setTag(guessBean);
        holder.itemView.setOnClickListener(onClickListener);

        // Every row gets a 15dp left margin, and the last row also gets 15dp on the right so the
        // list ends with the same spacing. New LayoutParams are built on each bind, so a recycled
        // view never keeps the other variant's margins.
        if(position==data.size()-1){
            RecyclerView.LayoutParams mGridParams= new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            mGridParams.setMargins(TimeUtils.dip2px(context,15),0,TimeUtils.dip2px(context,15),0);
            holder.itemView.setLayoutParams(mGridParams);
        }else{
            RecyclerView.LayoutParams mGridParams= new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            mGridParams.setMargins(TimeUtils.dip2px(context,15),0,0,0);
            holder.itemView.setLayoutParams(mGridParams);
        }


    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.iv_goods)
        ImageView ivGoods;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tb_price)
        TextView tbPrice;
        @BindView(R.id.tv_ye)
        TextView tv_ye;
        @BindView(R.id.iv_tb)
        ImageView ivTb;
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Shared by all rows. It depends on the tag set in onBindViewHolder and uses the item's id for
     * the detail screen.
     */
    private View.OnClickListener onClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MallHomeBean.GuessBean guessBean=(MallHomeBean.GuessBean)v.getTag();
            GoodsDetailActivity.openActivity(context,guessBean.getId());
        }
    };

    /**
     * The reference is stored as given. A null list would make getItemCount throw.
     */
    public void setData(List<MallHomeBean.GuessBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }
}
