/*
 * Binds each WithdrawLogsData to a row and opens ExchangeLogDetailActivity for the tapped
 * withdrawal. Only the withdrawal id travels to the detail screen. It is stored as the row's tag
 * and read back by one shared listener. setData replaces the list and addData appends a page, and
 * both rebind every row.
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
import com.garmeria.pianyiwan.activity.generalize.ExchangeLogDetailActivity;
import com.garmeria.pianyiwan.base.BaseRecyclerViewAdapter;
import com.garmeria.pianyiwan.model.WithdrawLogsData;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the withdrawals: amount, account, state and time. A tap opens the withdrawal's detail.
 */
public class ExchangeLogAdapter extends BaseRecyclerViewAdapter {

    private Context context;
    private final LayoutInflater inflater;
    /**
     * Starts empty so the list shows nothing at first. After setData it is the caller's own list,
     * and addData appends into it.
     */
    private List<WithdrawLogsData> data = new ArrayList<>();

    public ExchangeLogAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_exchange_log, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        WithdrawLogsData bean = data.get(position);
        viewHolder.tvMoney.setText(bean.getFee());
        viewHolder.tvType.setText(bean.getBankname());
        viewHolder.tvState.setText(bean.getStatusName());
        viewHolder.tvTime.setText(bean.getAddtime());
        // The tag is the id, not the bean. The listener casts it to String, so getId must return a
        // String or the cast throws ClassCastException.
        viewHolder.itemView.setTag(bean.getId());
        viewHolder.itemView.setOnClickListener(itemOnClickListener);
    }

    private View.OnClickListener itemOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The adapter's context is used to start the detail screen, with the id read back from
            // the tapped row.
            ExchangeLogDetailActivity.openActivity(context, (String) v.getTag());
        }
    };

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_state)
        TextView tvState;
        @BindView(R.id.tv_time)
        TextView tvTime;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setData(List<WithdrawLogsData> data) {
        // Keeps the caller's list rather than a copy, so later addData calls grow that same list.
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Appends a page; the list screen only ever adds pages.
     */
    public void addData(List<WithdrawLogsData> data) {
        this.data.addAll(data);
        notifyDataSetChanged();
    }
}
