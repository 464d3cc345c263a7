package com.garmeria.pianyiwan.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.activity.jifenmall.GoodsDetailActivity;
import com.garmeria.pianyiwan.base.BaseRecyclerViewAdapter;
import com.garmeria.pianyiwan.model.MallOrderData;
import com.garmeria.pianyiwan.tools.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的兑换: one row per exchange of the points mall (picture, goods name, price paid, state and
 * time, and the gift code of a game gift). A row opens the goods' detail page.
 */
public class MallOrderAdapter extends BaseRecyclerViewAdapter {
    private List<MallOrderData> data = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;

    public MallOrderAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.mall_order_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final MallOrderData bean = data.get(position);
        GlideUtils.loadImageView(context, bean.getPic(), viewHolder.iv);
        viewHolder.tvName.setText(bean.getGoodsname());
        // The price is the points paid, plus the wallet amount when the goods also cost coins.
        StringBuilder price = new StringBuilder();
        price.append(bean.getScore()).append("积分");
        if (!TextUtils.isEmpty(bean.getCoin()) && Double.parseDouble(bean.getCoin()) > 0) {
            price.append("+").append(bean.getCoin()).append("元");
        }
        viewHolder.tvPrice.setText(price);
        viewHolder.tvStatus.setText(bean.getStatusname());
        viewHolder.tvTime.setText(bean.getAddtime());
        // A game gift's code is taken here (ChangeCompleteActivity sends the user to this list).
        viewHolder.tvCode.setVisibility(TextUtils.isEmpty(bean.getCode()) ? View.GONE : View.VISIBLE);
        viewHolder.tvCode.setText("礼包码：" + bean.getCode());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsDetailActivity.openActivity(context, bean.getGoodsid());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_code)
        TextView tvCode;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Keeps the caller's list; addData appends into it.
     */
    public void setData(List<MallOrderData> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void addData(List<MallOrderData> d) {
        data.addAll(d);
        notifyDataSetChanged();
    }
}
