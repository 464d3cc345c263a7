/*
 * Shows a list of games in a RecyclerView with two row styles, chosen per entry by whether it has
 * a recommendation picture. The list passed to setData drives both getItemViewType, which picks
 * the layout in onCreateViewHolder, and onBindViewHolder, which fills the row from the same entry.
 * Picture rows also host an inline video player. Its mute state is read from and written to the
 * "voice" preference and applied through the player library's shared manager. Every row stores its
 * game id as its tag, and one shared click listener reads that tag to open the game's detail
 * screen.
 */
package com.garmeria.pianyiwan.adapter;

import android.os.Build;
import android.text.TextUtils;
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
import com.pixplicity.easyprefs.library.Prefs;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.activity.MainActivity;
import com.garmeria.pianyiwan.activity.game.NewBTDetailActivity;
import com.garmeria.pianyiwan.model.GamelistBean;
import com.garmeria.pianyiwan.tools.GlideUtils;
import com.garmeria.pianyiwan.widget.GifImgV;
import com.garmeria.pianyiwan.widget.ListVideoPlayer;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

import java.util.ArrayList;
import java.util.List;

public class GameSAdapter2 extends RecyclerView.Adapter {


    public static final String TAG = "GameSAdapter2";

    /**
     * Serves as the context for inflating rows, loading images, going fullscreen and opening the
     * detail screen.
     */
    private final MainActivity activity;
    /**
     * Starts empty, so getItemCount returns 0 until setData is called.
     */
    private List<GamelistBean> game_list = new ArrayList<>();

    private final LayoutInflater inflater;

    public GameSAdapter2(MainActivity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    /**
     * These are the two values returned by getItemViewType and matched in onCreateViewHolder; they
     * only need to differ from each other.
     */
    private int TYPE_IMG = 12;
    private int TYPE_ITEM = 13;

    @Override
    public int getItemViewType(int position) {
        // TextUtils.isEmpty treats null and "" alike, so an entry with either value goes to the
        // plain layout.
        if (!TextUtils.isEmpty(game_list.get(position).getRecommend_pic())) {
            return TYPE_IMG;
        } else return TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // game_s_21 is the picture-and-video row and game_s_22 is the plain row; each holder binds
        // its fields from its own layout.
        if (viewType == TYPE_IMG) {
            View view = inflater.inflate(R.layout.game_s_21, parent, false);
            ImgViewHolder holder = new ImgViewHolder(view);
            return holder;
        }
        if (viewType == TYPE_ITEM) {
            View view = inflater.inflate(R.layout.game_s_22, parent, false);
            ItmeViewHolder holder = new ItmeViewHolder(view);
            return holder;
        }
        return null;
    }


    /**
     * Fills a new or recycled row from game_list at position. Every visibility and margin is set
     * in both branches, because a holder reused from another position still carries that
     * position's state; dropping an else would leak that state into the new row.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        GamelistBean bean = game_list.get(position);
        if (holder instanceof ImgViewHolder) {
            final ImgViewHolder viewHolder = (ImgViewHolder) holder;
            GlideUtils.loadImageView8888(activity, bean.getRecommend_pic(), R.drawable.h_no_img, viewHolder.ivBg);
            // Stored boxed as a Long because onClickListener unboxes the tag with a (long) cast.
            viewHolder.item.setTag(Long.valueOf(bean.getGameid()));
            viewHolder.item.setOnClickListener(onClickListener);
            if (bean.getPublish() == 3) {
                // discountratio must parse as a number whenever publish is 3, or parseDouble throws.
                // Example: "85" becomes 8.5 and shows as "8.5折".
                String zhe = (Double.parseDouble(bean.getDiscountratio()) / 10.0) + "折";
                viewHolder.tvZhe.setText(zhe);
                viewHolder.tvZhe.setVisibility(View.VISIBLE);
            } else viewHolder.tvZhe.setVisibility(View.GONE);
            GlideUtils.loadImageView(activity, bean.getPic(), viewHolder.iv1);
            viewHolder.tvName1.setText(bean.getName());
            viewHolder.tvType.setText(bean.getCategory());
            viewHolder.tvIntr.setText(bean.getComment());
            viewHolder.tvPalyCount.setText("有" + bean.getDownload_count() + "人在玩");
            viewHolder.tvTime.setText(bean.getOpentime());

            // Only the last row hides its divider and gets 20 dp of bottom space. Other rows reset
            // the margin to 0, because the layout params object travels with a recycled view.
            if (position == game_list.size() - 1) {
                viewHolder.line.setVisibility(View.GONE);
                ((RecyclerView.LayoutParams) viewHolder.itemView.getLayoutParams()).setMargins(0,
                        0,
                        0,
                        SizeUtils.dp2px(20));
            } else {
                ((RecyclerView.LayoutParams) viewHolder.itemView.getLayoutParams()).setMargins(0,
                        0,
                        0,
                        0);
                viewHolder.line.setVisibility(View.VISIBLE);
            }
            // A size of "0" is treated like a missing size, hiding both the size text and its
            // separator; otherwise "120" is displayed as "120M".
            if (TextUtils.isEmpty(bean.getSize()) || bean.getSize().equals("0")) {
                viewHolder.tvSize.setVisibility(View.GONE);
                viewHolder.zs_line_1.setVisibility(View.GONE);
            } else {
                viewHolder.tvSize.setVisibility(View.VISIBLE);
                viewHolder.zs_line_1.setVisibility(View.VISIBLE);
                viewHolder.tvSize.setText(bean.getSize() + "M");
            }


            // setUpLazy only receives the URL here, and nothing in this method starts playback.
            // With no URL the player is made INVISIBLE, so it still keeps its space in the layout.
            if (!TextUtils.isEmpty(bean.getVideourl())) {
                viewHolder.detail_player.setUpLazy(bean.getVideourl(), true, null, null, "");
                viewHolder.detail_player.getTitleTextView().setVisibility(View.GONE);
                viewHolder.detail_player.getBackButton().setVisibility(View.GONE);
//设置全屏按键功能
                viewHolder.detail_player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewHolder.detail_player.startWindowFullscreen(activity, false, true);
                    }
                });
                // The tag and position mark which list row this player belongs to.
                viewHolder.detail_player.setPlayTag(TAG);
                viewHolder.detail_player.setPlayPosition(position);
                viewHolder.detail_player.setAutoFullWithSize(true);
                viewHolder.detail_player.setReleaseWhenLossAudio(false);
                viewHolder.detail_player.setShowFullAnimation(true);
                viewHolder.detail_player.setIsTouchWiget(false);
                // A stored nowifi of 1 turns off the player's Wi-Fi prompt; any other value leaves
                // that setting as it was.
                if (Prefs.getInt("nowifi", 0) == 1) {
                    viewHolder.detail_player.setNeedShowWifiTip(false);
                }
                viewHolder.detail_player.setVisibility(View.VISIBLE);

                viewHolder.detail_player.iv_vioce.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // voice defaults to false, meaning muted. Each tap flips the stored flag,
                        // the icon and the mute state of the shared manager, so the change applies
                        // to whichever video is playing, not only this row.
                        if (!Prefs.getBoolean("voice", false)) {
                            Prefs.putBoolean("voice", true);
                            viewHolder.detail_player.iv_vioce.setImageResource(R.mipmap.voice_v);
                            GSYVideoManager.instance().setNeedMute(false);
                        } else {
                            Prefs.putBoolean("voice", false);
                            GSYVideoManager.instance().setNeedMute(true);
                            viewHolder.detail_player.iv_vioce.setImageResource(R.mipmap.voice_x);
                        }
                    }
                });

                viewHolder.detail_player.setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onClickStartIcon(String url, Object... objects) {
                        super.onClickStartIcon(url, objects);
                    }

                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);

                        // Reapplies the saved voice flag each time a video is prepared, so a new
                        // video starts with the last chosen mute state. Example: after a tap sets
                        // voice to true, the next prepared video is unmuted and shows voice_v.
                        if (!Prefs.getBoolean("voice", false)) {
                            GSYVideoManager.instance().setNeedMute(true);
                            viewHolder.detail_player.iv_vioce.setImageResource(R.mipmap.voice_x);
                        } else {
                            GSYVideoManager.instance().setNeedMute(false);
                            viewHolder.detail_player.iv_vioce.setImageResource(R.mipmap.voice_v);
                        }

                    }

                });
            } else {
                viewHolder.detail_player.setVisibility(View.INVISIBLE);
            }
        } else {
            /**
             * 普通cell 没有图片
             */
            final ItmeViewHolder itemHolder = (ItmeViewHolder) holder;
            // Same discount rule as the picture row: publish 3 shows discountratio divided by 10,
            // so "70" is displayed as "7.0折".
            if (bean.getPublish() == 3) {
                String zhe = (Double.parseDouble(bean.getDiscountratio()) / 10.0) + "折";
                itemHolder.tvZhe.setText(zhe);
                itemHolder.tvZhe.setVisibility(View.VISIBLE);
            } else itemHolder.tvZhe.setVisibility(View.GONE);
            // publish 2 shows the tvBt label. Because publish has a single value, an entry never
            // shows both tvZhe and tvBt.
            if (bean.getPublish() == 2) {
                itemHolder.tvBt.setVisibility(View.VISIBLE);
            } else itemHolder.tvBt.setVisibility(View.GONE);
            // gift_count must parse as an int or binding throws; any count above 0, such as "1",
            // shows tvQuan.
            if (Integer.parseInt(bean.getGift_count()) > 0)
                itemHolder.tvQuan.setVisibility(View.VISIBLE);
            else {
                itemHolder.tvQuan.setVisibility(View.GONE);
            }
            // Here the whole row is clickable, while the picture row attaches the listener only to
            // its item layout.
            itemHolder.itemView.setTag(Long.valueOf(bean.getGameid()));
            itemHolder.itemView.setOnClickListener(onClickListener);
            GlideUtils.loadImageView(activity, bean.getPic(), itemHolder.iv);
            itemHolder.tvName.setText(bean.getName());

            if (TextUtils.isEmpty(bean.getSize()) || bean.getSize().equals("0")) {
                itemHolder.tvSize.setVisibility(View.GONE);
                itemHolder.zs_line_1.setVisibility(View.GONE);
            } else {
                itemHolder.tvSize.setVisibility(View.VISIBLE);
                itemHolder.zs_line_1.setVisibility(View.VISIBLE);
                itemHolder.tvSize.setText(bean.getSize() + "M");
            }

            itemHolder.ivType.setText(bean.getCategory());
            itemHolder.tvPalyCount.setText("有" + bean.getDownload_count() + "人在玩");
            itemHolder.tvTime.setText(bean.getOpentime());

            // Mirrors the last-row handling of the picture row, using bottomLine as the divider.
            if (position == game_list.size() - 1) {
                itemHolder.bottomLine.setVisibility(View.GONE);
                ((RecyclerView.LayoutParams) itemHolder.itemView.getLayoutParams()).setMargins(0,
                        0,
                        0,
                        SizeUtils.dp2px(20));
            } else {
                ((RecyclerView.LayoutParams) itemHolder.itemView.getLayoutParams()).setMargins(0,
                        0,
                        0,
                        0);
                itemHolder.bottomLine.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * A single listener is shared by all rows. It reads the game id that each row stored as its
     * tag, so rows need no listener of their own.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The cast expects a Long tag, which both bind branches set.
            long tag = (long) view.getTag();
            NewBTDetailActivity.openActivity(activity, tag);
        }
    };


    @Override
    public int getItemCount() {
        return game_list.size();
    }

    /**
     * Keeps the caller's list object itself rather than a copy; notifyDataSetChanged then rebinds
     * every visible row from it.
     */
    public void setData(List<GamelistBean> game_list) {
        this.game_list = game_list;
        notifyDataSetChanged();
    }

    class ImgViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv1)
        GifImgV iv1;

        @BindView(R.id.detail_player)
        ListVideoPlayer detail_player;
        @BindView(R.id.tv_name1)
        TextView tvName1;
        @BindView(R.id.tv_size)
        TextView tvSize;
        @BindView(R.id.zs_line_1)
        TextView zs_line_1;
        @BindView(R.id.tv_paly_count)
        TextView tvPalyCount;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.ll_size_type)
        LinearLayout llSizeType;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.rl_1)
        RelativeLayout rl1;
        @BindView(R.id.iv_bg)
        GifImgV ivBg;
        @BindView(R.id.tv_zhe)
        TextView tvZhe;
        @BindView(R.id.tv_intr)
        TextView tvIntr;
        @BindView(R.id.item)
        LinearLayout item;
        @BindView(R.id.line)
        View line;

        ImgViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the plain row, bound the same way through
     * GameSAdapter2$ItmeViewHolder_ViewBinding from game_s_22.
     */
    class ItmeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv)
        GifImgV iv;
        @BindView(R.id.gift_tag)
        ImageView giftTag;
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
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.bottom_line1)
        TextView bottomLine;
        @BindView(R.id.rl_itme)
        RelativeLayout rlItme;

        ItmeViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
