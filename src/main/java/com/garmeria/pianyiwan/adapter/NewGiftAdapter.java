/*
 * Lists coupon entries in a RecyclerView, one row per CouponData.CouponsBean showing its value and
 * an "x" count. The list and MainActivity are fixed in the constructor, and each row's two text
 * views are bound through ButterKnife.
 */
package com.garmeria.pianyiwan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.activity.MainActivity;
import com.garmeria.pianyiwan.model.CouponData;

import java.util.List;

public class NewGiftAdapter extends RecyclerView.Adapter {
    private final MainActivity activity;
    /**
     * Held by reference, so changes the caller makes to this list show only after it notifies the
     * adapter.
     */
    private final List<CouponData.CouponsBean> coupons;
    private final LayoutInflater inflater;

    public NewGiftAdapter(MainActivity activity, List<CouponData.CouponsBean> coupons) {
        this.activity = activity;
        this.coupons = coupons;
        inflater = LayoutInflater.from(activity);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.new_gift_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ViewHolder holder = (ViewHolder) viewHolder;
        CouponData.CouponsBean item = coupons.get(i);
        holder.tvRmb.setText(item.getValue());
        // A count of 3 shows as "x3".
        holder.tv_count.setText("x" + item.getCount());


    }

    @Override
    public int getItemCount() {
        return coupons.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_rmb)
        TextView tvRmb;
        @BindView(R.id.tv_count)
        TextView tv_count;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
