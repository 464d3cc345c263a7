/*
 * Shows one game's detail screen and controls its download. onCreate sets up the views, starts and
 * binds DownloadService, and then requests the detail by gameId. The response callback calls
 * initData, which fills the header, tags, size line, discount and group info. It also hands a
 * trimmed copy of the detail to the single BenefitFragment. The download button's state is held in
 * three places that must agree: its label, the isDown flag and the GamelistBean rows in the local
 * store. Clicks and DownProgress events both update the label and save progress, and
 * pull-to-refresh runs the detail request again.
 */
package com.garmeria.pianyiwan.teenager;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.garmeria.pianyiwan.Config;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.activity.game.DownloadManagerActivity;
import com.garmeria.pianyiwan.activity.game.H5GameActivity;
import com.garmeria.pianyiwan.adapter.ImgHorAdapter;
import com.garmeria.pianyiwan.base.BaseActivity;
import com.garmeria.pianyiwan.downfile.DownloadService;
import com.garmeria.pianyiwan.event.DownProgress;
import com.garmeria.pianyiwan.fragment.game.BenefitFragment;
import com.garmeria.pianyiwan.libaction.action.Action;
import com.garmeria.pianyiwan.model.GameDetailBean;
import com.garmeria.pianyiwan.model.GamelistBean;
import com.garmeria.pianyiwan.model.InstallPackageName;
import com.garmeria.pianyiwan.model.Result;
import com.garmeria.pianyiwan.model.ShareBean;
import com.garmeria.pianyiwan.okhttp.HttpUtils;
import com.garmeria.pianyiwan.tools.AppBarStateChangeListener;
import com.garmeria.pianyiwan.tools.BitmapUtil;
import com.garmeria.pianyiwan.tools.FileUtil;
import com.garmeria.pianyiwan.tools.GlideUtils;
import com.garmeria.pianyiwan.tools.JsonUtil;
import com.garmeria.pianyiwan.tools.NetworkUtil;
import com.garmeria.pianyiwan.tools.TimeUtils;
import com.garmeria.pianyiwan.tools.Utils;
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
 * Calls getToken, requestPermission, showNetWorkHint and loginGoOn, which this class does not
 * declare and so gets from BaseActivity.
 */
public class TeenDetailActivity extends BaseActivity{

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_dis)
    LinearLayout llDis;
    @BindView(R.id.btn_paly)
    TextView btnPaly;
    @BindView(R.id.tv_dis)
    TextView tvDis;
    @BindView(R.id.tv_size)
    TextView tvSize;
    @BindView(R.id.iv_tag)
    ImageView ivTag;
    @BindView(R.id.fl_game_top)
    FrameLayout fl_game_top;

    @BindView(R.id.tag_layout1)
    TagFlowLayout tagLayout1;
    @BindView(R.id.tag_layout2)
    TagFlowLayout tagLayout2;
    @BindView(R.id.btn_down)
    TextView btnDown;
    @BindView(R.id.btn_consult)
    TextView btnConsult;
    @BindView(R.id.bar_title)
    TextView barTitle;
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.bar_rl)
    RelativeLayout barRl;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.rl_botton)
    LinearLayout rlBotton;

    @BindView(R.id.btn_down_m)
    ImageView btnDownM;
    @BindView(R.id.iv)
    RoundedImageView iv;
    @BindView(R.id.tv_line)
    TextView tvLine;
    @BindView(R.id.tv_paly_count)
    TextView tvPalyCount;

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.iv_top_bg)
    ImageView iv_top_bg;


    @BindView(R.id.tv_join_count)
    TextView tv_join_count;

    /**
     * Game from the latest detail response. It stays null until initData runs, and the click and
     * progress handlers check it for null before using it.
     */
    private GamelistBean gameinfo;
    /**
     * Rows of installed packages, read once in onCreate. initData uses them to decide whether the
     * button should offer to launch the game.
     */
    private List<InstallPackageName> installPackageNames;
    /**
     * Last parsed detail response. initData blanks several of its sections before passing it to
     * benefitFragment.
     */
    private Result<GameDetailBean> gameDetail;
    private long gameId;
    private ArrayList<Fragment> fragments;

    private BenefitFragment benefitFragment;
    /**
     * Stored GamelistBean whose download URL matches this game. When it is set, start and pause
     * flags are saved on this row rather than on gameinfo.
     */
    private GamelistBean detailBean;
    /**
     * When true, the next click on btnDown launches, installs, starts or resumes. When false, a
     * download is running and the next click pauses it.
     */
    boolean isDown = true;
    private ImgHorAdapter horAdapter;
    /**
     * Set once a stored row for this URL is found, so that starting a download does not save
     * gameinfo a second time.
     */
    private boolean isSave;
    private ShareBean shareBean;

    /**
     * The target reads the id with a default of -1, so starting this activity without the extra
     * requests game -1.
     */
    public static void openActivity(Context context,long gameId){
        Intent intent = new Intent(context, TeenDetailActivity.class);
        intent.putExtra("gameId", gameId);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teen_detail);
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .statusBarAlpha(0.3f)
                .init();
        // Pushes the custom bar below the translucent status bar and pads the header by the same
        // height. The collapsed toolbar keeps 48dp plus the status bar, so it never slides under
        // the status bar.
        FrameLayout.LayoutParams rl = (FrameLayout.LayoutParams) barRl.getLayoutParams();
        rl.setMargins(0, ImmersionBar.getStatusBarHeight(this), 0, 0);
        barRl.setLayoutParams(rl);
        fl_game_top.setPadding(0, ImmersionBar.getStatusBarHeight(this), 0, 0);
        collapsingToolbar.setMinimumHeight(TimeUtils.dip2px(this, 48) + ImmersionBar.getStatusBarHeight(this));
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Subscribes onMessageEvent to DownProgress events; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        gameId = getIntent().getLongExtra("gameId", -1);
        // This list is read before the loop below moves rows, so rows moved during this onCreate
        // are not in it.
        installPackageNames = InstallPackageName.findAll(InstallPackageName.class);
        // Moves every stored game whose package is now installed into the installed table and
        // deletes its download row. Any exception ends the loop silently and leaves the remaining
        // rows as they are.
        try {
            List<GamelistBean> all = GamelistBean.findAll(GamelistBean.class);
            for (GamelistBean gamelistBean : all) {
                if (Utils.isInstall(this, gamelistBean.getAndroid_package_name())) {
                    new InstallPackageName(gamelistBean).saveThrows(); //存入数据库
                    gamelistBean.delete();
                }
            }
        } catch (Exception e) {
        }

        // initView must run before getData, because the response callback uses benefitFragment,
        // horAdapter and refreshLayout, which initView creates or configures.
        initView();

        getData();
        getSharedContent();
        // Loading dialog; both callbacks in getData dismiss it.
        DialogUIUtils.showTie(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Cancels pending requests tagged with this activity or with the favourite and comment
        // config tags, and unbinds the download service bound in initView.
        EventBus.getDefault().unregister(this);
        OkHttpUtils.getInstance().cancelTag(this);
        OkHttpUtils.getInstance().cancelTag(Config.GAMEDETAIL_FAVORITE);
        OkHttpUtils.getInstance().cancelTag(Config.COMMENT_INDEX);
        unbindService(connection);
        super.onDestroy();
    }

    //接收下载进度事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final DownProgress downProgress) {
        // Runs on the main thread, so it can set the button text directly. Events are matched to
        // this game by download URL. A paused event only saves the progress with isdowning false
        // and leaves the label alone.
        if (gameinfo != null) {
            if (downProgress.getUrl().equals(gameinfo.getDownloadurl())) {
                if (downProgress.isPaused()) {
                    gameinfo.setIsdowning(false);
                    gameinfo.setProgress(downProgress.getProgress() + "");
                    gameinfo.save();
                } else {
                    // At exactly 100 the label switches to install and isDown becomes true, so the
                    // next click installs the APK.
                    if (downProgress.getProgress() == 100.00) {
                        btnDown.setText("安装");
                        gameinfo.setProgress(downProgress.getProgress() + "");
                        gameinfo.save();
                        isDown = true;
                    } else {
                        // Any other progress shows as a percentage label. For example, 42.5 gives
                        // "42.5%", and isDown becomes false so the next click pauses.
                        btnDown.setText(downProgress.getProgress() + "%");
                        gameinfo.setIsdowning(true);
                        gameinfo.setProgress(downProgress.getProgress() + "");
                        gameinfo.save();
                        isDown = false;
                    }
                }

            }
        }
    }

    //分享内容
    private void getSharedContent() {
        // Fetches share content and parses it into shareBean. Errors are ignored, which leaves
        // shareBean null.
        HttpUtils.getSharedContent(getToken(), this, new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int i) {

            }

            @Override
            public void onResponse(String s, int i) {
                shareBean = JsonUtil.getSharedContent(s);
            }
        });
    }

    private void getData() {
        // Used both on first load and on swipe refresh. Each callback stops the spinner and the
        // dialog, so a refresh always ends whether or not it succeeds.
        HttpUtils.getGameDetail(getToken(), this, 8, gameId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                DialogUIUtils.dismssTie();
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onResponse(String response, int id) {
                DialogUIUtils.dismssTie();
                refreshLayout.setRefreshing(false);
                gameDetail = JsonUtil.fromJsonObject(response, GameDetailBean.class);
                // initData runs only when errcode is 0 and benefitFragment exists. A successful
                // response with no data sets the off-shelf label, and any other errcode shows
                // errmsg as a toast.
                if (gameDetail.getErrcode() == 0 && benefitFragment != null) {
                    if (gameDetail.getData() != null) {
                        initData(); //数据初始化
                    } else {
                        btnDown.setText("游戏已下架");
                    }
                } else {
                    DialogUIUtils.showToast(gameDetail.getErrmsg());
                }
            }
        });

    }

    private void initData() {
        // Fills the screen from gameDetail. It assumes gameDetail.getData() is non-null, which
        // getData has already checked.
        gameinfo = gameDetail.getData().getGameinfo();
        MobclickAgent.onEvent(getApplicationContext(), "event_GameDetail", gameinfo.getName()); //统计游戏详情
        GlideUtils.loadImageView(this, gameinfo.getPic(), iv);
        //设置模糊背景
        final FutureTarget<Bitmap> bitmap = Glide.with(this).asBitmap().load(gameinfo.getPic()).override(100, 100).submit();
        final Handler h = new Handler(getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final Bitmap b = BitmapUtil.doBlur(BitmapUtil.cropBitmap(bitmap.get()), 100, true);
                    h.post(new Runnable() {
                        @Override
                        public void run() {
                            BitmapDrawable bd = new BitmapDrawable(getResources(), b);
                            fl_game_top.setBackground(bd);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }).start();

        // Shows at most four attribute tags: a longer list is cut to its first four with subList.
        // An empty or null list hides the row.
        if (gameinfo.getAttrs() != null && gameinfo.getAttrs().size() > 0) {
            if (gameinfo.getAttrs().size() > 4) {
                gameinfo.setAttrs(gameinfo.getAttrs().subList(0, 4));
            }
            tagLayout1.setAdapter(new TagAdapter<GamelistBean.AttrsBean>(gameinfo.getAttrs()) {
                @Override
                public View getView(FlowLayout parent, int position, GamelistBean.AttrsBean attrsBean) {
                    TextView tv = (TextView) LayoutInflater.from(TeenDetailActivity.this).inflate(R.layout.bt_flag_detail_item1, parent, false);
                    tv.setText(attrsBean.getName());
                    tv.setTextColor(getResources().getColor(R.color.text_999));
                    // mutate gives this tag its own drawable, so changing the stroke and colour
                    // does not change other views that share the same background resource.
                    GradientDrawable myGrad = (GradientDrawable) tv.getBackground().mutate();
                    myGrad.setStroke(TimeUtils.dip2px(TeenDetailActivity.this, 1), getResources().getColor(R.color.ccc));
                    myGrad.setColor(getResources().getColor(R.color.white));
                    return tv;
                }
            });
        } else {
            tagLayout1.setVisibility(View.GONE);
        }
        if (gameinfo.getGift_attrs() != null && gameinfo.getGift_attrs().size() > 0) {
            if (gameinfo.getGift_attrs().size() > 4) {
                gameinfo.setGift_attrs(gameinfo.getGift_attrs().subList(0, 4));
            }
            tagLayout2.setAdapter(new TagAdapter<GamelistBean.AttrsBean>(gameinfo.getGift_attrs()) {
                @Override
                public View getView(FlowLayout parent, int position, GamelistBean.AttrsBean attrsBean) {
                    TextView tv = (TextView) LayoutInflater.from(TeenDetailActivity.this).inflate(R.layout.bt_flag_detail_item, parent, false);
                    tv.setText(attrsBean.getName());
                    GradientDrawable myGrad = (GradientDrawable) tv.getBackground().mutate();
                    // Both border and fill use the colour string from the server; Color.parseColor
                    // throws on a string it cannot parse.
                    myGrad.setStroke(TimeUtils.dip2px(TeenDetailActivity.this, 1), Color.parseColor(attrsBean.getColor()));
                    myGrad.setColor(Color.parseColor(attrsBean.getColor()));

                    return tv;
                }
            });
        } else {
            tagLayout2.setVisibility(View.GONE);
        }
        tvName.setText(gameinfo.getName());
        // Size prefix for the info line. For size "25" this gives "25M / ".
        String text2 = gameinfo.getSize() + "M" + " / ";
        if (!TextUtils.isEmpty(gameinfo.getPlayurl())) {
            btnPaly.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(gameinfo.getDownloadurl())) {
                btnDown.setVisibility(View.VISIBLE);
            } else {
                // A game with a play URL but no download URL hides the size line and the download
                // button, and the prefix is dropped.
                text2 = "";
                tvSize.setVisibility(View.GONE);
                btnDown.setVisibility(View.GONE);
            }
        } else { //paly url
            btnPaly.setVisibility(View.GONE);
        }

        String text3 = text2 + gameinfo.getComment();
        if (TextUtils.isEmpty(text2)) {
            tvSize.setText(text3);
        } else {
            SpannableString styledText = new SpannableString(text3);
            // Colours two characters after the size. For size "25" the text is "25M / …", so the
            // span [3,5) covers " /".
            styledText.setSpan(new ForegroundColorSpan(Color.parseColor("#eeeeee")), gameinfo.getSize().length() + 1, gameinfo.getSize().length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvSize.setText(styledText);
        }

        //清空其他信息

        gameDetail.getData().getGameinfo().setWelfare(null);
        // benefitFragment.setData below receives gameDetail, so the fragment sees these sections
        // empty and these ratio flags as "0".
        gameDetail.getData().getGameinfo().setRebate(null);
        gameDetail.getData().getGameinfo().setIsshow_sale_ratio("0");
        gameDetail.getData().getGameinfo().setIsshow_score_ratio("0");
        gameDetail.getData().setArticlelist(null);
        gameDetail.getData().setCouponinfo(null);
        gameDetail.getData().setServerlist(null);
        gameDetail.getData().setGiftlist(null);
        gameDetail.getData().setGamelist(null);
        gameDetail.getData().setActivity_info(null);

        benefitFragment.setData(gameDetail);//设置福利数据
        // horAdapter was created in initView before the request was sent, so it is non-null here.
        horAdapter.setData(gameinfo.getGamepic());//设置轮播图片数据
        barTitle.setText(gameinfo.getName());

        if (gameDetail.getData().getGiftlist() != null && gameDetail.getData().getGiftlist().size() > 0) { //如果有礼包右上角显示礼包标识
            ivTag.setVisibility(View.VISIBLE);
        } else {
            ivTag.setVisibility(View.GONE);
        }
        // Any flag other than "0" shows the discount. Example: a ratio of "85" gives 8.5 and the
        // text "8.5 折", and the first character is enlarged.
        if (!gameinfo.getIsshow_discount_ratio().equals("0")) {
            double gs = Double.parseDouble(gameinfo.getDiscountratio()) / 10.0;  //折扣
            String disT = gs + " 折";
            SpannableString ss = new SpannableString(disT);
            // AbsoluteSizeSpan with one argument takes pixels, so 34dp is converted to pixels
            // first.
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(TimeUtils.dip2px(this, 34));   //放大折扣首位数字
            ss.setSpan(sizeSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvDis.setText(ss);
            llDis.setVisibility(View.VISIBLE);
        } else {
            llDis.setVisibility(View.GONE);
        }
        tvPalyCount.setText(gameinfo.getDownload_count()); //累计下载量
        // With group info, the count text looks like "12 / 50 人…", and the span [len+1, len+3)
        // with len 2 covers "/ ". Without group info, the consult button is greyed, disabled, and
        // given placeholder text.
        if (gameDetail.getData().getGroupinfo() != null) {
            String text = gameDetail.getData().getGroupinfo().getAdded() + " / " + gameDetail.getData().getGroupinfo().getTotal() + " 人已加群一起玩";
            SpannableString styledText = new SpannableString(text);
            styledText.setSpan(new ForegroundColorSpan(Color.parseColor("#eeeeee")), gameDetail.getData().getGroupinfo().getAdded().length() + 1, gameDetail.getData().getGroupinfo().getAdded().length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_join_count.setText(styledText);
        } else {
            btnConsult.setBackgroundResource(R.drawable.r_gray_bg);
            btnConsult.setEnabled(false);
            tv_join_count.setText("玩家群正筹建中哟~");
        }
        //检测游戏是否安装||正在下载
        List<GamelistBean> gamelistBeen = GamelistBean.findAll(GamelistBean.class);
        // An installed package takes priority and offers launch. Otherwise the stored download
        // rows are searched by URL to restore the label from an earlier session.
        if (Utils.isApplicationAvilible(installPackageNames, gameinfo.getAndroid_package_name())) {
            btnDown.setText("去玩");
        } else {
            for (GamelistBean gamelistBean : gamelistBeen) {
                if (gamelistBean.getDownloadurl().equals(gameinfo.getDownloadurl())) {
                    detailBean = gamelistBean;
                    // A row that is downloading, or has no progress, gets the install label only
                    // when its progress is exactly "100.0"; otherwise it keeps its current label.
                    // A paused row with progress gets the resume label.
                    if (detailBean.isdowning() || TextUtils.isEmpty(detailBean.getProgress())) {
                        if (detailBean.getProgress().equals("100.0")) {
                            btnDown.setText("安装");
                        }
                    } else {
                        btnDown.setText("继续");
                    }
                    // A matching row is already stored, so later clicks update it instead of
                    // saving gameinfo again. isDown true makes the next click start or resume.
                    isSave = true;
                    isDown = true;
                }
            }
        }
    }

    private void initView() {
        horAdapter = new ImgHorAdapter(this);
        // startService keeps the download service running after this activity unbinds. If starting
        // or binding throws, the error is swallowed and downloadBinder stays null, so download
        // clicks do nothing.
        Intent intentService = new Intent(this, DownloadService.class);
        try {
            startService(intentService);
            bindService(intentService, connection, BIND_AUTO_CREATE);
        } catch (Exception e) {
        }

        initViewPage();
        // mutate keeps the alpha change on this bar's background only. The bar starts transparent
        // to match the expanded header.
        barRl.getBackground().mutate().setAlpha(0);//透明
        // Pull-to-refresh is enabled only when the header is fully expanded, so a downward scroll
        // while collapsing moves the app bar instead of starting a refresh.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                appBarState = state;
                if (state == State.EXPANDED) {
                    tvLine.setVisibility(View.GONE);
                    barRl.getBackground().mutate().setAlpha(0);
                    barTitle.setVisibility(View.GONE);
                    refreshLayout.setEnabled(true);
                    backBtn.setImageResource(R.drawable.game_detail_back_w);
                    btnDownM.setImageResource(R.drawable.down_w);
                } else if (state == State.COLLAPSED) {
                    backBtn.setImageResource(R.drawable.topbar_arrow_icon);
                    btnDownM.setImageResource(R.drawable.down_b);
                    tvLine.setVisibility(View.VISIBLE);
                    barTitle.setVisibility(View.VISIBLE);
                    barRl.getBackground().mutate().setAlpha(255);
                    refreshLayout.setEnabled(false);
                } else {
                    backBtn.setImageResource(R.drawable.topbar_arrow_icon);
                    barRl.getBackground().mutate().setAlpha(0);
                    barTitle.setVisibility(View.GONE);
                    tvLine.setVisibility(View.GONE);
                    refreshLayout.setEnabled(false);
                }
            }
        });
        refreshLayout.setColorSchemeResources(R.color.bar_red);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
    }

    private void initViewPage() {
        // The pager holds one BenefitFragment, which is kept in a field so initData can pass it
        // data.
        fragments = new ArrayList<>();
        benefitFragment = new BenefitFragment();
        fragments.add(benefitFragment);
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragments));
    }


    /**
     * Serves fragments from the list passed in; the initial empty list is replaced in the
     * constructor.
     */
    class ViewPagerAdapter extends FragmentStatePagerAdapter {
        ArrayList<Fragment> fragments = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager supportFragmentManager, ArrayList<Fragment> fragments) {
            super(supportFragmentManager);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to the tauth library's static handler, with a null
        // listener.
        com.tencent.tauth.Tencent.onActivityResultData(requestCode, resultCode, data, null);
    }

    /**
     * Set when the service connects and stays null until then. The download click checks it for
     * null and does nothing while it is null.
     */
    public DownloadService.DownloadBinder downloadBinder;

    /**
     * Passed to both bindService and unbindService. Its disconnect callback leaves downloadBinder
     * as it was.
     */
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            downloadBinder = (DownloadService.DownloadBinder) iBinder;
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }
    };

    /**
     * Written by the app bar listener with the latest expanded, collapsed or intermediate state.
     */
    private AppBarStateChangeListener.State appBarState;

    /**
     * The download case branches on both the isDown flag and the current button label. The play
     * case hands the H5 start to loginGoOn as an Action.
     */
    @OnClick({R.id.back_btn, R.id.btn_paly, R.id.btn_consult, R.id.btn_down, R.id.btn_down_m})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        switch (viewId) {
            case R.id.back_btn:
                finish();
                break;

            case R.id.btn_consult:
                // initData disables this button when the detail has no group info; until the
                // detail has loaded, a click does nothing.
                if (gameDetail != null && gameDetail.getData() != null && gameDetail.getData().getGroupinfo() != null) {
                    // initData disables this button when there is no group info.
                    Utils.joinQQGroup(TeenDetailActivity.this,gameDetail.getData().getGroupinfo().getAndroid_key());
                }
                break;

            case R.id.btn_down:
                // Requests storage permission with code 10212 on each click; the rest of this case
                // runs in the same call.
                requestPermission(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10212);
                if (downloadBinder != null && gameinfo != null) { //下载服务连接
                    // Labels are checked before starting anything: the launch label opens the
                    // package's launch intent, and the install label installs the file at the path
                    // FileUtil derives from the download URL.
                    if (isDown) { //下载或者去玩
                        if (btnDown.getText().toString().equals("去玩")) {
                            startActivity(getPackageManager().getLaunchIntentForPackage(gameinfo.getAndroid_package_name()));
                            return;
                        }else if (btnDown.getText().toString().equals("安装")){
                            Utils.installApk(TeenDetailActivity.this, FileUtil.getFileName(gameinfo.getDownloadurl()).getAbsolutePath());
                            return;
                        }
                        // A URL without Config.tsysdk shows a hint dialog first, but the download
                        // still continues below.
                        if (!gameinfo.getDownloadurl().contains(Config.tsysdk) && btnDown.getText().equals("下载")) {  //非tsysdk下载时弹出提示
                            showDialogCPSHint();
                        }
                        // On Wi-Fi the download starts at once. The label resets to "0%" and the
                        // downloading flag is saved on detailBean if there is one, or otherwise on
                        // gameinfo.
                        if (NetworkUtil.isWifi(TeenDetailActivity.this)) {
                            downloadBinder.startDownload(gameinfo.getDownloadurl());
                            btnDown.setText("0%");
                            isDown = false;
                            if (detailBean != null) { //正在下载游戏状态改变
                                detailBean.setIsdowning(true);
                                detailBean.saveThrows();
                            } else {
                                gameinfo.setIsdowning(true);
                                gameinfo.saveThrows();
                            }
                            if (!isSave) { //未保存过则保存游戏信息
                                gameinfo.saveThrows();
                            }
                        } else { //非WiFi网络提示
                            // On other networks the same start steps run only from the hint
                            // dialog's confirm callback.
                            showNetWorkHint(TeenDetailActivity.this, new NetWorkhintListener() {
                                @Override
                                public void netWorkHintListener() {
                                    downloadBinder.startDownload(gameinfo.getDownloadurl());
                                    btnDown.setText("0%");
                                    isDown = false;
                                    if (detailBean != null) { //正在下载游戏状态改变
                                        detailBean.setIsdowning(true);
                                        detailBean.saveThrows();
                                    } else {
                                        gameinfo.setIsdowning(true);
                                        gameinfo.saveThrows();
                                    }
                                    if (!isSave) { //未保存过则保存游戏信息
                                        gameinfo.saveThrows();
                                    }
                                }
                            });
                        }
                    } else {
                        // Pausing saves isdowning false on the same row used when starting and
                        // sets the resume label, so the next click resumes.
                        downloadBinder.pauseDownload(gameinfo.getDownloadurl());
                        btnDown.setText("继续");
                        isDown = true;
                        if (detailBean != null) { //正在下载游戏状态改变
                            detailBean.setIsdowning(false);
                            detailBean.saveThrows();
                        } else {
                            gameinfo.setIsdowning(false);
                            gameinfo.saveThrows();
                        }
                    }
                } else {
                    return;
                }
                break;

            case R.id.btn_down_m:
                // Opens the download manager regardless of this game's state.
                DownloadManagerActivity.openActivity(this);
                break;

            case R.id.btn_paly:
                // gameinfo is read only when the action runs. The button is visible only after
                // initData has found a play URL.
                loginGoOn(this, new Action() {
                    @Override
                    public void call() {
                        H5GameActivity.openH5GameActivity(TeenDetailActivity.this, gameinfo.getPlayurl(), gameinfo.getAppid());
                    }
                });
                break;

        }
    }
}
