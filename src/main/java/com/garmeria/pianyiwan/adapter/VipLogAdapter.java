/*
 * Lists purchase records in a RecyclerView. onBindViewHolder writes each record's name, add time
 * and amount, with a currency suffix after the amount. It also gives the row a click listener tied
 * to that record. setData replaces the whole list and redraws it.
 */
package com.garmeria.pianyiwan.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.activity.vip.VipLogDetailActivity;
import com.garmeria.pianyiwan.base.BaseRecyclerViewAdapter;
import com.garmeria.pianyiwan.model.VipLogData;

import java.util.ArrayList;
import java.util.List;

/**
 * SVIP purchase records: card name, time and amount. A row opens VipLogDetailActivity with the
 * record's id.
 */
public class VipLogAdapter extends BaseRecyclerViewAdapter {
    /**
     * Starts empty, so nothing is drawn until setData is called.
     */
    private List<VipLogData> data = new ArrayList<>();
    private Activity activity;
    private LayoutInflater inflater;

    public VipLogAdapter(Activity activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.vip_log_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // final so that the anonymous click listener below can capture this row's record.
        final VipLogData bean = data.get(position);
        viewHolder.tvName.setText(bean.getName());
        viewHolder.tvTime.setText(bean.getAddtime());
        // The amount is shown as returned, followed by the currency suffix, for example 30 gives
        // "30元".
        viewHolder.tvAmount.setText(bean.getAmount() + "元");
        // A new listener is made on every bind. It captures the bean bound at that moment, so a
        // recycled row opens the record it currently shows.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VipLogDetailActivity.openActivity(activity, bean.getId());
            }
        });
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
        @BindView(R.id.tv_amount)
        TextView tvAmount;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Keeps the given list itself and redraws all rows.
     */
    public void setData(List<VipLogData> data) {
        this.data = data;
        notifyDataSetChanged();
    }
}
