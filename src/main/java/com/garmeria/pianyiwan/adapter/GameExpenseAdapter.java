/*
 * Binds each MyGameExpense to a row showing what was bought, the amount, the result and the time,
 * with no click handling. setData replaces the list and addData appends a page to it. Both rebind
 * every row.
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
import com.garmeria.pianyiwan.model.MyGameExpense;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the user's recharges in one game: what was bought, the amount, the result and the time.
 */
public class GameExpenseAdapter extends BaseRecyclerViewAdapter {

    private Context context;
    private final LayoutInflater inflater;
    /**
     * Starts empty so nothing shows before setData. After setData it is the caller's own list, and
     * addData appends into it.
     */
    private List<MyGameExpense> data = new ArrayList<>();

    public GameExpenseAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_game_expense, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        MyGameExpense bean = data.get(position);
        viewHolder.tvName.setText(bean.getGoodsname());
        // The amount gets a yuan suffix: an amount of "30" shows as "30元".
        viewHolder.tvMoney.setText(bean.getAmount() + "元");
        viewHolder.tvState.setText(bean.getResult());
        viewHolder.tvTime.setText(bean.getAddtime());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_state)
        TextView tvState;
        @BindView(R.id.tv_time)
        TextView tvTime;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setData(List<MyGameExpense> data) {
        // Keeps the caller's list rather than a copy, so later pages added by addData go into that
        // same list.
        this.data = data;
        notifyDataSetChanged();
    }

    public void addData(List<MyGameExpense> data) {
        // Appends to the list setData last gave. A null page makes addAll throw.
        this.data.addAll(data);
        notifyDataSetChanged();
    }
}
