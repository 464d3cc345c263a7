/*
 * Displays MyCouponListData coupons. Each row gets a background and one of two labels chosen by
 * coupon type, then its value, minimum spend, expiry date and name. Rows come from coupon_item and
 * are bound through ViewHolder. setData replaces the list and addData appends to it, and each is
 * followed by a full redraw.
 */
package com.garmeria.pianyiwan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.base.BaseRecyclerViewAdapter;
import com.garmeria.pianyiwan.model.MyCouponListData;
import com.garmeria.pianyiwan.tools.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class CouponAdapter extends BaseRecyclerViewAdapter {
    private List<MyCouponListData> data = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;

    public CouponAdapter(Context context) {
        this.context=context;
        this.inflater=LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=inflater.inflate(R.layout.coupon_item,parent,false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        // Type "0" shows tv_1 with coupon_bg1, and type "1" shows tv_2 with coupon_bg2. Any other
        // value leaves both labels and the background as the reused holder last had them.
        if (data.get(position).getType().equals("0")){
            viewHolder.tv_1.setVisibility(View.VISIBLE);
            viewHolder.tv_2.setVisibility(View.GONE);
            viewHolder.ll_bg.setBackgroundResource(R.drawable.coupon_bg1);
        }else if (data.get(position).getType().equals("1")){
            viewHolder.ll_bg.setBackgroundResource(R.drawable.coupon_bg2);
            viewHolder.tv_2.setVisibility(View.VISIBLE);
            viewHolder.tv_1.setVisibility(View.GONE);
        }
        MyCouponListData myCouponListData = data.get(position);
        viewHolder.tvMoney.setText(myCouponListData.getValue());
        // The condition is wrapped as "满" + value + "元可用"; for example, condition "100" gives
        // "满100元可用".
        viewHolder.tvContent.setText("满"+myCouponListData.getCondition()+"元可用");
        // The expiry time is formatted by TimeUtils.getYYMMDDTime and prefixed with "有效期至".
        viewHolder.tvDate.setText("有效期至"+ TimeUtils.getYYMMDDTime(myCouponListData.getExpire_time()));
        viewHolder.tvValid.setText(myCouponListData.getName());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_money)
        TextView tvMoney;

        @BindView(R.id.tv_valid)
        TextView tvValid;

        @BindView(R.id.tv_date)
        TextView tvDate;

        @BindView(R.id.tv_content)
        TextView tvContent;

        @BindView(R.id.tv_1)
        TextView tv_1;

        @BindView(R.id.tv_2)
        TextView tv_2;

        @BindView(R.id.ll_bg)
        LinearLayout ll_bg;

        ViewHolder(View view) {
            super(view);
            // Relies on CouponAdapter$ViewHolder_ViewBinding to fill the seven annotated fields.
            ButterKnife.bind(this, view);
        }
    }

    public void setData(List<MyCouponListData> data) {
        // The caller's list itself is kept, so later addData calls append into it.
        this.data = data;

        notifyDataSetChanged();
    }

    public void addData(List<MyCouponListData> d) {
        // Appends to the current list. notifyDataSetChanged then rebinds every row, not only the
        // new ones.
        data.addAll(d);
        notifyDataSetChanged();
    }
}
