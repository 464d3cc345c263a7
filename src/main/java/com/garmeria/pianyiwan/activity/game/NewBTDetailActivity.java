/*
 * Shows the detail page for one game, chosen by the "gameId" extra: header, optional trailer
 * video, tags, three tabbed fragments, coupon, gift and server info, and a download button that
 * changes with the game's state. onCreate moves saved download records whose package is now
 * installed into the InstallPackageName table, runs initView, then starts the detail and
 * share-content requests; the detail response drives initData, which builds the tabs and fills
 * every view. The download button is run by its label text together with the isDown flag: taps
 * start, pause, install or launch through the bound DownloadService binder, and DownProgress
 * events arriving on the main thread update the label and save progress to the matching
 * GamelistBean row. initView must run before any response arrives, because initData uses
 * horAdapter, which initView creates.
 */
package com.garmeria.pianyiwan.activity.game;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.pixplicity.easyprefs.library.Prefs;
import com.garmeria.pianyiwan.Config;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.activity.remark.IssueRemarkActivity;
import com.garmeria.pianyiwan.activity.remark.RemarkFragment;
import com.garmeria.pianyiwan.adapter.ImgHorAdapter;
import com.garmeria.pianyiwan.base.BaseActivity;
import com.garmeria.pianyiwan.downfile.DownloadService;
import com.garmeria.pianyiwan.event.DownProgress;
import com.garmeria.pianyiwan.event.SharedSucceeEvent;
import com.garmeria.pianyiwan.fragment.game.AtcFragment;
import com.garmeria.pianyiwan.fragment.game.BenefitFragment;
import com.garmeria.pianyiwan.libaction.action.Action;
import com.garmeria.pianyiwan.model.Comment;
import com.garmeria.pianyiwan.model.FavoriteData;
import com.garmeria.pianyiwan.model.GameDetailBean;
import com.garmeria.pianyiwan.model.GamelistBean;
import com.garmeria.pianyiwan.model.InstallPackageName;
import com.garmeria.pianyiwan.model.Result;
import com.garmeria.pianyiwan.model.ShareBean;
import com.garmeria.pianyiwan.okhttp.HttpUtils;
import com.garmeria.pianyiwan.tools.AppBarStateChangeListener;
import com.garmeria.pianyiwan.tools.FileUtil;
import com.garmeria.pianyiwan.tools.GlideUtils;
import com.garmeria.pianyiwan.tools.JsonUtil;
import com.garmeria.pianyiwan.tools.NetworkUtil;
import com.garmeria.pianyiwan.tools.ShareDialog;
import com.garmeria.pianyiwan.tools.TimeUtils;
import com.garmeria.pianyiwan.tools.Utils;
import com.garmeria.pianyiwan.widget.DetailVideoPlayer;
import com.garmeria.pianyiwan.widget.GifImgV;
import com.garmeria.pianyiwan.widget.SlidingTabLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.elsania.dialogui.DialogUIUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements WbShareCallback so that Weibo share results, passed in through
 * shareHandler.doResultIntent in onNewIntent, reach the three onWbShare methods below.
 */
public class NewBTDetailActivity extends BaseActivity implements WbShareCallback {
    @BindView(R.id.bar_rl)
    LinearLayout barRl;
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.btn_share)
    ImageView btnShare;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_enshrine)
    ImageView ivEnshrine;
    @BindView(R.id.detail_player)
    DetailVideoPlayer detail_player;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.stick)
    SlidingTabLayout stick;
    @BindView(R.id.btn_paly)
    TextView btnPaly;
    /**
     * Created and registered in onCreate, then handed to ShareDialog and used in onNewIntent to
     * read the Weibo result intent.
     */
    WbShareHandler shareHandler;
    @BindView(R.id.bar_title)
    TextView barTitle;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    /**
     * Nothing in this class changes it, so getCommentListData takes its page-1 branch and replaces
     * the remark list rather than appending to it.
     */
    int page = 1;
    @BindView(R.id.iv)
    GifImgV iv;
    @BindView(R.id.kaifu_date)
    TextView kaifuDate;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_size)
    TextView tvSize;
    @BindView(R.id.tv_c)
    TextView tv_c;
    @BindView(R.id.tv_fuli_context)
    TextView tvFuliContext;
    @BindView(R.id.btn_down)
    TextView btnDown;
    @BindView(R.id.btn_down_m)
    ImageView btnDownM;
    @BindView(R.id.tag_layout1)
    TagFlowLayout tagLayout1;
    @BindView(R.id.iv_open_go)
    ImageView iv_open_go;
    @BindView(R.id.ll_remark_hint)
    LinearLayout ll_remark_hint;
    @BindView(R.id.tv_paly_count)
    TextView tvPalyCount;
    @BindView(R.id.tv_gift_count)
    TextView tvGiftCount;
    @BindView(R.id.coupon_amount)
    TextView couponAmount;
    @BindView(R.id.coupon_price)
    TextView coupon_price;
    @BindView(R.id.rl_botton)
    LinearLayout rlBotton;
    /**
     * Created disabled in onCreate. It is enabled once the video is prepared and toggled by the
     * player's lock button, so the screen only follows rotation while a prepared, unlocked video
     * exists.
     */
    private OrientationUtils orientationUtils;
    /**
     * Stays null until a detail response with data has been handled, so several click cases and
     * onMessageEvent check it before use.
     */
    private GamelistBean gameinfo;
    private Result<GameDetailBean> gameDetail;
    private BenefitFragment benefitFragment;
    private AtcFragment atcFragment;
    private RemarkFragment remarkFragment;
    /**
     * isPause follows onResume/onPause; isPlay turns true on the first onPrepared. Together they
     * gate onConfigurationChanged, and isPlay alone decides whether onDestroy releases the player.
     */
    boolean isPause, isPlay;
    /**
     * Rows of packages already found installed, read in onCreate; initData checks the game's
     * package name against it to show "去玩".
     */
    private List<InstallPackageName> installPackageNames;
    /**
     * Set when initData finds a stored download row with this game's URL. While false, starting a
     * download also saves gameinfo so that a row exists.
     */
    private boolean isSave;
    /**
     * The stored row whose download URL matches this game. Progress and state changes go to it in
     * preference to gameinfo, so the existing row is updated.
     */
    private GamelistBean detailBean;
    /**
     * Keeps the binder when the service connects. Until then downloadBinder is null and the
     * btn_down case ignores taps. A disconnect leaves the old binder in place.
     */
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            downloadBinder = (DownloadService.DownloadBinder) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    public DownloadService.DownloadBinder downloadBinder;
    /**
     * -1 when the launching intent carried no "gameId" extra; it is sent as is to every request.
     */
    private long gameId;
    private ArrayList<Fragment> fragments;
    private ImgHorAdapter horAdapter;
    private ShareBean shareBean;

    /**
     * Entry point for other screens: passes the id as the long "gameId" extra that onCreate reads
     * back.
     */
    public static void openActivity(Context context, long gameId) {
        Intent intent = new Intent(context, NewBTDetailActivity.class);
        intent.putExtra("gameId", gameId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_bt_detail);

        ButterKnife.bind(this);
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        // Collapsed height is a 48dp bar plus the status bar, so the bar stays below the status
        // bar when collapsed. For example, at density 3 with a 72px status bar: 144 + 72 = 216px.
        collapsingToolbar.setMinimumHeight(TimeUtils.dip2px(this, 48) + ImmersionBar.getStatusBarHeight(this));
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Registered before any download can start, so DownProgress events reach onMessageEvent.
        // It is undone first thing in onDestroy.
        EventBus.getDefault().register(this);
        gameId = getIntent().getLongExtra("gameId", -1);
        shareHandler = new WbShareHandler(this);
        shareHandler.registerApp();
        // Each saved download record whose package is now installed is copied into
        // InstallPackageName and deleted from GamelistBean. Any exception ends the loop silently,
        // and rows already moved stay moved.
        try {
            List<GamelistBean> all = GamelistBean.findAll(GamelistBean.class);
            for (int i = 0; i < all.size(); i++) {
                if (Utils.isInstall(this, all.get(i).getAndroid_package_name())) {
                    InstallPackageName packageName = new InstallPackageName(all.get(i));
                    packageName.saveThrows();
                    all.get(i).delete();
                }
            }
        } catch (Exception e) {
        }
        // Read once here, after the loop above, so rows moved into this table during this same
        // pass are in this list. initData checks this list to decide whether to show "去玩".
        installPackageNames = InstallPackageName.findAll(InstallPackageName.class);
        // Runs before the requests, so the service binding, player size and horAdapter exist when
        // initData runs from a response.
        initView();
        getData();
        getSharedContent();
        // Loading dialog. It is dismissed in getData's onResponse and onError.
        DialogUIUtils.showTie(this);
        // Kept disabled until onPrepared, so the activity doesn't follow device rotation before
        // there is a video playing.
        orientationUtils = new OrientationUtils(this, detail_player);
        orientationUtils.setEnable(false);
    }

    /**
     * The server toggles the favorite state. Errcode 0 without is_favorite 1 shows the "取消收藏"
     * toast and the empty icon; any other errcode shows the server message.
     */
    private void favorite() {
        // Request errors are ignored, so after a failure the icon keeps its last state.
        HttpUtils.setFavorite(getToken(), gameId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                Result<FavoriteData> favoriteResult = JsonUtil.fromJsonObject(response, FavoriteData.class);
                if (favoriteResult.getErrcode() == 0 && favoriteResult.getData().getIs_favorite() == 1) {
                    ivEnshrine.setImageResource(R.drawable.enshrine_on);
                    DialogUIUtils.showToast("收藏成功");
                } else if (favoriteResult.getErrcode() == 0) {
                    DialogUIUtils.showToast("取消收藏");
                    ivEnshrine.setImageResource(R.drawable.enshrine);
                } else {
                    DialogUIUtils.showToast(favoriteResult.getErrmsg());
                }
            }
        });
    }

    /**
     * Loads comments for the current page into remarkFragment, which initViewPage must already
     * have created. Page 1 replaces the list and later pages append. Any exception from the
     * fragment calls is swallowed, and a non-zero errcode only shows the server message.
     */
    private void getCommentListData() {
        HttpUtils.getCommentList(getToken(), page, gameId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                Result<List<Comment>> commentResult = JsonUtil.fromJsonArray(response, Comment.class);
                if (commentResult.getErrcode() == 0) {
                    int size = commentResult.getData().size();
                    try {
                        if (page == 1) {
                            remarkFragment.setData(commentResult.getData());
                        } else {
                            remarkFragment.addData(commentResult.getData());
                        }
                    } catch (Exception e) {
                    }
                } else {
                    DialogUIUtils.showToast(commentResult.getErrmsg());
                }
            }
        });
    }

    @Override
    protected void onResume() {
        // Re-checked on every resume so the download-manager icon reflects rows added or removed
        // elsewhere: any remaining GamelistBean row shows the "yes" variant.
        if (GamelistBean.findAll(GamelistBean.class).size() > 0) {
            btnDownM.setImageResource(R.mipmap.down_top_yes);
        } else {
            btnDownM.setImageResource(R.mipmap.down_top);
        }
        MobclickAgent.onResume(this);
        // Resumes the player that onPause paused; this runs even when no video URL was set up.
        detail_player.getCurrentPlayer().onVideoResume(false);
        super.onResume();
        isPause = false;
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPause(this);
        detail_player.getCurrentPlayer().onVideoPause();
        super.onPause();
        isPause = true;
    }

    @Override
    protected void onDestroy() {
        // Unregisters first so that no DownProgress event touches views during teardown. The
        // cancelTag calls stop the requests tagged with this activity (detail and share content)
        // and those tagged with the favorite and comment keys.
        EventBus.getDefault().unregister(this);
        OkHttpUtils.getInstance().cancelTag(this);
        OkHttpUtils.getInstance().cancelTag(Config.GAMEDETAIL_FAVORITE);
        OkHttpUtils.getInstance().cancelTag(Config.COMMENT_INDEX);
        // Only unbinds; the service was also started with startService in initView, so by
        // Android's rules it keeps running and ongoing downloads are not stopped by leaving this
        // screen.
        unbindService(connection);
        super.onDestroy();
        // Only a player that reached onPrepared is released.
        if (isPlay) {
            detail_player.getCurrentPlayer().release();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }

    /**
     * Handles events only for this game's download URL and only after the detail has loaded. A
     * pause marks the row not downloading and saves progress without changing the label. Progress
     * 100 shows "安装" and sets isDown so the next tap installs. Any other value, for example 42,
     * shows "42%" and clears isDown so the next tap pauses.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DownProgress event) {
        if (gameinfo != null) {
            if (event.getUrl().equals(gameinfo.getDownloadurl())) {
                // Picks the stored row found in initData if there is one, so the save updates that
                // row and does not create a second record for the same URL.
                GamelistBean record = detailBean != null ? detailBean : gameinfo;
                if (event.isPaused()) {//下载暂停
                    record.setIsdowning(false);
                    record.setProgress(event.getProgress() + "");
                    record.save();
                } else {
                    if (event.getProgress() == 100) {
                        btnDown.setText("安装");
                        record.setProgress(event.getProgress() + "");
                        record.save();
                        isDown = true;
                    } else {
                        btnDown.setText(event.getProgress() + "%");
                        record.setIsdowning(true);
                        record.setProgress(event.getProgress() + "");
                        record.save();
                        isDown = false;
                    }
                }
            }
        }
    }

    /**
     * Caches the share payload for the share dialog. On error, or before the response arrives,
     * shareBean stays null and the dialog receives null.
     */
    private void getSharedContent() {
        HttpUtils.getSharedContent(getToken(), this, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                shareBean = JsonUtil.getSharedContent(response);
            }
        });
    }

    /**
     * The loading dialog shown in onCreate is dismissed on both outcomes. Errcode 0 with null data
     * only relabels the button "游戏已下架", leaving the other views at their layout defaults and
     * gameinfo null.
     */
    private void getData() {
        HttpUtils.getGameDetail(getToken(), this, 8, gameId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                DialogUIUtils.dismssTie();
                DialogUIUtils.showToast("网络连接失败");
            }

            @Override
            public void onResponse(String response, int id) {
                DialogUIUtils.dismssTie();
                gameDetail = JsonUtil.fromJsonObject(response, GameDetailBean.class);
                if (gameDetail.getErrcode() == 0) {
                    if (gameDetail.getData() != null) {
                        initData();
                    } else {
                        btnDown.setText("游戏已下架");
                    }
                } else {
                    DialogUIUtils.showToast(gameDetail.getErrmsg());
                }
            }
        });
    }

    /**
     * Called once per successful detail response. initViewPage runs first because it creates the
     * fragments that getCommentListData and the setData calls below write into.
     */
    private void initData() {
        initViewPage(gameDetail);
        getCommentListData();
        gameinfo = gameDetail.getData().getGameinfo();

        if (gameDetail.getData().getIs_favorite() == 1) {
            ivEnshrine.setImageResource(R.drawable.enshrine_on);
        } else {
            ivEnshrine.setImageResource(R.drawable.enshrine);
        }

        // Default label, for example size 120 gives "安装游戏(120M)". The checks at the end of this
        // method may replace it with "去玩", "继续" or "安装".
        btnDown.setText("安装游戏(" + gameinfo.getSize() + "M)");

        // The player is configured and shown only when the game has a trailer URL; otherwise it is
        // hidden and the orientation helper stays disabled.
        if (!TextUtils.isEmpty(gameinfo.getVideourl())) { //播放器初始化设置
            GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
            ImageView imageView = new ImageView(this);
            // The cover is a frame grabbed from the video itself, not a separate image URL.
            loadCover(imageView, gameinfo.getVideourl());
            gsyVideoOption.setThumbImageView(imageView)//封面图
                    .setIsTouchWiget(true)//触摸点操作，左右上下滑动等交互
                    .setRotateViewAuto(false)//横竖屏自动切换
                    .setLockLand(false)//全屏时是否锁定横屏
                    .setAutoFullWithSize(true)//根据视频尺寸自动选择全屏方向
                    .setShowFullAnimation(false).setNeedLockFull(true)//全屏时显示锁定按钮
                    .setUrl(gameinfo.getVideourl())
                    .setCacheWithPlay(false)//缓存
                    .setVideoAllCallBack(new GSYSampleCallBack() {
                        @Override
                        public void onPrepared(String url, Object... objects) {
                            super.onPrepared(url, objects);
                            orientationUtils.setEnable(true);
                            isPlay = true;
                        }

                        @Override
                        public void onQuitFullscreen(String url, Object... objects) {
                            super.onQuitFullscreen(url, objects);
                            if (orientationUtils != null) {
                                orientationUtils.backToProtVideo();
                            }
                        }
                    }).setLockClickListener(new LockClickListener() {
                        @Override
                        public void onClick(View view, boolean lock) {
                            if (orientationUtils != null) {
                                //配合下方的onConfigurationChanged
                                orientationUtils.setEnable(!lock);
                            }
                        }
                    }).build(detail_player);

            detail_player.getBackButton().setVisibility(View.GONE); //隐藏全屏时候返回按钮

            // The fullscreen button first rotates through orientationUtils and then opens the
            // player's fullscreen window.
            detail_player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //直接横屏
                    orientationUtils.resolveByClick();
                    detail_player.startWindowFullscreen(NewBTDetailActivity.this, true, true); //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar

                }
            });
            // A stored "nowifi" value of 1 turns off the player's mobile-data warning; any other
            // value, including the default 0, leaves it on.
            if (Prefs.getInt("nowifi", 0) == 1) {
                detail_player.setNeedShowWifiTip(false);//视屏播放提示关闭
            }
            // Autoplay happens only on Wi-Fi; on other networks the user must press play.
            if (NetworkUtil.isWifi(this)) {
                detail_player.startPlayLogic();
            }
            // Set after build; it repeats the rotation handling and adds sound control. The
            // "voice" preference defaults to false, so the trailer starts muted until the user has
            // turned sound on, and the volume icon matches.
            detail_player.setVideoAllCallBack(new GSYSampleCallBack() {
                @Override
                public void onClickStartIcon(String url, Object... objects) {
                    super.onClickStartIcon(url, objects);
                }

                @Override
                public void onQuitFullscreen(String url, Object... objects) {
                    super.onQuitFullscreen(url, objects);
                    if (orientationUtils != null) {
                        orientationUtils.backToProtVideo();
                    }
                }

                @Override
                public void onPrepared(String url, Object... objects) {
                    super.onPrepared(url, objects);
                    orientationUtils.setEnable(true);
                    isPlay = true;
                    if (!Prefs.getBoolean("voice", false)) {
                        GSYVideoManager.instance().setNeedMute(true);
                        detail_player.iv_vioce.setImageResource(R.mipmap.voice_x);
                    } else {
                        GSYVideoManager.instance().setNeedMute(false);
                        detail_player.iv_vioce.setImageResource(R.mipmap.voice_v);
                    }
                }
            });
            detail_player.setVisibility(View.VISIBLE);
        } else {
            detail_player.setVisibility(View.GONE);
        }
        MobclickAgent.onEvent(getApplicationContext(), "event_GameDetail", gameinfo.getName());
        GlideUtils.loadBigImageView(this, gameinfo.getPic(), iv);
        List<GamelistBean.AttrsBean> attrs = null;
        // publish 3 is the discount server and uses attrs. When the ratio is shown, a
        // discountratio of "38" gives 38 / 10.0 = 3.8, so the label reads "官方折扣服,3.8 折". publish 2
        // uses gift_attrs, and any other value falls to the third label. A non-numeric ratio makes
        // parseDouble throw.
        if (gameinfo.getPublish() == 3) {
            attrs = gameinfo.getAttrs();
            tv_type.setBackgroundResource(R.drawable.game_d_r);
            if (!gameinfo.getIsshow_discount_ratio().equals("0")) {
                double disc = Double.parseDouble(gameinfo.getDiscountratio());
                String gameType = disc / 10.0 + " 折";
                SpannableString ss = new SpannableString(gameType);
                AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(TimeUtils.dip2px(this, 34));
                // The span covers only the first character.
                ss.setSpan(sizeSpan, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                tv_type.setText("官方折扣服," + gameType);
            } else {
                tv_type.setText("官方折扣服");
            }
        } else if (gameinfo.getPublish() == 2) {
            tv_type.setBackgroundResource(R.drawable.game_d_o);
            tv_type.setText("官方变态服");
            attrs = gameinfo.getGift_attrs();
        } else {
            tv_type.setBackgroundResource(R.drawable.game_d_b);
            attrs = gameinfo.getAttrs();
            tv_type.setText("官方硬核服");
        }
        // The tag row is filled only when the chosen list has entries; a null or empty list hides
        // the row.
        if (attrs != null&&attrs.size()>0) {
            tagLayout1.setAdapter(new TagAdapter<GamelistBean.AttrsBean>(attrs) {
                @Override
                public View getView(FlowLayout parent, int position, GamelistBean.AttrsBean attr) {
                    TextView tv = (TextView) LayoutInflater.from(NewBTDetailActivity.this).inflate(R.layout.bt_flag_detail_item1, parent, false);
                    tv.setText(attr.getName());
                    tv.setTextColor(getResources().getColor(R.color.text_999));
                    // mutate() gives this tag its own drawable state, so the stroke and fill set
                    // here don't change other views that share the same background resource.
                    GradientDrawable myGrad = (GradientDrawable) tv.getBackground().mutate();
                    myGrad.setStroke(TimeUtils.dip2px(NewBTDetailActivity.this, 1), getResources().getColor(R.color.f2));
                    myGrad.setColor(getResources().getColor(R.color.f2));

                    return tv;
                }
            });
        }else {
            tagLayout1.setVisibility(View.GONE);
        }

        tvName.setText(gameinfo.getName());
        // Without a play URL the play button hides and btnDown keeps its layout visibility. With
        // one, btnDown shows only if there is also a download URL.
        if (!TextUtils.isEmpty(gameinfo.getPlayurl())) {
            btnPaly.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(gameinfo.getDownloadurl())) {
                btnDown.setVisibility(View.VISIBLE);
            } else {
                btnDown.setVisibility(View.GONE);
            }
        } else {
            btnPaly.setVisibility(View.GONE);
        }
        tvSize.setText(gameinfo.getCategory());
        tv_c.setText(gameinfo.getComment());
        // A failure in any of these calls is swallowed and skips the calls after it, for example
        // horAdapter.setData when a fragment throws.
        try {
            remarkFragment.setGameName(gameinfo.getName());
            remarkFragment.setDetData(gameDetail);
            benefitFragment.setData(gameDetail);
            atcFragment.setData(gameDetail);
            horAdapter.setData(gameinfo.getGamepic());
        } catch (Exception e) {
        }
        if (TextUtils.isEmpty(gameDetail.getData().getExtra_info())) {
            tvFuliContext.setVisibility(View.GONE);
        } else {
            tvFuliContext.setVisibility(View.VISIBLE);
            tvFuliContext.setText(gameDetail.getData().getExtra_info());
        }
        barTitle.setText(gameinfo.getName());
        // Shows the first entry's open time; an empty or missing list shows "动态开服" and hides the
        // arrow. The btn_opne_f case checks the same condition before opening the server list.
        if (gameDetail.getData().getServerlist() != null && gameDetail.getData().getServerlist().size() > 0) {
            kaifuDate.setText(gameDetail.getData().getServerlist().get(0).getOpen_time());
            kaifuDate.setTextColor(getResources().getColor(R.color.task_c));
        } else {
            kaifuDate.setTextColor(getResources().getColor(R.color.text_999));
            kaifuDate.setText("动态开服");
            iv_open_go.setVisibility(View.GONE);
        }
        // Counts below 10000 are shown as given. Larger ones are shown in units of ten thousand
        // with one decimal: "123456" becomes 12.3456, shown as "12.3w". A non-numeric count makes
        // parseInt throw.
        if (Integer.parseInt(gameinfo.getDownload_count()) < 10000) {

            tvPalyCount.setText(gameinfo.getDownload_count());
        } else {
            String format = String.format("%.1f", Double.parseDouble(gameinfo.getDownload_count()) / 10000);
            tvPalyCount.setText(format + "w");
        }
        // For example, a count of "3" and an amount of "50" give "优惠券(3)" and "￥50" with an
        // enlarged ￥. A count of "0" shows the bare amount and the plain label.
        if (!gameDetail.getData().getCouponcount().equals("0")) {
            couponAmount.setText("优惠券(" + gameDetail.getData().getCouponcount() + ")");
            SpannableString ss = new SpannableString("￥" + gameDetail.getData().getCouponamount());
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(TimeUtils.dip2px(this, 16));
            // Applied to the "￥" character only.
            ss.setSpan(sizeSpan, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            coupon_price.setText(ss);
        } else {
            coupon_price.setText(gameDetail.getData().getCouponamount());
            couponAmount.setText("优惠券");
        }
        tvGiftCount.setText(gameDetail.getData().getGiftcount());
        // Reads the download rows fresh. An installed package wins and shows "去玩". Otherwise the
        // row with the same download URL is adopted: paused with saved progress shows "继续", and
        // progress "100.0" shows "安装". Any other row state keeps the default label until a
        // DownProgress event arrives.
        List<GamelistBean> gamelistBeans = GamelistBean.findAll(GamelistBean.class);
        if (Utils.isApplicationAvilible(installPackageNames, gameinfo.getAndroid_package_name())) {
            btnDown.setText("去玩");
        } else {
            for (GamelistBean gameBean : gamelistBeans) {
                if (gameBean.getDownloadurl().equals(gameinfo.getDownloadurl())) {
                    detailBean = gameBean;
                    if (!detailBean.isdowning()
                            && !TextUtils.isEmpty(detailBean.getProgress())) {
                        btnDown.setText("继续");
                    } else if ("100.0".equals(detailBean.getProgress())) {
                        btnDown.setText("安装");
                    }
                    isSave = true;//在数据库找到最新下载游戏记录标记
                    isDown = true;
                }
            }

        }
    }

    /**
     * Starts the download service before binding, so it outlives this activity. If either call
     * throws, the exception is ignored and downloadBinder stays null, so btn_down taps do nothing.
     */
    private void initView() {
        horAdapter = new ImgHorAdapter(NewBTDetailActivity.this);
        Intent intent2 = new Intent(this, DownloadService.class);
        try {
            startService(intent2);
            bindService(intent2, connection, BIND_AUTO_CREATE);
        } catch (Exception e) {
        }
        //上滑效果
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) { //展开状态
                    barTitle.setVisibility(View.GONE);
                } else if (state == State.COLLAPSED) { //折叠状态
                    barTitle.setVisibility(View.VISIBLE);
                } else { //中间状态
                    barTitle.setVisibility(View.GONE);
                }
            }
        });
        // The comment hint shows until "remakeHint" is stored true, which happens on closing the
        // hint or opening the comment screen.
        if (!Prefs.getBoolean("remakeHint", false)) {
            ll_remark_hint.setVisibility(View.VISIBLE);
        } else {
            ll_remark_hint.setVisibility(View.GONE);
        }
        //获取手机窗口尺寸
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        double v = screenWidth;
        double h = v * 9 / 16;
        ViewGroup.LayoutParams layoutParams = detail_player.getLayoutParams();
        layoutParams.width = screenWidth;
        layoutParams.height = (int) h;
        detail_player.setLayoutParams(layoutParams);
    }

    /**
     * Glide's frame() takes microseconds, so the cover is the frame at 3 seconds, center-cropped.
     */
    private void loadCover(ImageView imageView, String mUrl) { //第三方缓存视频图片框架
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(getApplicationContext()).setDefaultRequestOptions(new RequestOptions()
                .frame(3000000).centerCrop()).load(mUrl).into(imageView);
    }

    /**
     * Tab titles carry counts. Four articles and twelve comments give "活动(4)" and "游戏圈(12)". A
     * non-null but empty article list still shows "(0)", while a comment count of 0 adds nothing.
     */
    private void initViewPage(Result<GameDetailBean> gameDetail) {
        String message1 = "";
        String message2 = "";
        if (gameDetail.getData().getArticlelist() != null) {
            message1 = "(" + gameDetail.getData().getArticlelist().size() + ")";
        }
        if (gameDetail.getData().getCommentcount() > 0) {
            message2 = "(" + gameDetail.getData().getCommentcount() + ")";
        }

        final String[] ColumnNames = {"详情", "活动" + message1, "游戏圈" + message2};

        fragments = new ArrayList<>();
        benefitFragment = new BenefitFragment();
        atcFragment = new AtcFragment();
        remarkFragment = new RemarkFragment();
        // The id is set before the fragment is handed to the pager, so the fragment has it from
        // the start.
        remarkFragment.setGameId(gameId);
        fragments.add(benefitFragment);
        fragments.add(atcFragment);
        fragments.add(remarkFragment);

        // The limit of 3 is at least the two neighbours of any of the three pages, so all three
        // fragments are kept alive and the field references stay the ones receiving data.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragments));
        stick.setViewPager(viewPager, ColumnNames);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Weibo returns its share result in a new intent. setIntent keeps getIntent current, and
        // doResultIntent dispatches the result to the onWbShare callbacks.
        super.onNewIntent(intent);
        setIntent(intent);
        shareHandler.doResultIntent(intent, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to the Tencent SDK with no listener of its own.
        Tencent.onActivityResultData(requestCode, resultCode, data, null);
    }

    @Override
    public void onWbShareSuccess() {
        // Reports the Weibo share to the server; SharedSucceeEvent is posted only when that report
        // gets a response, and request errors are ignored.
        HttpUtils.SharedReturn(getToken(), ShareBean.WB_PORT, this, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                EventBus.getDefault().post(new SharedSucceeEvent());

            }
        });
    }

    @Override
    public void onWbShareCancel() {
        DialogUIUtils.showToast("分享取消");
    }

    @Override
    public void onWbShareFail() {
        DialogUIUtils.showToast("分享失败");
    }

    /**
     * Toggle for btn_down. True means the next tap launches, installs, starts or resumes; false
     * means it pauses. Progress events set it false; a finished download or a pause sets it back
     * to true.
     */
    boolean isDown = true;
    @OnClick({R.id.back_btn, R.id.btn_down_m, R.id.btn_paly, R.id.iv_share, R.id.ll_comment, R.id.hint_close,
            R.id.btn_opne_f, R.id.btn_coupon, R.id.btn_down, R.id.btn_gift, R.id.ll_enshrine_m})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_coupon:
                if (gameinfo != null) {
                    GameCuopActivity.open(this, gameId, gameinfo.getName());
                }
                break;
            case R.id.btn_gift:
                if (gameinfo != null) {
                    GameDetailGiftActivity.open(this, gameId, gameinfo.getName());
                }
                break;
            case R.id.back_btn:

                finish();
                break;
            case R.id.iv_share:
                new ShareDialog(this, shareHandler, shareBean).ShowDialog();
                break;
            case R.id.btn_down_m:
                DownloadManagerActivity.openActivity(this);
                break;
            case R.id.btn_down:
                // Storage permission is requested on every tap, and the code below runs in the
                // same tap without waiting for the user's answer.
                requestPermission(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10212);
                // Taps before the service is bound or before the detail has loaded do nothing.
                if (downloadBinder != null && gameinfo != null) {
                    if (isDown) {
                        //去玩
                        if (btnDown.getText().toString().equals("去玩")) {
                            try {
                                Intent intent = getPackageManager().getLaunchIntentForPackage(gameinfo.getAndroid_package_name());
                                startActivity(intent);
                            } catch (Exception e) {

                            }
                            return;
                        } else if (btnDown.getText().toString().equals("安装")) {
                            Utils.installApk(this, FileUtil.getFileName(gameinfo.getDownloadurl()).getAbsolutePath());
                            return;
                        }
                        // The hint dialog is shown alongside the download start below; it does not
                        // stop it.
                        if (!gameinfo.getDownloadurl().contains(Config.tsysdk)
                                &&btnDown.getText().equals("下载")) {
                            showDialogCPSHint();
                        }
                        // On Wi-Fi the download starts at once. Otherwise showNetWorkHint asks
                        // first, and its callback repeats the same steps.
                        if (NetworkUtil.isWifi(this)) {
                            downloadBinder.startDownload(gameinfo.getDownloadurl());
                            btnDown.setText("0%");
                            isDown = false;
                            // The downloading flag goes to the adopted row if there is one. When
                            // no row existed, gameinfo is saved as well, so the game appears in
                            // the download manager and in onResume's icon check.
                            if (detailBean != null) {
                                detailBean.setIsdowning(true);
                                detailBean.saveThrows();
                            } else {
                                gameinfo.setIsdowning(true);
                                gameinfo.saveThrows();
                            }
                            if (!isSave) {
                                gameinfo.saveThrows();
                            }
                        } else {
                            showNetWorkHint(this, new NetWorkhintListener() {
                                @Override
                                public void netWorkHintListener() {
                                    downloadBinder.startDownload(gameinfo.getDownloadurl());
                                    btnDown.setText("0%");
                                    isDown = false;
                                    if (detailBean != null) {
                                        detailBean.setIsdowning(true);
                                        detailBean.saveThrows();
                                    } else {
                                        gameinfo.setIsdowning(true);
                                        gameinfo.saveThrows();
                                    }
                                    if (!isSave) {
                                        gameinfo.saveThrows();
                                    }
                                }
                            });
                        }
                    } else {
                        // Pause branch, reached after a start or a progress event cleared isDown.
                        // It relabels the button "继续" and flips isDown back so the next tap
                        // resumes.
                        downloadBinder.pauseDownload(gameinfo.getDownloadurl());
                        btnDown.setText("继续");
                        isDown = true;
                        if (detailBean != null) {
                            detailBean.setIsdowning(false);
                            detailBean.saveThrows();
                        } else {
                            gameinfo.setIsdowning(false);
                            gameinfo.saveThrows();
                        }
                    }
                }
                break;
            case R.id.btn_paly:
                // loginGoOn runs the action only once the user is logged in, which is the same
                // guard used for commenting and favoriting.
                loginGoOn(this, new Action() {
                    @Override
                    public void call() {
                        H5GameActivity.openH5GameActivity(NewBTDetailActivity.this, gameinfo.getPlayurl(), gameinfo.getAppid());
                    }
                });
                break;
            case R.id.btn_opne_f:
                // Opens the server list only when the detail had at least one server; this case
                // reads gameDetail directly.
                if (gameDetail.getData().getServerlist() != null && gameDetail.getData().getServerlist().size() > 0) {
                    DetOpensActivity.openActivity(this, gameId, gameinfo.getName());
                }
                break;
            case R.id.ll_comment:
                if (gameinfo != null) {
                    loginGoOn(this, new Action() {
                        @Override
                        public void call() {
                            // Opening the comment screen also dismisses the hint for good, the
                            // same as the close button.
                            Prefs.putBoolean("remakeHint", true);
                            ll_remark_hint.setVisibility(View.GONE);
                            IssueRemarkActivity.openActivity(NewBTDetailActivity.this, gameId, gameinfo.getName());
                        }
                    });
                }
                break;
            case R.id.hint_close:
                Prefs.putBoolean("remakeHint", true);
                ll_remark_hint.setVisibility(View.GONE);
                break;
            case R.id.ll_enshrine_m:
                loginGoOn(this, new Action() {
                    @Override
                    public void call() {
                        favorite();
                    }
                });
                break;
        }
    }

    /**
     * Turns the screen back to portrait first. If the player was showing its fullscreen window,
     * leaving that window consumes the back press and the activity stays open.
     */
    @Override
    public void onBackPressed() {
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }

        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The player follows configuration changes only while a prepared video is not paused.
        if (isPlay && !isPause) {
            detail_player.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }

    }

    /**
     * Serves the three prebuilt fragments in order, so the pager shows the same instances that
     * initData and getCommentListData write into.
     */
    class ViewPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * The empty list is replaced by the constructor's argument; getCount and getItem read that
         * list.
         */
        ArrayList<Fragment> fragments = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager fragmentManager, ArrayList<Fragment> fragments) {
            super(fragmentManager);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

}
