/*
 * Fills each open_list_item row with one GamelistBean: cover image, name, a tag area chosen by the
 * publish code, a gift marker, and server name and time. Tapping a row opens NewBTDetailActivity
 * with the game id kept in the view's tag. The action button has two behaviours. When a play URL
 * is present it launches H5GameActivity after loginGoOn. Otherwise it reuses the row's detail
 * listener. setData and addData replace or extend the backing list and redraw everything.
 */
package com.garmeria.pianyiwan.adapter;

import android.graphics.Typeface;
import android.text.TextUtils;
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

import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.activity.game.H5GameActivity;
import com.garmeria.pianyiwan.activity.game.NewBTDetailActivity;
import com.garmeria.pianyiwan.base.BaseActivity;
import com.garmeria.pianyiwan.libaction.action.Action;
import com.garmeria.pianyiwan.model.GamelistBean;
import com.garmeria.pianyiwan.tools.GlideUtils;
import com.garmeria.pianyiwan.widget.GifImgV;

import java.util.ArrayList;
import java.util.List;

/**
 * 类备注：开服表
 */
public class OpenSerivceAdapter extends RecyclerView.Adapter {
    /**
     * Serves as the Context for inflation, image loading and resources, and also carries the
     * loginGoOn check used before starting an H5 game.
     */
    private BaseActivity activity;
    private List<GamelistBean> data = new ArrayList<>();
    /**
     * Created once from the activity and reused for every row inflation.
     */
    private final LayoutInflater inflater;

    public OpenSerivceAdapter(BaseActivity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed without attaching, so the row root's layout_ attributes are
        // resolved against the RecyclerView.
        View view = inflater.inflate(R.layout.open_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A null entry leaves the holder exactly as it was last bound.
        final GamelistBean game = data.get(position);
        if (game != null) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            // The id is boxed into a Long tag. The shared onClickListener reads it back to open
            // the detail screen.
            viewHolder.itemView.setTag(Long.valueOf(game.getGameid()));
            viewHolder.itemView.setOnClickListener(onClickListener);
            GlideUtils.loadBigImageView(activity, game.getPic(), viewHolder.iv);
            viewHolder.tvName.setText(game.getName());
            // Publish code 3 shows a discount. For example, a ratio of "85" parses to 85.0,
            // becomes 8.5 and is shown as "8.5" before the discount suffix. A ratio of "80" is
            // shown as "8.0". A non-numeric ratio makes parseDouble throw NumberFormatException.
            if (game.getPublish() == 3) {
                viewHolder.ivType.setVisibility(View.VISIBLE);
                viewHolder.ivType.setVisibility(View.VISIBLE);
                viewHolder.tvTag2.setVisibility(View.VISIBLE);
                viewHolder.ivType.setImageResource(R.mipmap.type_tag_2);
                viewHolder.tvTag2.setTextColor(activity.getResources().getColor(R.color.ff_red));
                double discount = Double.parseDouble(game.getDiscountratio());
                discount = discount / 10;
                String discountText = "" + discount;
                viewHolder.tvTag2.setText(discountText);
                viewHolder.tvTag3.setText("折");
                viewHolder.tvTag3.setTextColor(activity.getResources().getColor(R.color.gg_d));
                viewHolder.tvTag2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                viewHolder.tvTag3.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            } else if (game.getPublish() == 2) {
                viewHolder.ivType.setVisibility(View.VISIBLE);
                viewHolder.ivType.setImageResource(R.mipmap.type_tag_1);
                viewHolder.tvTag2.setVisibility(View.VISIBLE);
                viewHolder.tvTag2.setText("充值");
                viewHolder.tvTag2.setTextColor(activity.getResources().getColor(R.color.gg_d));
                viewHolder.tvTag3.setTextColor(activity.getResources().getColor(R.color.ff_red));
                viewHolder.tvTag3.setText(game.getTags());
                viewHolder.tvTag2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                viewHolder.tvTag3.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                viewHolder.tvTag2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                viewHolder.tvTag3.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                viewHolder.tvTag2.setVisibility(View.GONE);
                viewHolder.ivType.setVisibility(View.GONE);
                viewHolder.tvTag3.setText(game.getComment());
                viewHolder.tvTag3.setTextColor(activity.getResources().getColor(R.color.gg_d));
            }

            // A non-empty play URL means an H5 game. The launch is wrapped in an Action passed to
            // loginGoOn, and the URL and appid are read from the captured game when that Action
            // runs.
            if (!TextUtils.isEmpty(game.getPlayurl()))//H5游戏
            {
                viewHolder.tvDown.setText("秒玩");
                viewHolder.tvDown.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.loginGoOn(activity, new Action() {
                            @Override
                            public void call() {
                                H5GameActivity.openH5GameActivity(activity, game.getPlayurl(), game.getAppid());
                            }
                        });

                    }
                });
            } else {
                // Downloadable games give the button the same id tag and shared listener as the
                // row, so tapping it also opens the detail screen.
                viewHolder.tvDown.setTag(Long.valueOf(game.getGameid()));
                viewHolder.tvDown.setOnClickListener(onClickListener);
                viewHolder.tvDown.setText("下载");
            }
            // The marker shows for any count string other than exactly "0", so "00" also shows it.
            // A null count throws.
            if (!game.getGift_count().equals("0")) {
                viewHolder.giftTag1.setVisibility(View.VISIBLE);
            } else {
                viewHolder.giftTag1.setVisibility(View.GONE);
            }
            viewHolder.tvTime.setText(game.getArea_time());
            viewHolder.tvSerivce.setText(game.getArea_name());
            // Only the first row shows the top line. The else branch hides it again on recycled
            // holders.
            if (position == 0) {
                viewHolder.topLine.setVisibility(View.VISIBLE);
            } else {
                viewHolder.topLine.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Stores the caller's list without copying it, so addData later appends into that same object.
     */
    public void setData(List<GamelistBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void addData(List<GamelistBean> beanList) {
        data.addAll(beanList);
        notifyDataSetChanged();
    }

    /**
     * Fields are filled by ButterKnife.bind through OpenSerivceAdapter$ViewHolder_ViewBinding.
     * Their declared types must match the views in open_list_item.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.top_line)
        View topLine;
        @BindView(R.id.iv)
        GifImgV iv;
        @BindView(R.id.gift_tag1)
        ImageView giftTag1;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_zhe)
        TextView tvZhe;
        @BindView(R.id.iv_type)
        ImageView ivType;
        @BindView(R.id.tv_tag2)
        TextView tvTag2;
        @BindView(R.id.tv_tag3)
        TextView tvTag3;
        @BindView(R.id.ll_size_type)
        LinearLayout llSizeType;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_serivce)
        TextView tvSerivce;
        @BindView(R.id.tv_down)
        TextView tvDown;
        @BindView(R.id.bottom_line)
        TextView bottomLine;
        @BindView(R.id.rl_1)
        RelativeLayout rl1;

        ViewHolder(View view) {
            super((view));
            ButterKnife.bind(this, view);
        }
    }

    /**
     * One instance is shared by every row and download button. It relies on each clicked view
     * carrying a Long game id tag set during binding.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The tag is unboxed to long, so a view without a tag makes this line throw.
            long id = (Long) view.getTag();
            NewBTDetailActivity.openActivity(activity, id);
        }
    };
}
