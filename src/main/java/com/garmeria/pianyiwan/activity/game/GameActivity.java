/*
 * Shows a paged game list filtered by the publish and os values the screen was opened with, under
 * a header holding an ad banner, a rotating login-notice line, an optional recently played row and
 * a hot/new sort toggle. onCreate builds the views in initView, then calls getData for the header
 * content and getGameList for the first page; each HttpUtils callback fills the views when its
 * response arrives. page and sort are shared state: pull-to-refresh and sort changes reset page to
 * 1 and replace the list, load-more increments page and appends, and a failed load steps page
 * back. A Handler message loop rotates the notices every three seconds until onDestroy removes it.
 */
package com.garmeria.pianyiwan.activity.game;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.IdRes;
import androidx.annotation.RequiresApi;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.activity.seek.SeekActivity;
import com.garmeria.pianyiwan.adapter.BannerImgLoader;
import com.garmeria.pianyiwan.adapter.GameBTAdapter;
import com.garmeria.pianyiwan.adapter.GameMianAdapter;
import com.garmeria.pianyiwan.adapter.HomeFootAdapter;
import com.garmeria.pianyiwan.adapter.LatelyPlayAdapter;
import com.garmeria.pianyiwan.base.BaseActivity;
import com.garmeria.pianyiwan.base.HeaderAndFooterRecyclerViewAdapter;
import com.garmeria.pianyiwan.model.AdsBean;
import com.garmeria.pianyiwan.model.CategoryBean;
import com.garmeria.pianyiwan.model.GameAds;
import com.garmeria.pianyiwan.model.GamelistBean;
import com.garmeria.pianyiwan.model.Result;
import com.garmeria.pianyiwan.okhttp.HttpUtils;
import com.garmeria.pianyiwan.tools.JsonUtil;
import com.garmeria.pianyiwan.tools.RecyclerViewUtils;
import com.garmeria.pianyiwan.tools.TimeUtils;
import com.garmeria.pianyiwan.tools.Utils;
import com.garmeria.pianyiwan.view.PageIndicator;
import com.garmeria.pianyiwan.widget.Banner;
import com.garmeria.pianyiwan.widget.ClassicsFooterH;
import com.garmeria.pianyiwan.widget.TabletTransformer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.elsania.dialogui.DialogUIUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Serves as the click listener for the join text in the header and as the banner's listener, so ad
 * taps arrive in OnBannerClick.
 */
public class GameActivity extends BaseActivity implements View.OnClickListener,OnBannerListener {

    /**
     * Footer text shown at the end of the list while sorting by "hot"; tapping the footer then
     * switches to "new", and FOOTERNOTHING1 is the matching text for the reverse case.
     */
    private static final String FOOTERNOTHING = "到底了~，点击此处看看最新上架吧~";
    private static final String FOOTERNOTHING1 = "到底了~，点击此处看看人气推荐吧~";
    private Banner banner;
    /**
     * Ads from the latest top-data load; banner clicks index into it by position, so it must stay
     * in the same order as list_path and list_title.
     */
    private List<AdsBean> ads;
    private View btFootView;
    /**
     * Read from the launching Intent (default 0); 2 selects the BT adapter and the value also
     * picks the analytics label in OnBannerClick.
     */
    private int publish;
    /**
     * Read from the launching Intent (default 0); 3 turns on the recently played row and is sent
     * with both list and header requests.
     */
    private int os;
    private LinearLayout banner_dot;
    private View lately_play_line, lately_title;
    private RecyclerView lately_play_recycler;
    LatelyPlayAdapter latelyPlayAdapter;
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.seek_bar_ll)
    LinearLayout seekBarLl;
    @BindView(R.id.seek_btn)
    LinearLayout seekBtn;
    @BindView(R.id.tv_seek)
    TextView tvSeek;
    @BindView(R.id.tv_shadow)
    TextView tv_shadow;
    TextSwitcher tvNotice;
    /**
     * Kept after getData so the join click can reach the group key; null until the first top-data
     * response.
     */
    private Result<GameAds> gameAds;
    /**
     * Picture URLs and titles for the banner, rebuilt in ad order on every top-data load.
     */
    private ArrayList<String> list_path = new ArrayList<>();
    private ArrayList<String> list_title = new ArrayList<>();
    /**
     * Login records cycled by the notice loop; replaced wholesale in initData.
     */
    private List<GameAds.LogsBean> mAdvertisements = new ArrayList<>();
    /**
     * Message code for the notice loop; the same code is removed before restarting and on destroy
     * so only one loop runs.
     */
    private final int HOME_AD_RESULT = 10048;
    /**
     * Grows by one per tick and is taken modulo the list size, so it never needs resetting when a
     * new list arrives.
     */
    private int mSwitcherCount = 0;
    // 轮流显示登录记录，每 3 秒切换一条
    private Handler mHandler = new Handler() {
        @Override
        @RequiresApi(api = 5)
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HOME_AD_RESULT:
                    // Picks records round-robin, e.g. with 4 records the counter 0,1,2,3,4 yields
                    // indices 0,1,2,3,0.
                    GameAds.LogsBean logsBean = mAdvertisements.get(mSwitcherCount % mAdvertisements.size());
                    // Layout is time, three spaces, username, a ten-character separator ending in
                    // "/  ", then the game name; the span offsets below depend on exactly these
                    // widths.
                    String s = TimeUtils.getTimeHM(logsBean.getAddtime()) + "   " + logsBean.getUsername()
                            + "  登录了  /  " + logsBean.getGamename();
                    Spannable colorsp = new SpannableString(s);
                    // Colours the username, which starts right after the time and its three
                    // spaces; with a 5-character time and username "abc" the span covers indices 8
                    // to 11.
                    colorsp.setSpan(new ForegroundColorSpan(Color.parseColor("#FF612F")),
                            TimeUtils.getTimeHM(logsBean.getAddtime()).length() + 3,
                            TimeUtils.getTimeHM(logsBean.getAddtime()).length() + 3
                                    + logsBean.getUsername().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    // Colours only the "/" in the separator, seven characters after the username
                    // ends; with the same example that is index 18 to 19.
                    colorsp.setSpan(new ForegroundColorSpan(Color.parseColor("#cccccc")),
                            TimeUtils.getTimeHM(logsBean.getAddtime()).length() + 10
                                    + logsBean.getUsername().length(),
                            TimeUtils.getTimeHM(logsBean.getAddtime()).length() + 11
                                    + logsBean.getUsername().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    // Colours the game name, counted back from the end of the string.
                    colorsp.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")),
                            s.length() - logsBean.getGamename().length(), s.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    if (colorsp != null) {
                        tvNotice.setText(colorsp);
                    }
                    mSwitcherCount++;
                    // Re-posts itself, which is what keeps the rotation going every 3000 ms.
                    mHandler.sendEmptyMessageDelayed(HOME_AD_RESULT, 3000L);
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bt_game);
        // Binding must happen before initView, which uses the bound recyclerView and
        // refreshLayout.
        ButterKnife.bind(this);
        publish = getIntent().getIntExtra("publish", 0);
        os = getIntent().getIntExtra("os", 0);
        // initView must run before the requests because getGameList needs gameMianAdapter and
        // btFootView, and the response handlers use the footer and tvNotice it sets up.
        initView();
        getData();
        getSeekHint(tvSeek);
        getGameList();
        // Loading dialog; getGameList's callbacks dismiss it whether the request succeeds or
        // fails.
        DialogUIUtils.showTie(this);
    }

    private void getData() {
        // Requests the header content for this os and publish pair; the response fills banner,
        // categories, recently played row and notices.
        HttpUtils.getGameTopData(getToken(), this, "" + os,"" + publish, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }
            @Override
            public void onResponse(String response, int id) {
                gameAds = JsonUtil.fromJsonObject(response, GameAds.class);
                // Only errcode 0 updates the header; on other codes the previous content stays.
                if (gameAds.getErrcode() == 0) {
                    initData(gameAds.getData());
                }
                // Ends the pull-to-refresh indicator after any parsed response, successful or not.
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Rebuilds every header section from one top-data response; runs on first load and on each
     * pull-to-refresh.
     */
    private void initData(GameAds mainHome) {
        ads = mainHome.getAds();
        list_path.clear();
        list_title.clear();
        for (AdsBean ad : ads) {
            list_path.add(ad.getPicurl());
            list_title.add(ad.getTitle());
        }
        // Called after the path and title lists are filled, since the banner reads them when it
        // starts.
        intBanner();
        tab_more.setLayoutManager(new GridLayoutManager(this, 4));
        List<CategoryBean> category = new ArrayList<>();
        category.addAll(mainHome.getCategory());
        // Appends a synthetic "more" entry with id "-1" after the server categories, shown as the
        // last cell of the four-column grid.
        category.add(new CategoryBean("-1", getString(R.string.more), "0"));
        tab_more.setAdapter(new HomeFootAdapter(this, category));

        // The recently played row is filled only when os is 3, initView created its adapter and
        // the response has at least one game; in any other case the row, its title and divider are
        // hidden.
        if (os == 3 && latelyPlayAdapter != null && mainHome.getGames() != null && mainHome.getGames().size() > 0) {
            latelyPlayAdapter.setData(mainHome.getGames());
        } else {
            lately_play_recycler.setVisibility(View.GONE);
            lately_play_line.setVisibility(View.GONE);
            lately_title.setVisibility(View.GONE);
        }

        mAdvertisements.clear();
        mAdvertisements = mainHome.getLogs();
        // Cancels any pending tick so a refresh does not start a second rotation loop alongside
        // the old one.
        mHandler.removeMessages(HOME_AD_RESULT);
        if (mAdvertisements.size() > 0) {
            // Sends the first tick immediately; later ticks are scheduled by the handler itself.
            mHandler.sendEmptyMessage(HOME_AD_RESULT);
        }
    }

    private void getGameList() {
        // Loads one page of the game list for the current sort; page and sort are read when the
        // call is made.
        HttpUtils.getGameList(this, 3, "" + os,publish, page, sort, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                DialogUIUtils.dismssTie();
                // Undoes the load-more increment so the next attempt asks for the same page again;
                // page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onResponse(String response, int id) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                DialogUIUtils.dismssTie();
                Result<List<GamelistBean>> result = JsonUtil.fromJsonArray(response, GamelistBean.class);
                if (result.getErrcode() == 0) {
                    // A page with fewer than 10 games is treated as the last one: load-more is
                    // disabled and the category footer view is attached below the list.
                    if (result.getData().size() < 10) {
                        refreshLayout.setNoMoreData(true);
                        RecyclerViewUtils.setFooterView(recyclerView, btFootView);
                    } else {
                        RecyclerViewUtils.removeFooterView(recyclerView);
                    }
                    // Page 1 replaces the adapter's data (first load, refresh, sort change); later
                    // pages append.
                    if (page == 1) {
                        // The adapter type was fixed in initView, so the cast follows the same
                        // publish check.
                        if (gameMianAdapter instanceof GameBTAdapter) {
                            ((GameBTAdapter) gameMianAdapter).setData(result.getData());
                        } else {
                            ((GameMianAdapter) gameMianAdapter).setData(result.getData());
                        }
                    } else {
                        if (gameMianAdapter instanceof GameBTAdapter) {
                            ((GameBTAdapter) gameMianAdapter).addData(result.getData());
                        } else {
                            ((GameMianAdapter) gameMianAdapter).addData(result.getData());
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Cancels OkHttpUtils requests tagged with this activity and stops the notice loop, so no
        // callback or tick touches views after destruction.
        OkHttpUtils.getInstance().cancelTag(this);
        mHandler.removeMessages(HOME_AD_RESULT);
        super.onDestroy();
    }

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Current page; 1 means the next response replaces the list.
     */
    private int page = 1;        // 默认加载第一页
    private String sort = "hot"; // hot:人气推荐 new:最新上架
    private LayoutInflater inflater;
    private RadioGroup game_sort_rg;
    private RecyclerView tab_more;
    private ClassicsFooterH footer;
    /**
     * Either a GameBTAdapter or a GameMianAdapter, wrapped in a header/footer adapter so the
     * header and footer views scroll with the list.
     */
    private RecyclerView.Adapter gameMianAdapter;
    private TextView tvJoin;

    private void initView() {
        inflater = LayoutInflater.from(this);
        // Header and footer views are inflated without a parent and attached to the list through
        // RecyclerViewUtils.
        View btHeaderView = inflater.inflate(R.layout.bt_header_layout, null);
        game_sort_rg = (RadioGroup) btHeaderView.findViewById(R.id.game_sort_rg);
        lately_play_recycler = (RecyclerView) btHeaderView.findViewById(R.id.lately_play_recycler);
        lately_play_line = btHeaderView.findViewById(R.id.lately_play_line);
        lately_title = btHeaderView.findViewById(R.id.lately_title);
        banner = (Banner) btHeaderView.findViewById(R.id.banner);
        banner_dot = (LinearLayout) btHeaderView.findViewById(R.id.banner_dot);
        tvJoin = (TextView) btHeaderView.findViewById(R.id.tv_join);
        tvNotice = (TextSwitcher) btHeaderView.findViewById(R.id.tv_notice);
        tvJoin.setOnClickListener(this);
        game_sort_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Any checked id other than the hot button counts as "new".
                if (checkedId == R.id.hot_sort_rb) {
                    sort = "hot";
                    footer.setREFRESH_FOOTER_NOTHING(FOOTERNOTHING);
                } else {
                    footer.setREFRESH_FOOTER_NOTHING(FOOTERNOTHING1);
                    sort = "new";
                }
                // Resets paging and the no-more flag before reloading, so load-more works again
                // after the previous sort reached its end.
                recyclerView.scrollToPosition(0);
                refreshLayout.setNoMoreData(false);
                DialogUIUtils.showTie(GameActivity.this);
                page = 1;
                getGameList();
            }
        });
        // publish 2 uses the BT adapter regardless of os; otherwise os 3 also sets up the
        // horizontal recently played row.
        if (publish == 2) {// BT游戏
            gameMianAdapter = new GameBTAdapter(this);
        }else{
            if (os == 3) {
                gameMianAdapter = new GameMianAdapter(this, os);
                lately_play_recycler.setVisibility(View.VISIBLE);
                lately_play_line.setVisibility(View.VISIBLE);
                lately_title.setVisibility(View.VISIBLE);
                lately_play_recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                latelyPlayAdapter = new LatelyPlayAdapter(this);
                lately_play_recycler.setAdapter(latelyPlayAdapter);
            } else {
                gameMianAdapter = new GameMianAdapter(this);
            }
        }
        HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(gameMianAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mHeaderAndFooterRecyclerViewAdapter);
        RecyclerViewUtils.setHeaderView(recyclerView, btHeaderView);

        btFootView = inflater.inflate(R.layout.home1_footer_layout, null);
        // The category grid lives inside the footer view, which is only attached once the last
        // page has loaded.
        tab_more = (RecyclerView) btFootView.findViewById(R.id.tab_more);

        footer = new ClassicsFooterH(this);
        footer.setTextSizeTitle(12);
        footer.setREFRESH_FOOTER_NOTHING(FOOTERNOTHING);
        // Tapping the footer's no-more text switches to the other sort; checking the radio button
        // fires the change listener above, which does the reload.
        footer.setOnNomoreDateOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshLayout.finishLoadMore();
                if (sort.equals("hot")) {
                    sort = "new";
                    game_sort_rg.check(R.id.new_sort_rb);
                } else {
                    sort = "hot";
                    game_sort_rg.check(R.id.hot_sort_rb);
                }
            }
        });
        refreshLayout.setRefreshFooter(footer);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull-to-refresh reloads the header, the search hint and page 1 of the list;
                // finishRefresh is called by the response handlers.
                getData();
                page = 1;
                getSeekHint(tvSeek);
                getGameList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advances the page before the request; onError steps it back if the load fails.
                page++;
                getGameList();
            }
        });

        // Builds the TextViews the switcher alternates between: single line, 12sp, ellipsized at
        // the end.
        tvNotice.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView tv = new TextView(getApplicationContext());
                tv.setLayoutParams(new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                tv.setTextColor(getResources().getColor(R.color.text_999));
                tv.setLines(1);
                tv.setEllipsize(TextUtils.TruncateAt.END);
                tv.setGravity(Gravity.CENTER_VERTICAL);
                return tv;
            }
        });
        // 设置切换动画，从底部进入，从顶部切出
        tvNotice.setInAnimation(getApplicationContext(), R.anim.enter_bottom1);
        tvNotice.setOutAnimation(getApplicationContext(), R.anim.leave_top1);

        // Shows the shadow under the top bar once the list has scrolled away from the top.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int position = layoutManager.findFirstVisibleItemPosition();
                View firstVisiableChildView = layoutManager.findViewByPosition(position);
                int itemHeight = firstVisiableChildView.getHeight();
                // Estimates the scroll offset from the first visible item; e.g. position 0 with
                // top -20 gives 20, so the shadow shows, while position 0 with top 0 gives 0 and
                // hides it.
                int i = (position) * itemHeight - firstVisiableChildView.getTop();

                if (i <= 0) {
                    tv_shadow.setVisibility(View.GONE);
                } else {
                    tv_shadow.setVisibility(View.VISIBLE);
                }
                super.onScrolled(recyclerView, dx, dy);
            }

        });
    }

    private void intBanner() {
        ViewPager viewpager_discover = this.banner.getViewPager();
        //设置使得左右页面重叠
        viewpager_discover.setClipChildren(false);
        viewpager_discover.setClipToPadding(false);
        //设置缓存的页面数量
        viewpager_discover.setOffscreenPageLimit(3);
        //设置页与页之间的间距
        viewpager_discover.setPageMargin(TimeUtils.dip2px(this, 50));
        viewpager_discover.setPadding(TimeUtils.dip2px(this, 15), 0, TimeUtils.dip2px(this, 15), 0);
            this.banner.setBannerStyle(0);

        //设置图片加载器
        this.banner.setImageLoader(new BannerImgLoader(this));
        //设置图片网址或地址的集合
        this.banner.setImages(list_path);
        //设置轮播效果
        this.banner.setBannerAnimation(TabletTransformer.class);
        //设置标题集合（当banner样式有显示title时）
        this.banner.setBannerTitles(list_title);
        //设置轮播时间
        this.banner.setDelayTime(3000);
        this.banner.isAutoPlay(true);
        //设置指示器位置（当banner模式中有指示器时）
        this.banner.setIndicatorGravity(6)
                .setOnBannerListener(this)
                .start();

        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        // Height follows the width minus the 30dp of side padding, at a ratio of 2.03; e.g. 1080px
        // wide at density 3 gives 990 / 2.03, about 487px.
        double mHeight = (width - TimeUtils.dip2px(this, 30)) / 2.03;
        ViewGroup.LayoutParams layoutParams = this.banner.getLayoutParams();
        layoutParams.height = (int) mHeight;
        this.banner.setLayoutParams(layoutParams);
        // Emptied each time because this runs on every successful top-data load, then gets a new
        // indicator sized to the current ad count.
        banner_dot.removeAllViews();
        this.banner.setOnPageChangeListener(new PageIndicator(this, banner_dot, ads.size()));
    }

    /**
     * Starts this screen with the publish and os filters that onCreate reads back.
     */
    public static void openActivity(Context context, int publish, int os) {
        Intent intent = new Intent(context, GameActivity.class);
        intent.putExtra("publish", publish);
        intent.putExtra("os", os);
        context.startActivity(intent);
    }


    @OnClick({R.id.back_btn,  R.id.seek_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.seek_btn:
                SeekActivity.openActivity(this);
                break;
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_join:
                // Does nothing until top data has arrived; passes the group key from the response
                // to the group-join helper.
                if (gameAds != null && gameAds.getData() != null)
                    Utils.joinQQGroup(this, gameAds.getData().getGroup().getAndroid_key());
                break;
        }
    }

    @Override
    public void OnBannerClick(Object data, int position) {
        String str;
        // Builds the analytics label prefix from publish: 1 and 3 use string resources, 2 uses
        // "BT" and any other value "H5".
        if (publish == 1) {
            str = getString(R.string.handpick);
        } else if (publish == 2) {
            str = "BT";
        } else if (publish == 3) {
            str = getString(R.string.discount);
        } else {
            str = "H5";
        }
        MobclickAgent.onEvent(getApplicationContext(), "event_MainAd", str + ads.get(position).getTitle());
        // Hands the tapped ad to the base activity's banner handler.
        onBannerListener(this,ads.get(position));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the screen's resume and pause to the analytics session tracking.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
