/*
 * Builds the home feed as a RecyclerView of cards, where each HomeCardData picks one of three row
 * kinds from its to field: a featured game with an image, details and an optional inline video, a
 * nested list of games, or a tappable image. onBindViewHolder fills each kind from the card's data
 * and attaches one of two shared click listeners, which read back what was stored in the view's
 * tag to decide which screen to open. Screens are opened through the MainActivity passed in, which
 * also runs H5 game launches through loginGoOn. Video sound is shared state, kept in the voice
 * preference and applied to the global video manager.
 */
package com.garmeria.pianyiwan.adapter;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pixplicity.easyprefs.library.Prefs;
import com.garmeria.pianyiwan.Config;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.activity.HtmlTokenActivity;
import com.garmeria.pianyiwan.activity.MainActivity;
import com.garmeria.pianyiwan.activity.game.H5GameActivity;
import com.garmeria.pianyiwan.activity.game.NewBTDetailActivity;
import com.garmeria.pianyiwan.activity.jifenmall.GoodsColumnActivity;
import com.garmeria.pianyiwan.activity.jifenmall.GoodsDetailActivity;
import com.garmeria.pianyiwan.activity.notice.CommentActivityActivity;
import com.garmeria.pianyiwan.activity.task.TaskActivity;
import com.garmeria.pianyiwan.activity.vip.VipIntrActivity;
import com.garmeria.pianyiwan.libaction.action.Action;
import com.garmeria.pianyiwan.model.HomeCardData;
import com.garmeria.pianyiwan.model.HomeCardGameData;
import com.garmeria.pianyiwan.tools.GlideUtils;
import com.garmeria.pianyiwan.widget.GifImgV;
import com.garmeria.pianyiwan.widget.ListVideoPlayer;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.elsania.dialogui.DialogUIUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeTypeAdapter extends RecyclerView.Adapter {

    public final static String TAG = "HomeTypeAdapter";
    private MainActivity context;
    private LayoutInflater inflater;
    /**
     * Starts empty so getItemCount returns 0 before setData; setData replaces this reference, and
     * addData appends to whichever list it currently holds.
     */
    private List<HomeCardData> data = new ArrayList<>();

    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder; only their
     * being distinct matters.
     */
    private int TYPE_IMG = 10112;
    private int TYPE_ITEM = 10113;
    private int TYPE_AD = 10114;

    public HomeTypeAdapter(MainActivity context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == TYPE_IMG) {
            View inflate = inflater.inflate(R.layout.home1_game_img_item, parent, false);
            return new GameImgViewHolder(inflate);
        } else if (viewType == TYPE_ITEM) {
            View inflate = inflater.inflate(R.layout.home1_game_item, parent, false);
            return new GameItmeViewHolder(inflate);
        } else if (viewType == TYPE_AD) {
            View inflate = inflater.inflate(R.layout.home1_ad_item, parent, false);
            return new AdViewHolder(inflate);
        }
        // Only reached for a type other than the three above, which getItemViewType never
        // produces.
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // Mapping from the card's to value: "game" gives the featured card, "game_list" gives the
        // nested list, and any other value, e.g. "href" or "notice", gives an image row whose tap
        // is routed by AdOnClickListener.
        if (data.get(position).getTo().equals("game")) { //图文游戏
            return TYPE_IMG;
        } else if (data.get(position).getTo().equals("game_list")) {
            return TYPE_ITEM;
        }
        return TYPE_AD;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder's class picks the branch, not another look at to; the two agree because
        // onCreateViewHolder built the holder from getItemViewType for this position.
        HomeCardData homeData = data.get(position);
        HomeCardData.DataBean dataBean = homeData.getData();
        if (holder instanceof GameItmeViewHolder) {
            List<HomeCardGameData> d = dataBean.getGame_list();
            GameItmeViewHolder gameHolder = (GameItmeViewHolder) holder;
            // A fresh layout manager and HomeItemAdapter are made on every bind, so a recycled row
            // never shows the previous card's games; the nested adapter gets the same listener as
            // the featured card.
            gameHolder.game_recycler.setLayoutManager(new LinearLayoutManager(context));
            gameHolder.game_recycler.setAdapter(new HomeItemAdapter(context, d, onClickListener));
        } else if (holder instanceof GameImgViewHolder) {
            HomeCardGameData game = homeData.getData().getGame();
            if (game != null) {
                GameImgViewHolder imgViewHolder = (GameImgViewHolder) holder;
                // The game id is stored as the tag; onClickListener casts it back to String and
                // parses it as a long, so it must be a numeric string.
                imgViewHolder.topadCardview.setTag(game.getId());
                imgViewHolder.topadCardview.setOnClickListener(onClickListener);
                GlideUtils.loadImageView8888(context, homeData.getPicurl(), R.drawable.h_no_img, imgViewHolder.iv_bg);
                imgViewHolder.tv_title.setText(homeData.getTitle());
                imgViewHolder.topadName.setText(homeData.getStitle());
                GlideUtils.loadBigImageView(context, game.getPic(), imgViewHolder.topadIv);
                imgViewHolder.topadTvName.setText(game.getName());
                // The discount label appears only for publish "3"; any other value hides it, which
                // also clears a label left over from a recycled row.
                if (game.getPublish().equals("3")) {
                    imgViewHolder.tv_zhe.setVisibility(View.VISIBLE);
                    double parseFloat = Double.parseDouble(game.getDiscountratio());
                    // The ratio is divided by ten for display: a discountratio of "85" becomes 8.5
                    // and shows as "8.5折", while "100" shows as "10.0折" because a double is
                    // concatenated.
                    double v = parseFloat / 10;
                    String b = v + "折";
                    imgViewHolder.tv_zhe.setText(b);
                } else {
                    imgViewHolder.tv_zhe.setVisibility(View.GONE);
                }

                // A size of 0 hides both the size text and its separator; otherwise, e.g., 120 is
                // shown as "120M".
                if (game.getSize() == 0) {
                    imgViewHolder.tv_size.setVisibility(View.GONE);
                    imgViewHolder.zs_line_1.setVisibility(View.GONE);
                } else {
                    imgViewHolder.tv_size.setVisibility(View.VISIBLE);
                    imgViewHolder.zs_line_1.setVisibility(View.VISIBLE);
                    imgViewHolder.tv_size.setText(game.getSize() + "M");
                }
                imgViewHolder.tv_type.setText(game.getCategory());
                // A download count of 300 reads "有300人在玩".
                imgViewHolder.tv_paly_count.setText("有" + game.getDownload_count() + "人在玩");
                String videourl = game.getVideourl();
                // An empty or null video url leaves the player unconfigured and hides it with
                // INVISIBLE, which keeps its space in the layout.
                if (!TextUtils.isEmpty(videourl)) {
                    imgViewHolder.detail_player.setUpLazy(videourl, true, null, null, "");
                    imgViewHolder.detail_player.getTitleTextView().setVisibility(View.GONE);
                    imgViewHolder.detail_player.getBackButton().setVisibility(View.GONE);
                    imgViewHolder.detail_player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            imgViewHolder.detail_player.startWindowFullscreen(context, false, true);
                        }
                    });
                    // The tag and position label this player, so code that checks the globally
                    // playing video can tell whether it belongs to this row.
                    imgViewHolder.detail_player.setPlayTag(TAG);
                    imgViewHolder.detail_player.setPlayPosition(position);
                    //按视频尺寸自动全屏
                    imgViewHolder.detail_player.setAutoFullWithSize(true);

                    //音频焦点冲突时是否释放
                    imgViewHolder.detail_player.setReleaseWhenLossAudio(false);

                    //全屏动画
                    imgViewHolder.detail_player.setShowFullAnimation(true);

                    //小屏时不触摸滑动
                    imgViewHolder.detail_player.setIsTouchWiget(false);

                    // A stored nowifi of 1 turns off the player's warning about playing without
                    // Wi-Fi.
                    if (Prefs.getInt("nowifi", 0) == 1) {
                        imgViewHolder.detail_player.setNeedShowWifiTip(false);
                    }
                    imgViewHolder.detail_player.setVisibility(View.VISIBLE);
                    // The speaker button flips the shared voice preference (default false, meaning
                    // muted), the global mute flag and the icon together, so the choice carries
                    // over to every other video.
                    imgViewHolder.detail_player.iv_vioce.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!Prefs.getBoolean("voice", false)) {
                                Prefs.putBoolean("voice", true);
                                imgViewHolder.detail_player.iv_vioce.setImageResource(R.mipmap.voice_v);
                                GSYVideoManager.instance().setNeedMute(false);
                            } else {
                                Prefs.putBoolean("voice", false);
                                GSYVideoManager.instance().setNeedMute(true);
                                imgViewHolder.detail_player.iv_vioce.setImageResource(R.mipmap.voice_x);
                            }
                        }
                    });
                    // Only onPrepared adds behaviour; the other two overrides just call the base
                    // class.
                    imgViewHolder.detail_player.setVideoAllCallBack(new GSYSampleCallBack() {
                        @Override
                        public void onClickStartIcon(String url, Object... objects) {
                            super.onClickStartIcon(url, objects);
                        }

                        @Override
                        public void onStartPrepared(String url, Object... objects) {
                            super.onStartPrepared(url, objects);
                        }

                        @Override
                        public void onPrepared(String url, Object... objects) {
                            super.onPrepared(url, objects);
                            // Reapplies the stored voice choice each time a video is prepared,
                            // because the mute flag lives on the global manager and another row
                            // may have changed it; with no stored choice the video starts muted.
                            if (!Prefs.getBoolean("voice", false)) {
                                GSYVideoManager.instance().setNeedMute(true);
                                imgViewHolder.detail_player.iv_vioce.setImageResource(R.mipmap.voice_x);
                            } else {
                                GSYVideoManager.instance().setNeedMute(false);
                                imgViewHolder.detail_player.iv_vioce.setImageResource(R.mipmap.voice_v);
                            }
                        }
                    });
                } else {
                    imgViewHolder.detail_player.setVisibility(View.INVISIBLE);
                }
            }

        } else if (holder instanceof AdViewHolder) {
            AdViewHolder adHolder = (AdViewHolder) holder;
            GlideUtils.loadBigImageView(context, homeData.getPicurl(), adHolder.iv);
            // The whole card is stored as the tag, so AdOnClickListener can route by its to, href
            // and data.
            adHolder.itemView.setTag(homeData);
            adHolder.itemView.setOnClickListener(AdOnClickListener);
        }
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Any view using this listener must carry a numeric String tag, as the featured card
            // does, or the cast or parse throws.
            String id = (String) v.getTag();
            NewBTDetailActivity.openActivity(context, Long.parseLong(id));
        }
    };

    //广告图片的跳转
    private View.OnClickListener AdOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Branches on to in order; the "rank" case does nothing, and an unmatched value falls
            // through to opening href as a web page, the same as "href".
            HomeCardData cardData = (HomeCardData) v.getTag();
            if (cardData.getTo().equals("href")) //加载网页
            {
                HtmlTokenActivity.openHtmlActivity(context, cardData.getHref(), cardData.getTitle());
            } else if (cardData.getTo().equals("notice")) //公告详情页
            {
                CommentActivityActivity.oponActivity(context, cardData.getData().getNotice().getId());
            } else if (cardData.getTo().equals("game")) //游戏详情
            {
                // Here href carries the game id and is parsed as an int, so a non-numeric href
                // throws.
                NewBTDetailActivity.openActivity(context, Integer.parseInt(cardData.getHref()));
            } else if (cardData.getTo().equals("goods")) //商品详情
            {
                GoodsDetailActivity.openActivity(context, cardData.getHref());
            } else if (cardData.getTo().equals("jobs")) //打开任务页
            {
                TaskActivity.openActivity(context);
            } else if (cardData.getTo().equals("goods_type")) //商品分类页
            {
                GoodsColumnActivity.openActivity(context, cardData.getHref());
            } else if (cardData.getTo().equals("subscribe")) {
                VipIntrActivity.openActivity(context);
            } else if (cardData.getTo().equals("rank")) { //总排行

            } else if (cardData.getTo().equals("game_h5")) //h5游戏
            {
                // The H5 game is launched from an Action handed to loginGoOn on the MainActivity,
                // not directly; its play url and app id come from the card's game_h5 data.
                context.loginGoOn(context, new Action() {
                    @Override
                    public void call() {
                        H5GameActivity.openH5GameActivity(context, cardData.getData().getGame_h5().getPlayurl(), cardData.getData().getGame_h5().getAppid());
                    }
                });

            } else if (cardData.getTo().equals("service")) { //打开客服页
                MainActivity.openActivity(context, 4);
            } else if (cardData.getTo().equals("toqq")) //打开qq
            {
                try {
                    // The href is appended to Config.TOQQURL to form the URI; if no installed app
                    // handles the VIEW intent, startActivity throws and the catch shows the
                    // install-check toast.
                    String url = Config.TOQQURL + cardData.getHref();
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    DialogUIUtils.showToast("请检查是否安装QQ");
                }
            } else { //都不是
                HtmlTokenActivity.openHtmlActivity(context, cardData.getHref(), cardData.getTitle());
            }
        }
    };

    @Override
    public int getItemCount() {
        return data.size();
    }

    class GameItmeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.game_recycler)
        RecyclerView game_recycler;

        GameItmeViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class GameImgViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.topad_name)
        TextView topadName;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.iv_bg)
        GifImgV iv_bg;
        @BindView(R.id.topad_iv)
        GifImgV topadIv;
        @BindView(R.id.topad_tv_name)
        TextView topadTvName;
        @BindView(R.id.tv_zhe)
        TextView tv_zhe;
        @BindView(R.id.topad_cardview)
        LinearLayout topadCardview;
        @BindView(R.id.ll_size_type)
        LinearLayout ll_size_type;
        @BindView(R.id.tv_type)
        TextView tv_type;
        @BindView(R.id.zs_line_1)
        TextView zs_line_1;
        @BindView(R.id.tv_size)
        TextView tv_size;
        @BindView(R.id.tv_paly_count)
        TextView tv_paly_count;
        @BindView(R.id.detail_player)
        ListVideoPlayer detail_player;

        GameImgViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class AdViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv)
        GifImgV iv;

        AdViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Keeps the caller's list itself, not a copy; addData later appends into that same object, and
     * notifyDataSetChanged rebinds every row.
     */
    public void setData(List<HomeCardData> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Appends after the existing cards but rebinds the whole list, not just the new range.
     */
    public void addData(List<HomeCardData> data) {
        this.data.addAll(data);
        notifyDataSetChanged();
    }

}
