/*
 * Fills a RecyclerView list of game cards from GamelistBean entries for MainActivity. setData
 * swaps in the list and refreshes, onCreateViewHolder inflates the game_s_3 row, and
 * onBindViewHolder writes one entry's images, discount, tags, size, category, intro, download
 * count and score stars into that row. Every row shares one click listener, which reads the game
 * id that binding stored as the row's tag and opens NewBTDetailActivity for it. The publish value
 * decides both whether the discount badge shows (3) and which attribute list feeds the tags (2).
 */
package com.garmeria.pianyiwan.adapter;

import android.os.Build;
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
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.activity.MainActivity;
import com.garmeria.pianyiwan.activity.game.NewBTDetailActivity;
import com.garmeria.pianyiwan.model.GamelistBean;
import com.garmeria.pianyiwan.tools.GlideUtils;
import com.garmeria.pianyiwan.widget.GifImgR;
import com.garmeria.pianyiwan.widget.GifImgV;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class GameSAdapter3 extends RecyclerView.Adapter {
    private final MainActivity activity;
    private final LayoutInflater inflater;
    /**
     * Starts empty so counting and binding work before setData; after that it is the caller's own
     * list, not a copy.
     */
    private List<GamelistBean> game_list = new ArrayList<>();


    public GameSAdapter3(MainActivity activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.game_s_3, parent, false);
        return new ViewHolder(view);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ViewHolder myViewHolder = (ViewHolder) holder;
        GamelistBean gamelistBean = game_list.get(position);
        GlideUtils.loadImageView8888(activity, gamelistBean.getRecommend_pic(), R.drawable.h_no_img, myViewHolder.ivBg);

        // The game id stored here is what onClickListener reads back to open the detail screen.
        myViewHolder.item.setTag(gamelistBean.getGameid());
        myViewHolder.item.setOnClickListener(onClickListener);
        //判断是否是折扣游戏
        if (gamelistBean.getPublish() == 3) {//是折扣，例如gamelistBean.getPublish()==3
            // The ratio is parsed as a number and divided by ten: "85" shows as "8.5折" and "80" as
            // "8.0折". A null or non-numeric ratio makes parseDouble throw during binding.
            String zhekou = Double.parseDouble(gamelistBean.getDiscountratio()) / 10.0 + "折";
            myViewHolder.tvZhe.setText(zhekou);
            myViewHolder.tvZhe.setVisibility(View.VISIBLE);
        } else {//不是折扣
            // GONE is needed because a recycled row may still show the badge of the game it held
            // before.
            myViewHolder.tvZhe.setVisibility(View.GONE);
        }

        GlideUtils.loadBigImageView(activity, gamelistBean.getPic(), myViewHolder.iv);
        //设置游戏标签。判断是否是BT游戏
        if (gamelistBean.getPublish() == 2) {//动态设置Flag标签，满减卷
            // Only the first three gift attributes are shown. With fewer entries, all of them are
            // shown.
            TagAdapter<GamelistBean.AttrsBean> lab_adapter = new TagAdapter<GamelistBean.AttrsBean>(gamelistBean.getGift_attrs().subList(0, Math.min(3, gamelistBean.getGift_attrs().size()))) {
                @Override
                public View getView(FlowLayout parent, int position, GamelistBean.AttrsBean attrsBean) {
                    // Tags use the bt_flag_item3 layout, whose root must be a TextView for this
                    // cast to succeed.
                    TextView tv = (TextView) LayoutInflater.from(activity).inflate(R.layout.bt_flag_item3,
                            parent, false);
                    tv.setText(attrsBean.getName());
                    tv.setGravity(Gravity.CENTER);

                    return tv;
                }
            };
            // Setting a fresh adapter replaces the tags left by the row's previous game.
            myViewHolder.tagLayout.setAdapter(lab_adapter);

        } else {//动态设置Flag标签，普通
            // Non-BT games show their whole attrs list, with no cap on the count.
            TagAdapter<GamelistBean.AttrsBean> lab_adapter = new TagAdapter<GamelistBean.AttrsBean>(gamelistBean.getAttrs()) {
                @Override
                public View getView(FlowLayout parent, int position, GamelistBean.AttrsBean attrsBean) {
                    TextView tv = (TextView) LayoutInflater.from(activity).inflate(R.layout.bt_flag_item3,
                            parent, false);
                    tv.setText(attrsBean.getName());
                    tv.setGravity(Gravity.CENTER);

                    return tv;
                }
            };
            myViewHolder.tagLayout.setAdapter(lab_adapter);
        }

        myViewHolder.tvName.setText(gamelistBean.getName());
        // A size that is null, empty or exactly "0" hides both the size text and its divider;
        // otherwise "120" shows as "120M".
        if (TextUtils.isEmpty(gamelistBean.getSize()) || (gamelistBean.getSize().equals("0"))) {
            myViewHolder.tvSize.setVisibility(View.GONE);
            myViewHolder.sz_line.setVisibility(View.GONE);
        } else {
            myViewHolder.tvSize.setVisibility(View.VISIBLE);
            myViewHolder.sz_line.setVisibility(View.VISIBLE);
            myViewHolder.tvSize.setText(gamelistBean.getSize() + "M");
        }
        myViewHolder.tvType.setText(gamelistBean.getCategory());
        myViewHolder.tvIntr.setText(gamelistBean.getComment());
        myViewHolder.tvPalyCount.setText(gamelistBean.getDownload_count());

        // Scores 0 and 1 both map to the one-star image. A score outside 0 to 5 matches no case
        // and leaves whatever star image the view already shows.
        switch (gamelistBean.getScore()) {
            case 0:
            case 1:
                myViewHolder.ivStar.setImageResource(R.mipmap.star_1);
                break;
            case 2:
                myViewHolder.ivStar.setImageResource(R.mipmap.star_2);
                break;
            case 3:
                myViewHolder.ivStar.setImageResource(R.mipmap.star_3);
                break;
            case 4:
                myViewHolder.ivStar.setImageResource(R.mipmap.star_4);
                break;
            case 5:
                myViewHolder.ivStar.setImageResource(R.mipmap.star_5);
                break;
        }
        // The last row gets a 20dp bottom margin and every other row none. The else branch resets
        // it because a recycled holder may have been the last row before. Sides and top are 15dp
        // each, converted to pixels.
        if (position == game_list.size() - 1) {
            ((RecyclerView.LayoutParams) myViewHolder.item.getLayoutParams()).setMargins(SizeUtils.dp2px(15), SizeUtils.dp2px(15), SizeUtils.dp2px(15), SizeUtils.dp2px(20));

        } else {
            ((RecyclerView.LayoutParams) myViewHolder.item.getLayoutParams()).setMargins(SizeUtils.dp2px(15), SizeUtils.dp2px(15), SizeUtils.dp2px(15), 0);
        }
    }

    /**
     * A single listener serves every row; it depends on onBindViewHolder having stored the game id
     * as the clicked view's tag.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            long id = (long) v.getTag();
            NewBTDetailActivity.openActivity(activity, id);
        }
    };

    /**
     * Holds one row's views. The annotations name the ids that the ViewHolder binding class looks
     * up when ButterKnife.bind runs in the constructor.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv1)
        GifImgV iv;
        @BindView(R.id.tv_name1)
        TextView tvName;
        @BindView(R.id.tv_zhe)
        TextView tvZhe;
        @BindView(R.id.tv_size)
        TextView tvSize;
        @BindView(R.id.sz_line)
        TextView sz_line;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.ll_size_type)
        LinearLayout llSizeType;
        @BindView(R.id.iv_star)
        ImageView ivStar;
        @BindView(R.id.rl_1)
        RelativeLayout rl1;
        @BindView(R.id.tag_layout)
        TagFlowLayout tagLayout;
        @BindView(R.id.tv_intr)
        TextView tvIntr;
        @BindView(R.id.tv_paly_count)
        TextView tvPalyCount;
        @BindView(R.id.iv_bg)
        GifImgR ivBg;
        @BindView(R.id.tv_down)
        TextView tvDown;
        @BindView(R.id.item)
        LinearLayout item;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getItemCount() {
        return game_list.size();
    }

    /**
     * Keeps the given list by reference and redraws every row, so changing that list later without
     * another refresh leaves the adapter out of step with it.
     */
    public void setData(List<GamelistBean> gamelistBeans) {
        this.game_list = gamelistBeans;
        notifyDataSetChanged();
    }
}
