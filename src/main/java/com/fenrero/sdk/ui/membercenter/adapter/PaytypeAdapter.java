/*
 * Lists payment methods from PayTpyeBean items, each row showing a logo, a name and, for types
 * "99" and "0", either a bracketed value or the amount_buzu notice. Rows are not selectable
 * themselves; each row's pay_btn carries its bean as the tag and forwards clicks to the listener
 * from setOnClickListener, so that listener should be set before setData builds rows.
 */
package com.fenrero.sdk.ui.membercenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenrero.sdk.ui.pay.entity.PayTpyeBean;
import com.fenrero.sdk.util.TSYResourceUtil;

import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class PaytypeAdapter extends BaseAdapter {

    private Context context;
    private List<PayTpyeBean> data;
    private View.OnClickListener onClickListener;

    public PaytypeAdapter(Context context) {
        this.context = context;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    public PayTpyeBean getItemData(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        // Disabling every row turns off the list's own item clicks, leaving the pay_btn listener
        // as the only way to pick a method.
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh view is inflated on every call and convertView is ignored, so no holder state
        // carries over between rows.
        ViewHolder holder = new ViewHolder();
        convertView = LayoutInflater.from(context).inflate(TSYResourceUtil.getLayoutId(context, "tsy_sdk_item_list_pay_type"), null);
        holder.img = (ImageView) convertView.findViewById(TSYResourceUtil.getId(context, "img"));
        holder.pay_btn = (RelativeLayout) convertView.findViewById(TSYResourceUtil.getId(context, "pay_btn"));
        holder.pay_text = (TextView) convertView.findViewById(TSYResourceUtil.getId(context, "pay_text"));
        holder.amount_buzu = (TextView) convertView.findViewById(TSYResourceUtil.getId(context, "amount_buzu"));
        holder.gold = (TextView) convertView.findViewById(TSYResourceUtil.getId(context, "gold"));
        holder.bottom_line = convertView.findViewById(TSYResourceUtil.getId(context, "bottom_line"));
        PayTpyeBean bean = data.get(position);
        holder.pay_text.setText(bean.name);
        x.image().bind(holder.img, bean.logo, ImageOptions.DEFAULT);
        // For types "99" and "0", vaild "1" shows the value in brackets, e.g. value "120" gives
        // "(120)", and hides amount_buzu; any other vaild does the reverse. Other types leave both
        // views as the layout defines them.
        if (bean.type.equals("99") || bean.type.equals("0")) {
            if (bean.vaild.equals("1")) {
                holder.gold.setText("(" + bean.value + ")");
                holder.gold.setVisibility(View.VISIBLE);
                holder.amount_buzu.setVisibility(View.GONE);
            } else {
                holder.gold.setVisibility(View.GONE);
                holder.amount_buzu.setVisibility(View.VISIBLE);
            }
        }
        // The divider is hidden only on the last row; with three methods, positions 0 and 1 show
        // it and position 2 does not.
        if (position == data.size() - 1) {
            holder.bottom_line.setVisibility(View.GONE);
        } else {
            holder.bottom_line.setVisibility(View.VISIBLE);
        }
        // The click handler reads the chosen bean back with getTag on the view it receives.
        holder.pay_btn.setTag(bean);
        holder.pay_btn.setOnClickListener(onClickListener);
        return convertView;
    }

    class ViewHolder {
        private ImageView img;
        private RelativeLayout pay_btn;
        private TextView pay_text, amount_buzu, gold;
        private View bottom_line;
    }

    public void setData(List<PayTpyeBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }
}
