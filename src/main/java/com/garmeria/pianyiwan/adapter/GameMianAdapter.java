/*
 * Shows a list of games in a RecyclerView, one row per GamelistBean in the data list. Rows are
 * inflated from main_game_item, and the holder binds their views through ButterKnife.
 * onBindViewHolder fills in the text and shows or hides badges based on the bean's string flags,
 * and the os mode picks between instant-play and download labels. setData replaces the list and
 * addData extends it. A single shared click listener reads the bean stored as each row's tag and
 * opens the game detail screen for its game id.
 */
package com.garmeria.pianyiwan.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.activity.game.NewBTDetailActivity;
import com.garmeria.pianyiwan.base.BaseRecyclerViewAdapter;
import com.garmeria.pianyiwan.model.GamelistBean;
import com.garmeria.pianyiwan.tools.GlideUtils;
import com.garmeria.pianyiwan.tools.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页--游戏列表
 */
public class GameMianAdapter extends BaseRecyclerViewAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Starts empty, so the count and addData work before any setData. setData swaps in the
     * caller's own list, so later addData calls append to that list.
     */
    private List<GamelistBean> data = new ArrayList<>();
    /**
     * Display mode. It stays 0 unless the second constructor sets it, and only the value 3 changes
     * how rows are bound.
     */
    private int os = 0;

    public GameMianAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public GameMianAdapter(Context context, int os) {
        this.context = context;
        this.os = os;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.main_game_item, null);
        return new GameViewHoldeer(view);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GameViewHoldeer holdeer = (GameViewHoldeer) holder;
        GamelistBean bean = data.get(position);
        holdeer.remark_count.setText(bean.getComments_count()+" 条游戏点评");
        // With os 3, the row shows an instant-play label and a play button instead of the size in
        // megabytes and a download button.
        if (os == 3) {
            holdeer.tvSize.setText("即点即玩");
            holdeer.tvDown.setText("去玩");
        } else {
            String size = bean.getSize();
            holdeer.tvSize.setText(size + "M");
            holdeer.tv_s_t_line.setVisibility(View.VISIBLE);
            holdeer.tvSize.setVisibility(View.VISIBLE);
            holdeer.tvDown.setText("下载");
        }
        // The divider under a row is hidden only for the last row, so with 10 rows only position 9
        // has no divider.
        if (position == data.size() - 1) {
            holdeer.bottom_line.setVisibility(View.GONE);
        } else {
            holdeer.bottom_line.setVisibility(View.VISIBLE);
        }

        // The bean stored here is what the shared click listener reads back to find the game id.
        holdeer.itemView.setTag(bean);
        holdeer.itemView.setOnClickListener(itemViewClickListener);

        // The remote image loads only when a picture URL exists and the inherited isScrolling flag
        // is clear. Otherwise the placeholder is set, which also replaces a recycled row's old
        // picture.
        if (!TextUtils.isEmpty(bean.getPic())&&!isScrolling) {
            GlideUtils.loadImageView(context, bean.getPic(), holdeer.iv);
        } else {
            holdeer.iv.setImageResource(R.drawable.no_game);
        }
        // The count and flag fields are strings compared with "0", so each getter must return a
        // non-null value. Any value other than exactly "0" shows the badge.
        if(!bean.getGift_count().equals("0")){
            holdeer.gift_tag1.setVisibility(View.VISIBLE);
        }else{
            holdeer.gift_tag1.setVisibility(View.GONE);
        }
        holdeer.tvName.setText(bean.getName());
        if (TextUtils.isEmpty(bean.getTags())) {
            holdeer.tvRatio.setVisibility(View.GONE);
        } else {
            holdeer.tvRatio.setVisibility(View.VISIBLE);
            holdeer.tvRatio.setText(bean.getTags());
        }
        if (bean.getIsshow_score_ratio().equals("0")) {
            holdeer.imgTb.setVisibility(View.GONE);
        } else {
            holdeer.imgTb.setVisibility(View.VISIBLE);
        }
        holdeer.tvType.setText(bean.getCategory());

        if (!bean.getIsshow_discount_ratio().equals("0")) {
            // The ratio is divided by ten and printed as a double, so "35" becomes "3.5折" and "50"
            // becomes "5.0折". The string must parse as a number.
            String s = (Double.parseDouble(bean.getDiscountratio()) / 10.0) + "折";

            Spannable sp = new SpannableString(s);
            // Only the last character, the 折 unit, is drawn smaller, at 9dp converted to pixels.
            sp.setSpan(new AbsoluteSizeSpan(TimeUtils.dip2px(context, 9)), s.length() - 1, s.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            holdeer.tvZhe.setText(sp);

            holdeer.tvZhe.setVisibility(View.VISIBLE);
        } else {
            holdeer.tvZhe.setVisibility(View.GONE);
        }
        if(!bean.getIsshow_sale_ratio().equals("0")){
            holdeer.tv_cashback.setVisibility(View.VISIBLE);
        }else{
            holdeer.tv_cashback.setVisibility(View.GONE);
        }

        if(!bean.getCoupon_count().equals("0")){
            holdeer.coupon_tv.setVisibility(View.VISIBLE);
        }else{
            holdeer.coupon_tv.setVisibility(View.GONE);
        }
        if(!bean.getActivity_count().equals("0")){
            holdeer.activity_tv.setVisibility(View.VISIBLE);
        }else{
            holdeer.activity_tv.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Replaces the whole list and redraws every row.
     */
    public void setData(List<GamelistBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public List<GamelistBean> getData() {
        return data;
    }

    public void addData(List<GamelistBean> data) {
        this.data.addAll(data);
        // The start index is the new size minus the added count. For example, 10 rows plus 5 gives
        // an insertion at index 10 for 5 rows.
        notifyItemRangeInserted(this.data.size() - data.size(), data.size());
    }

    /**
     * ButterKnife fills the annotated fields when the holder is constructed, so every listed id
     * must exist in main_game_item.
     */
    class GameViewHoldeer extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_cashback)
        TextView tv_cashback;
        @BindView(R.id.bottom_line)
        TextView bottom_line;
        @BindView(R.id.iv)
        RoundedImageView iv;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_zhe)
        TextView tvZhe;
        @BindView(R.id.tv_s_t_line)
        TextView tv_s_t_line;
        @BindView(R.id.tv_ratio)
        TextView tvRatio;
        @BindView(R.id.img_tb)
        ImageView imgTb;
        @BindView(R.id.tv_size)
        TextView tvSize;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.remark_count)
        TextView remark_count;//点评
        @BindView(R.id.ll_size_type)
        LinearLayout llSizeType;
        @BindView(R.id.tv_down)
        TextView tvDown;
        @BindView(R.id.coupon_tv)
        TextView coupon_tv;
        @BindView(R.id.activity_tv)
        TextView activity_tv;
        @BindView(R.id.gift_tag1)
        ImageView gift_tag1;

        public GameViewHoldeer(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * One listener is shared by all rows and relies on the bean tag set during binding, so a row
     * clicked before binding would have no bean to read.
     */
    private View.OnClickListener itemViewClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            GamelistBean tag = (GamelistBean) v.getTag();
            NewBTDetailActivity.openActivity(context,tag.getGameid());
        }
    };
}
