/*
 * Binds each GeneralizeListData to a row showing a user name and a join time, with no click
 * handling. The list is final and grows only through addData, so pages accumulate for as long as
 * the adapter lives. The protected fields are open to subclasses.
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
import com.garmeria.pianyiwan.model.GeneralizeListData;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的徒弟: one row per user who joined through this user's referral (user name and join time).
 * GeneralizeOrderAdapter shows the order rows of 我的推广订单 over the same pages.
 */
public class DiscipleAdapter extends BaseRecyclerViewAdapter {

    protected final LayoutInflater inflater;
    /**
     * Final and created here, so this list cannot be swapped out. Rows can only be added to it.
     */
    protected final List<GeneralizeListData> data = new ArrayList<>();

    public DiscipleAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_disciple, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        GeneralizeListData bean = data.get(position);
        viewHolder.tvName.setText(bean.getUsername());
        viewHolder.tvTime.setText(bean.getAddtime());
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

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Appends a page; the list screen only ever adds pages.
     */
    public void addData(List<GeneralizeListData> data) {
        // Copies the page's elements into the adapter's own list, so later changes to the argument
        // list do not affect the rows shown. A null page makes addAll throw.
        this.data.addAll(data);
        // Rebinds every row rather than only the appended range.
        notifyDataSetChanged();
    }
}
