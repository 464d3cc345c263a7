/*
 * Fills a ranked RecyclerView list of game rows from GamelistBean entries for MainActivity.
 * setData swaps in the list and refreshes, onCreateViewHolder inflates the game_s_4 row, and
 * onBindViewHolder writes the rank number and badge from the row's position. It then writes the
 * game's discount, BT marker, tags, icon, name, size, category and player count. Rows share one
 * click listener that opens NewBTDetailActivity with the game id stored in the row's tag. Publish
 * value 3 shows the discount, and 2 shows the BT marker and switches the tags to gift attributes.
 */
package com.garmeria.pianyiwan.adapter;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.activity.MainActivity;
import com.garmeria.pianyiwan.activity.game.NewBTDetailActivity;
import com.garmeria.pianyiwan.model.GamelistBean;
import com.garmeria.pianyiwan.tools.GlideUtils;
import com.garmeria.pianyiwan.widget.GifImgV;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class GameSAdapter4 extends RecyclerView.Adapter {
    private int TYPE_ITEM = 13;
    private final MainActivity activity;
    private final LayoutInflater inflater;

    /**
     * Empty until setData, so the list can be shown before data arrives; after that it is the
     * caller's list itself.
     */
    private List<GamelistBean> game_list = new ArrayList<>();

    public GameSAdapter4(MainActivity activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v;
        v = inflater.inflate(R.layout.game_s_4, parent, false);
        // Every view type gets the same row layout.
        return new ItmeViewHolder(v);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GamelistBean gamelistBean = game_list.get(position);
        ItmeViewHolder myViewHolder = (ItmeViewHolder) holder;
        //判断是否是折扣游戏
        if (gamelistBean.getPublish() == 3) {//是折扣，例如gamelistBean.getPublish()==3
            // "85" becomes 8.5 and shows as "8.5折", while a whole ratio such as "90" shows as
            // "9.0折". A null or non-numeric ratio makes parseDouble throw.
            String zhekou = Double.parseDouble(gamelistBean.getDiscountratio()) / 10.0 + "折";
            myViewHolder.tvZhe.setText(zhekou);
            myViewHolder.tvZhe.setVisibility(View.VISIBLE);
        } else {//不是折扣
            myViewHolder.tvZhe.setVisibility(View.GONE);
        }


        // Both branches set visibility because recycled rows keep whatever state a previous game
        // left.
        if (gamelistBean.getPublish() == 2) {
            myViewHolder.tvBt.setVisibility(View.VISIBLE);
        } else {
            myViewHolder.tvBt.setVisibility(View.GONE);
        }

        if (gamelistBean.getPublish() == 2) {//动态设置Flag标签，满减卷
            // Only the first three gift attributes are shown, or all of them if there are fewer.
            TagAdapter<GamelistBean.AttrsBean> lab_adapter = new TagAdapter<GamelistBean.AttrsBean>(gamelistBean.getGift_attrs().subList(0, Math.min(3, gamelistBean.getGift_attrs().size()))) {
                @Override
                public View getView(FlowLayout parent, int position, GamelistBean.AttrsBean attrsBean) {
                    // Each tag is capped at 70dp wide and cut with an ellipsis at the end, so a
                    // long name ends in an ellipsis instead of growing past that width.
                    TextView tv = (TextView) LayoutInflater.from(activity).inflate(R.layout.bt_flag_item4,
                            parent, false);
                    tv.setText(attrsBean.getName());
                    tv.setMaxWidth(SizeUtils.dp2px(70));
                    tv.setEllipsize(TextUtils.TruncateAt.END);
                    tv.setGravity(Gravity.CENTER);

                    return tv;
                }
            };
            myViewHolder.tag_layout.setAdapter(lab_adapter);

        } else {//动态设置Flag标签，普通

            // Non-BT games show every entry of attrs, with no cap on the count.
            TagAdapter<GamelistBean.AttrsBean> lab_adapter = new TagAdapter<GamelistBean.AttrsBean>(gamelistBean.getAttrs()) {
                @Override
                public View getView(FlowLayout parent, int position, GamelistBean.AttrsBean attrsBean) {
                    TextView tv = (TextView) LayoutInflater.from(activity).inflate(R.layout.bt_flag_item4,
                            parent, false);
                    tv.setText(attrsBean.getName());
                    tv.setMaxWidth(SizeUtils.dp2px(70));
                    tv.setEllipsize(TextUtils.TruncateAt.END);
                    tv.setGravity(Gravity.CENTER);

                    return tv;
                }
            };
            myViewHolder.tag_layout.setAdapter(lab_adapter);
        }

        // The rank is one-based and padded to two digits below ten: position 0 shows "01", 8 shows
        // "09" and 9 shows "10".
        String p = position < 9 ? "0" + (position + 1) : "" + (position + 1);
        myViewHolder.tv_p.setText(p);

        // The first three positions get their own badge images, and all later positions share
        // hot_bg_4. The choice depends only on position, so a rebind at a new position updates the
        // badge.
        switch (position) {
            case 0:
                myViewHolder.giftTag.setImageResource(R.mipmap.hot_bg_1);
                break;
            case 1:
                myViewHolder.giftTag.setImageResource(R.mipmap.hot_bg_2);
                break;
            case 2:
                myViewHolder.giftTag.setImageResource(R.mipmap.hot_bg_3);
                break;
            default:
                myViewHolder.giftTag.setImageResource(R.mipmap.hot_bg_4);
                break;
        }

        // The game id stored here is read back by onClickListener on click.
        myViewHolder.itemView.setTag(gamelistBean.getGameid());
        myViewHolder.itemView.setOnClickListener(onClickListener);
        GlideUtils.loadImageView(activity, gamelistBean.getPic(), myViewHolder.iv);
        myViewHolder.tvName.setText(gamelistBean.getName());
        // A null, empty or "0" size hides the size and its divider; "120" shows as "120M".
        if (TextUtils.isEmpty(gamelistBean.getSize()) || (gamelistBean.getSize().equals("0"))) {
            myViewHolder.tvSize.setVisibility(View.GONE);
            myViewHolder.zs_line_1.setVisibility(View.GONE);
        } else {
            myViewHolder.tvSize.setVisibility(View.VISIBLE);
            myViewHolder.zs_line_1.setVisibility(View.VISIBLE);
            myViewHolder.tvSize.setText(gamelistBean.getSize() + "M");
        }

        myViewHolder.ivType.setText(gamelistBean.getCategory());
        // The download count is wrapped in a fixed phrase, so a count of 1200 reads "有1200人在玩".
        myViewHolder.tvPalyCount.setText("有" + gamelistBean.getDownload_count() + "人在玩");
        // Only the last row gets a 20dp bottom margin. Other rows reset it to 0 because a recycled
        // holder may carry the last row's margin. All rows have 15dp sides and top.
        if (position == game_list.size() - 1) {
            ((RecyclerView.LayoutParams) myViewHolder.itemView.getLayoutParams()).setMargins(SizeUtils.dp2px(15), SizeUtils.dp2px(15), SizeUtils.dp2px(15), SizeUtils.dp2px(20));
        } else {
            ((RecyclerView.LayoutParams) myViewHolder.itemView.getLayoutParams()).setMargins(SizeUtils.dp2px(15), SizeUtils.dp2px(15), SizeUtils.dp2px(15), 0);
        }

    }

    /**
     * A single listener serves every row. The cast needs the tag that onBindViewHolder stored to
     * be a boxed Long.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            long id = (long) v.getTag();
            NewBTDetailActivity.openActivity(activity, id);
        }
    };

    /**
     * Holds one row's views. ButterKnife.bind in the constructor fills each annotated field from
     * the id beside it.
     */
    class ItmeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv)
        GifImgV iv;
        @BindView(R.id.gift_tag)
        ImageView giftTag;
        @BindView(R.id.tv_p)
        TextView tv_p;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_bt)
        TextView tvBt;
        @BindView(R.id.tv_quan)
        TextView tvQuan;
        @BindView(R.id.tv_zhe)
        TextView tvZhe;
        @BindView(R.id.iv_type)
        TextView ivType;
        @BindView(R.id.tv_size)
        TextView tvSize;
        @BindView(R.id.zs_line_1)
        TextView zs_line_1;
        @BindView(R.id.tv_paly_count)
        TextView tvPalyCount;
        @BindView(R.id.ll_size_type)
        LinearLayout llSizeType;
        @BindView(R.id.tag_layout)
        TagFlowLayout tag_layout;
        @BindView(R.id.rl_itme)
        RelativeLayout rlItme;

        ItmeViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getItemCount() {
        return game_list.size();
    }


    /**
     * Keeps the given list by reference and rebinds every row, so that list must not change later
     * without another refresh.
     */
    public void setData(List<GamelistBean> gamelistBeans) {
        this.game_list = gamelistBeans;
        notifyDataSetChanged();
    }
}
