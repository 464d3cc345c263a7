/*
 * Binds each CoinLogData to a row and hands every row tap to the single click listener supplied at
 * construction. The listener gets the tapped bean from the row's tag. setData replaces the list
 * and addData grows it; both then rebind every row.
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

import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.base.BaseRecyclerViewAdapter;
import com.garmeria.pianyiwan.model.CoinLogData;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the wallet, expense and points records: name, time and the signed amount. A row carries
 * its CoinLogData as tag; the listener given by the fragment opens the detail page (none for
 * points).
 */
public class CoinLogAdapter extends BaseRecyclerViewAdapter {
    /**
     * Starts empty, so nothing shows before setData. After setData this is the caller's own list,
     * and addData appends into it.
     */
    private List<CoinLogData> data = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    /**
     * One listener is shared by every row and set again on each bind.
     */
    private View.OnClickListener onClickListener;

    public CoinLogAdapter(Context context, View.OnClickListener onClickListener) {
        this.context = context;
        this.onClickListener = onClickListener;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.coin_log_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        CoinLogData bean = data.get(position);
        viewHolder.tvName.setText(bean.getGoodsname());
        viewHolder.tvTime.setText(bean.getAddtime());
        viewHolder.tvResult.setText(bean.getResult());
        // Same rule as AccountDetailActivity: above 0 is income (green, "+"), else an expense.
        if (Float.parseFloat(bean.getCoin()) > 0) {
            viewHolder.tvCoin.setText("+" + bean.getCoin());
            viewHolder.tvCoin.setTextColor(context.getResources().getColor(R.color.green));
        } else {
            // Negative amounts already carry their minus sign, so the text is shown as it is.
            viewHolder.tvCoin.setText(bean.getCoin());
            viewHolder.tvCoin.setTextColor(context.getResources().getColor(R.color.bar_red));
        }
        // The tag is reset on every bind because holders are recycled. The shared listener finds
        // the bean only through it.
        viewHolder.itemView.setTag(bean);
        viewHolder.itemView.setOnClickListener(onClickListener);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_coin)
        TextView tvCoin;
        @BindView(R.id.tv_result)
        TextView tvResult;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Keeps the caller's list; addData appends into it.
     */
    public void setData(List<CoinLogData> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void addData(List<CoinLogData> d) {
        // Appends to whatever list setData last supplied, so the caller's list grows as well. A
        // null page makes addAll throw.
        data.addAll(d);
        notifyDataSetChanged();
    }
}
