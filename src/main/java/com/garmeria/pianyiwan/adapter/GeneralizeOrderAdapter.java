/*
 * Shows referral orders as text-only rows. It reuses the inflater and data list inherited from
 * DiscipleAdapter and overrides only how a row is created and filled.
 */
package com.garmeria.pianyiwan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.model.GeneralizeListData;

/**
 * 我的推广订单: one row per paid order of a referred user (who, which game and server, the amount,
 * this user's share and the time).
 */
public class GeneralizeOrderAdapter extends DiscipleAdapter {

    public GeneralizeOrderAdapter(Context context) {
        // The inflater and data used below are not declared here; they come from DiscipleAdapter,
        // which this constructor sets up.
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_generalize_order, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Each item is read as a GeneralizeListData.
        GeneralizeListData bean = data.get(position);
        viewHolder.tvName.setText(bean.getUsername());
        // The game name and server name share one view, separated by two spaces.
        viewHolder.tvGame.setText(bean.getGame_name() + "  " + bean.getServicearea_name());
        viewHolder.tvMoney.setText(bean.getTotal_fee() + "元");
        // For example, a ratio of 30 and a fee of 6 show as "分成30%  6元".
        viewHolder.tvShare.setText("分成" + bean.getDirect_agent_share_ratio() + "%  " + bean.getDirect_agent_share_fee() + "元");
        viewHolder.tvTime.setText(bean.getAddtime());
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_game)
        TextView tvGame;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_share)
        TextView tvShare;
        @BindView(R.id.tv_time)
        TextView tvTime;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
