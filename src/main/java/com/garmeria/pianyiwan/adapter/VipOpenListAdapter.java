/*
 * Shows the VIP cards to choose from. The check state lives on each card bean, not in the adapter.
 * onBindViewHolder draws a check mark and a selected background from isCheck. The shared row
 * listener moves the check to the tapped bean and redraws the list. The screen reads the choice
 * through getVipCardList, which returns the same list the adapter draws.
 */
package com.garmeria.pianyiwan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.base.BaseRecyclerViewAdapter;
import com.garmeria.pianyiwan.model.VipListData;

import java.util.ArrayList;
import java.util.List;

/**
 * The VIP cards to buy. One card is checked at a time; a tap checks that card, and the screen
 * buys the checked one.
 */
public class VipOpenListAdapter extends BaseRecyclerViewAdapter {

    private Context context;
    private final LayoutInflater inflater;
    private List<VipListData.VipCardListBean> data = new ArrayList<>();

    public VipOpenListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_vip_open, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        VipListData.VipCardListBean bean = data.get(position);
        viewHolder.tvName.setText(bean.getName());
        viewHolder.tvIntro.setText(bean.getIntro());
        // The price is shown as returned, after a currency sign; for example, 68 gives "¥68".
        viewHolder.tvPrice.setText("¥" + bean.getPrice());
        // INVISIBLE keeps the check icon's space, so checked and unchecked rows lay out alike.
        viewHolder.ivCheck.setVisibility(bean.isCheck() ? View.VISIBLE : View.INVISIBLE);
        // Puts the row background into the selected state, so a state-dependent background can
        // follow the check.
        viewHolder.llBg.setSelected(bean.isCheck());
        // The tag is the card bean itself; the click listener compares it by identity.
        viewHolder.itemView.setTag(bean);
        viewHolder.itemView.setOnClickListener(itemOnClickListener);
    }

    private View.OnClickListener itemOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            VipListData.VipCardListBean checked = (VipListData.VipCardListBean) v.getTag();
            for (VipListData.VipCardListBean bean : data) {
                // Comparison is by reference, so exactly the tapped object is checked and all
                // others are cleared, even cards with equal fields. If the list was replaced and
                // the tapped bean is no longer in it, every card ends unchecked.
                bean.setCheck(bean == checked);
            }
            // A full redraw is needed because both the newly checked row and the previously
            // checked row change.
            notifyDataSetChanged();
        }
    };

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_bg)
        LinearLayout llBg;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_intro)
        TextView tvIntro;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.iv_check)
        ImageView ivCheck;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Keeps the given list itself. Any isCheck already set on its beans is drawn as given.
     */
    public void setData(List<VipListData.VipCardListBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy. The caller finds the chosen card by its isCheck flag.
     */
    public List<VipListData.VipCardListBean> getVipCardList() {
        return data;
    }
}
