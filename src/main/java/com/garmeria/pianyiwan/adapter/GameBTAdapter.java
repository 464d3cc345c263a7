/*
 * Shows games in a RecyclerView with two row kinds: an image row for games that carry a recommend
 * picture, and a detailed row for the rest. getItemViewType picks the kind from each item,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills the holder. Each
 * bound row is tagged with its item and given one shared click listener, which opens the detail
 * screen for the tagged game id. setData swaps the list and addData extends it, and both notify
 * RecyclerView. A detailed row's bottom divider depends on the type of the row after it, which is
 * why addData also refreshes the row before the new ones.
 */
package com.garmeria.pianyiwan.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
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
import com.garmeria.pianyiwan.model.GamelistBean;
import com.garmeria.pianyiwan.tools.GlideUtils;
import com.garmeria.pianyiwan.tools.TimeUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏列表适配器
 */

public class GameBTAdapter extends RecyclerView.Adapter {


    private Context context;
    private LayoutInflater inflater;
    /**
     * Held by reference. After setData it is the caller's own list, so addData appends into that
     * same list.
     */
    private List<GamelistBean> data = new ArrayList<>();


    private int TYPE_IMG=0x228;
    private int TYPE_ITEM=0x229;


    public GameBTAdapter(Context context) {
        this.context = context;
        inflater= LayoutInflater.from(this.context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_IMG) {
            // attachToRoot is false because RecyclerView adds the row view itself. The parent is
            // still passed so the layout's own size attributes are applied.
            View gameImgItem = inflater.inflate(R.layout.bt_game_img_item, parent, false);
            holder = new GameImgHoldeer(gameImgItem);
        } else {

            View gameItem = inflater.inflate(R.layout.bt_game_item, parent, false);
           holder = new GameViewHoldeer(gameItem);
        }

        return holder;
    }

    @Override
    public int getItemViewType(int position) {

        // A null or empty recommend_pic gives a detailed row, and any non-empty value gives an
        // image row; for example "" maps to TYPE_ITEM and "a.jpg" to TYPE_IMG.
        if (!TextUtils.isEmpty(data.get(position).getRecommend_pic())) {
            return TYPE_IMG;
        }else {
            return TYPE_ITEM;
        }


    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final GamelistBean gamelistBean = data.get(position);

        // Dispatch is on the holder class rather than the view type. The two agree because
        // onCreateViewHolder builds GameImgHoldeer only for TYPE_IMG.
        if (holder instanceof GameViewHoldeer) {
            final GameViewHoldeer gameViewHolder = (GameViewHoldeer) holder;

            // A new tag adapter is built on each bind, so a recycled row shows only this game's
            // gift attributes.
            TagAdapter<GamelistBean.AttrsBean> attrsBeanTagAdapter=new TagAdapter<GamelistBean.AttrsBean>(gamelistBean.getGift_attrs()) {
                @Override
                public View getView(FlowLayout parent, int position, GamelistBean.AttrsBean attrsBean) {
                    TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.bt_flag_item, parent, false);
                    tv.setText(attrsBean.getName());
                    tv.setGravity(Gravity.CENTER);
                    // mutate gives this TextView its own copy of the background, so setting the
                    // stroke and fill does not repaint other tags inflated from the same drawable.
                    // The background must be a GradientDrawable and getColor a string
                    // Color.parseColor accepts, such as "#FF6600", or the cast or the parse
                    // throws.
                    GradientDrawable myGrad = (GradientDrawable)tv.getBackground().mutate();
                    myGrad.setStroke(TimeUtils.dip2px(context, 1), Color.parseColor(attrsBean.getColor()));
                    myGrad.setColor(Color.parseColor(attrsBean.getColor()));
                    return tv;
                }

            };

            gameViewHolder.flayout.setAdapter(attrsBeanTagAdapter);


            gameViewHolder.tvDown.setText("申请返利");

            // Each visibility toggle below sets both branches because holders are reused and would
            // otherwise keep an earlier item's state. Any gift count other than exactly "0" shows
            // the gift icon.
            if (!gamelistBean.getGift_count().equals("0")) {
                gameViewHolder.gift_tag1.setVisibility(View.VISIBLE);
            }else {
                gameViewHolder.gift_tag1.setVisibility(View.GONE);
            }

            if (gamelistBean.getWelfare().equals("0")) {
                gameViewHolder.tvWelfare.setVisibility(View.GONE);
                gameViewHolder.tv_sq_line.setVisibility(View.GONE);
            }else {
                gameViewHolder.tv_sq_line.setVisibility(View.VISIBLE);
                gameViewHolder.tvWelfare.setVisibility(View.VISIBLE);
            }

            //获取当前条目
            final int currentPosition = position;
            //判断当前position是不是最后一条
            if (currentPosition == data.size() - 1) {
                //最后一条
                gameViewHolder.bottom_line.setVisibility(View.GONE);
            } else {
                //不是最后一条，下一条目类型
                int currentType = getItemViewType(currentPosition + 1);

                // For rows [item, image, item], row 0 hides its line because an image row follows,
                // and row 2 hides it as the last row. An item followed by another item shows the
                // line.
                if (currentType == TYPE_IMG) {
                    gameViewHolder.bottom_line.setVisibility(View.GONE);
                } else {
                    gameViewHolder.bottom_line.setVisibility(View.VISIBLE);

                }

            }


            // The click listener reads the game back from the clicked view, so it needs no
            // position of its own.
            gameViewHolder.itemView.setTag(gamelistBean);


            gameViewHolder.itemView.setOnClickListener(itemViewClickListener);


            GlideUtils.loadImageView(context,gamelistBean.getPic(),gameViewHolder.iv);
            gameViewHolder.tvName.setText(gamelistBean.getName());

            if (TextUtils.isEmpty(gamelistBean.getTags())) {
                gameViewHolder.tvRatio.setVisibility(View.GONE);
            }else {
                gameViewHolder.tvRatio.setVisibility(View.VISIBLE);
                gameViewHolder.tvRatio.setText(gamelistBean.getTags());
            }

            String size = gamelistBean.getSize();
            // Size is shown as given, with an "M" suffix, so "120" becomes "120M".
            gameViewHolder.tvSize.setText(size + "M");

            if (gamelistBean.getIsshow_score_ratio().equals("0")) {
                gameViewHolder.imgTb.setVisibility(View.GONE);
            }else {
                gameViewHolder.imgTb.setVisibility(View.VISIBLE);
                if (Build.VERSION.SDK_INT < 21) {
                    //低于5.0
                    gameViewHolder.imgTb.setImageResource(R.drawable.tbpng);
                }else {
                    gameViewHolder.imgTb.setImageResource(R.drawable.ic_tb);
                }
            }

            gameViewHolder.tvType.setText(gamelistBean.getCategory());

            if (!gamelistBean.getIsshow_discount_ratio().equals("0")) {
                // The discount ratio is divided by 10 to give the 折 value, e.g. "85" is shown as
                // 8.5折. The value must be numeric, or parseDouble throws.
                gameViewHolder.tvZhe.setText(Double.parseDouble(gamelistBean.getDiscountratio())/10.0 + "折");
                gameViewHolder.tvZhe.setVisibility(View.VISIBLE);
            }else {
                gameViewHolder.tvZhe.setVisibility(View.GONE);
            }

            if (!gamelistBean.getIsshow_sale_ratio().equals("0")) {
                gameViewHolder.tv_cashback.setVisibility(View.VISIBLE);
            }else {
                gameViewHolder.tv_cashback.setVisibility(View.GONE);
            }


        } else if (holder instanceof GameImgHoldeer){

            GameImgHoldeer gameViewHolder = (GameImgHoldeer) holder;
            // Image rows show only the recommend picture, loaded with loadBigImageView, and use
            // the same tag-and-listener pairing as detailed rows.
            GlideUtils.loadBigImageView(context,gamelistBean.getRecommend_pic(),gameViewHolder.iv);


            gameViewHolder.itemView.setTag(gamelistBean);
            gameViewHolder.itemView.setOnClickListener(itemViewClickListener);
        }

    }

    /**
     * One listener instance serves every row. It relies on onBindViewHolder having set a
     * GamelistBean as the view's tag.
     */
    private View.OnClickListener itemViewClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            GamelistBean gamelistBean = (GamelistBean) view.getTag();
            NewBTDetailActivity.openActivity(context,gamelistBean.getGameid());


        }
    };

    @Override
    public int getItemCount() {
        return data.size();
    }


    class GameImgHoldeer extends RecyclerView.ViewHolder {
        @BindView(R.id.img)
        RoundedImageView iv;

        public GameImgHoldeer(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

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
        @BindView(R.id.tv_ratio)
        TextView tvRatio;
        @BindView(R.id.img_tb)
        ImageView imgTb;
        @BindView(R.id.tv_size)
        TextView tvSize;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.ll_size_type)
        LinearLayout llSizeType;
        @BindView(R.id.flayout)
        TagFlowLayout flayout;
        @BindView(R.id.tv_down)
        TextView tvDown;


        @BindView(R.id.tv_welfare)
        TextView tvWelfare;

        @BindView(R.id.tv_sq_line)
        TextView tv_sq_line;

        @BindView(R.id.gift_tag1)
        ImageView gift_tag1;


        public GameViewHoldeer(final View view) {
            super(view);

            ButterKnife.bind(this, view);

        }
    }

    /**
     * 重新绑定数据
     *
     * @param data
     */
    public void setData(List<GamelistBean> data) {
        // Replaces the list outright rather than copying it, then redraws all rows.
        this.data = data;
        notifyDataSetChanged();


    }

    /**
     * 追加数据
     */
    public void addData(List<GamelistBean> glist) {
        data.addAll(glist);

        //通知修改内容
        // The new rows are inserted, and the row above them redraws its divider.
        notifyItemRangeInserted(data.size() - glist.size(), glist.size());
        // Worked case: with 5 rows and 3 appended, size becomes 8, so rows 5 to 7 are inserted.
        // Row 4 is then refreshed because it is no longer last, and its divider now depends on row
        // 5's type. If the list was empty before, size equals glist.size() and there is no earlier
        // row to refresh.
        if (data.size() > glist.size()) {
            notifyItemChanged(data.size() - glist.size() - 1);
        }
    }


}
