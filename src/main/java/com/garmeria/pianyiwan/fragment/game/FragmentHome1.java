/*
 * Builds a scrolling home screen: a header with banner, gift coupons, menu buttons and three topic
 * images, then a paged list of cards, then a footer with a category grid. onCreateView binds the
 * views, wires the list in initView and starts two requests: getData fills the header and footer,
 * and getHomeCardData fetches card pages. The page counter and the load flag are shared by
 * pull-to-refresh, load-more and the scroll listener, and late responses are checked against them.
 * A floating sidebar image slides aside while the list is dragged, and the coupon strip is
 * refreshed on every resume.
 */
package com.garmeria.pianyiwan.fragment.game;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.makeramen.roundedimageview.RoundedImageView;
import com.pixplicity.easyprefs.library.Prefs;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.activity.MainActivity;
import com.garmeria.pianyiwan.activity.mine.PrizeActivity;
import com.garmeria.pianyiwan.adapter.BannerGameAdapter;
import com.garmeria.pianyiwan.adapter.BtnAdapter;
import com.garmeria.pianyiwan.adapter.HomeFootAdapter;
import com.garmeria.pianyiwan.adapter.HomeTypeAdapter;
import com.garmeria.pianyiwan.adapter.NewGiftAdapter;
import com.garmeria.pianyiwan.base.BaseFragment;
import com.garmeria.pianyiwan.base.HeaderAndFooterRecyclerViewAdapter;
import com.garmeria.pianyiwan.libaction.action.Action;
import com.garmeria.pianyiwan.model.AdsBean;
import com.garmeria.pianyiwan.model.CategoryBean;
import com.garmeria.pianyiwan.model.CouponData;
import com.garmeria.pianyiwan.model.EmptyData;
import com.garmeria.pianyiwan.model.HomeCardData;
import com.garmeria.pianyiwan.model.MainHome2;
import com.garmeria.pianyiwan.model.Result;
import com.garmeria.pianyiwan.okhttp.HttpUtils;
import com.garmeria.pianyiwan.tools.GlideUtils;
import com.garmeria.pianyiwan.tools.JsonUtil;
import com.garmeria.pianyiwan.tools.RecyclerViewUtils;
import com.garmeria.pianyiwan.tools.ScrollCalculatorHelper;
import com.garmeria.pianyiwan.tools.TimeUtils;
import com.garmeria.pianyiwan.widget.CCircleIndicator;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.elsania.dialogui.DialogUIUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentHome1 extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.sidebar_img)
    ImageView sidebarImg;
    @BindView(R.id.sidebar_close)
    ImageView sidebarClose;
    @BindView(R.id.ll_sidebar)
    FrameLayout llSidebar;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    Unbinder unbinder;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Image URLs and titles of the banner slides, cleared and refilled on each header response so
     * a refresh does not duplicate them.
     */
    private ArrayList<String> list_path = new ArrayList<>();
    private ArrayList<String> list_title = new ArrayList<>();
    private ArrayList<CategoryBean> categoryBeanList;
    private BtnAdapter btnAdapter;
    /**
     * One-based index of the card page last requested; load-more and the scroll listener raise it,
     * refresh resets it to 1, and a failed request lowers it again.
     */
    private int page = 1;
    /**
     * Guards scroll-triggered paging and load-more. It is set when a request starts and cleared
     * when a page of 10 or more cards arrives or the request fails, so after a short or empty page
     * the scroll listener stops asking for more.
     */
    boolean load;
    private HomeTypeAdapter cardAdapter;

    private Banner banner;
    private RecyclerView tab_more;
    private RoundedImageView rl_bttop, rl_distop, rl_chotop;
    private RecyclerView btn_recycler;

    private LinearLayoutManager layoutManager;
    boolean mFull = false;
    private AdsBean popup;
    private AdsBean sidebar;
    private List<AdsBean> ads, topics;
    private MainActivity activity;
    private View btFootView;
    private View headerView;
    private RecyclerView newgift_recycler;
    private ImageView newgift_iv;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The bind, initView and request calls below depend on this order: views must be bound
        // before initView, and initView creates the adapters that the responses fill.
        View view = inflater.inflate(R.layout.fragment_home1, container, false);
        activity = (MainActivity) getActivity();
        // Matched by the unregister in onDestroyView, so each created view has one subscription.
        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this, view);
        initView();
        getData();
        getHomeCardData();
        return view;
    }

    @Override
    public void onDestroy() {
        // Cancels any request still running under the activity tag when the fragment is destroyed.
        OkHttpUtils.getInstance().cancelTag(activity);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the coupon strip reflects the latest claim status after
        // returning from another screen.
        getCoupon();
    }

    /**
     * Shows the gift image and a horizontal coupon list only when the reply has errcode 0 and a
     * status of 0; any other reply hides both views. Errors are ignored, so the views keep their
     * previous state.
     */
    private void getCoupon() {
        HttpUtils.getCuopon(activity, activity.getToken(), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                Result<CouponData> couponDataResult = JsonUtil.fromJsonObject(response, CouponData.class);
                if (couponDataResult.getErrcode() == 0 && couponDataResult.getData().getStatus() == 0) {
                    newgift_iv.setVisibility(View.VISIBLE);
                    GlideUtils.loadBigImageView(activity, couponDataResult.getData().getImage(), newgift_iv);
                    newgift_recycler.setVisibility(View.VISIBLE);
                    newgift_recycler.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
                    newgift_recycler.setAdapter(new NewGiftAdapter(activity, couponDataResult.getData().getCoupons()));
                    newgift_iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping the gift image goes through the activity's login check, and
                            // the claim request is sent only from the action passed to it.
                            activity.loginGoOn(activity, new Action() {
                                @Override
                                public void call() {
                                    setCoupon(couponDataResult.getData().getAlert());
                                }
                            });
                        }
                    });
                } else {
                    newgift_iv.setVisibility(View.GONE);
                    newgift_recycler.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Sends the coupon claim. On errcode 0 it shows the alert image from the earlier coupon reply
     * in a dialog; otherwise the server message is shown as a toast.
     */
    private void setCoupon(String alert) {
        HttpUtils.setCuopon(activity, activity.getToken(), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                EmptyData data = JsonUtil.getEmptyData(response);
                if (data.getErrcode() == 0) {
                    showNewDialog(alert);
                } else {
                    DialogUIUtils.showToast(data.getMsg());
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String msg) {
        // A "首页" event scrolls the list back to the top and pauses any playing video.
        if (msg.equals("首页")) {
            recyclerView.scrollToPosition(0);
            GSYVideoManager.onPause();
        } else if (msg.equals("Title_bar")) {
            RECYCLER_Y = RECYCLER_Y;
        }
    }

    /**
     * Requests the header content; the "2" argument is passed through as it stands.
     */
    private void getData() {
        HttpUtils.getHomeData3(activity.getToken(), activity, "2", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            //返回数据
            @Override
            public void onResponse(String response, int id) {
                Result<MainHome2> mMainHome = JsonUtil.fromJsonObject(response, MainHome2.class);
                // After the view is destroyed, unbinding sets the bound fields to null, so a late
                // reply must stop here before it touches any view.
                if (refresh == null) {
                    return;
                }
                if (mMainHome.getErrcode() == 0) {
                    // The refresh spinner is stopped only on success.
                    refresh.setRefreshing(false);
                    initData(mMainHome.getData());
                }
            }
        });
    }

    /**
     * Loads one page of cards. requestPage captures the page at send time, so a reply can be
     * matched against the counter as it stands when the reply arrives.
     */
    private void getHomeCardData() {
        final int requestPage = page;
        HttpUtils.getCardList(activity, page, activity.getToken(), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Only a failure for the current page rolls the counter back, and never below 1.
                // Clearing load lets the next scroll or load-more retry that same page.
                if (requestPage == page) {
                    if (page > 1) {
                        page--;
                    }
                    load = false;
                }
            }

            @Override
            public void onResponse(String response, int id) {
                // A reply for a page above the current counter is dropped. For example, page 3 is
                // in flight, then a refresh resets page to 1, so the old page 3 must not be
                // appended.
                if (refresh == null || requestPage > page) {
                    return;
                }
                Result<List<HomeCardData>> result = JsonUtil.fromJsonArray(response, HomeCardData.class);
                if (result.getErrcode() == 0) {
                    if (result.getData() != null && result.getData().size() > 0) {
                        // A page shorter than 10 is treated as the last page: the end footer is
                        // shown and load-more is switched off. load stays set, so the scroll
                        // listener stops requesting.
                        if (result.getData().size() < 10) {
                            RecyclerViewUtils.setFooterView(recyclerView, btFootView);
                            refreshLayout.setNoMoreData(true);
                        } else {
                            // A full page of 10 or more removes the end footer and clears load so
                            // the next page can be requested.
                            RecyclerViewUtils.removeFooterView(recyclerView);
                            load = false;
                        }
                        // Page 1 replaces the adapter contents, which is how a refresh discards
                        // old cards; later pages append.
                        if (page == 1) {
                            cardAdapter.setData(result.getData());
                        } else {
                            cardAdapter.addData(result.getData());
                        }
                    } else {
                        // An empty or missing list is handled as the end of the data, and load
                        // stays set.
                        refreshLayout.setNoMoreData(true);
                        RecyclerViewUtils.setFooterView(recyclerView, btFootView);
                    }
                }
            }
        });
    }

    /**
     * Decides which video in the list plays, using the vertical band set up in initView.
     */
    private ScrollCalculatorHelper scrollCalculatorHelper;

    /**
     * Fills the header and footer from one header response. Refresh calls it again, so each
     * section is rebuilt rather than appended.
     */
    private void initData(MainHome2 mMainHome) {
        ads = mMainHome.getSlides();
        list_path.clear();
        list_title.clear();
        for (AdsBean ads : ads) {
            list_path.add(ads.getPicurl());
            list_title.add(ads.getTitle());
        }
        intBanner();
        sidebar = mMainHome.getSidebar();
        // The sidebar is updated only while the "showDialog" preference is true. The popup check
        // below clears that flag, so later refreshes leave the sidebar as it was.
        if (Prefs.getBoolean("showDialog", false)) {
            if (sidebar != null) {
                llSidebar.setVisibility(View.VISIBLE);
                GlideUtils.loadBigImageView(activity, sidebar.getPicurl(), sidebarImg);
                // A sidebar whose target is "toqq" cannot be closed, because its close button is
                // hidden.
                if (sidebar.getTo().equals("toqq")) {
                    sidebarClose.setVisibility(View.GONE);
                } else {
                    sidebarClose.setVisibility(View.VISIBLE);
                }
            } else {
                llSidebar.setVisibility(View.GONE);
            }
        }
        popup = mMainHome.getPopup();
        if (popup != null) {
            // The popup needs a non-empty href and the preference flag. After one showing the flag
            // is cleared, so refreshes do not show it again.
            if (!TextUtils.isEmpty(popup.getHref())) {
                if (Prefs.getBoolean("showDialog", false)) {
                    showDialog();
                    Prefs.putBoolean("showDialog", false);
                }
            }
        }
        tab_more.setLayoutManager(new GridLayoutManager(activity, 4));
        List<CategoryBean> bean = new ArrayList<>();
        categoryBeanList = (ArrayList<CategoryBean>) mMainHome.getCategory();
        bean.addAll(categoryBeanList);
        // A "更多" entry is appended after the server's categories in the four-column grid.
        bean.add(new CategoryBean("0", "更多", "0"));
        tab_more.setAdapter(new HomeFootAdapter(activity, bean));
        // At most five menus are kept, one row of the five-column grid set up in findView. For
        // example, seven menus are cut to subList(0, 5).
        if (mMainHome.getMenus().size() > 5) {
            btnAdapter.setData(mMainHome.getMenus().subList(0, 5));
        } else {
            btnAdapter.setData(mMainHome.getMenus());
        }
        //专题
        topics = mMainHome.getAds();
        // Fewer than three topics leaves the three topic images without images or click listeners.
        // That keeps onClick, which reads indexes 0 to 2, from running on a shorter list.
        if (topics == null || topics.size() < 3) {
            return;
        }
        rl_bttop.setOnClickListener(this);
        GlideUtils.loadImageView8888(activity, topics.get(0).getPicurl(), R.drawable.noadimg, rl_bttop);
        GlideUtils.loadImageView8888(activity, topics.get(1).getPicurl(), R.drawable.noadimg, rl_distop);
        rl_distop.setOnClickListener(this);
        GlideUtils.loadImageView8888(activity, topics.get(2).getPicurl(), R.drawable.noadimg, rl_chotop);
        rl_chotop.setOnClickListener(this);

    }

    private void initView() {
        findView();
        // The video band spans from half the screen height minus CommonUtil.dip2px(activity, 180)
        // to half plus that amount. For example, with a height of 2000 and an offset of 540, it
        // spans 460 to 1540.
        int screentHeigth = CommonUtil.getScreenHeight(activity) / 2 - CommonUtil.dip2px(activity, 180);
        int lowerLimit = CommonUtil.getScreenHeight(activity) / 2 + CommonUtil.dip2px(activity, 180);
        scrollCalculatorHelper = new ScrollCalculatorHelper(R.id.detail_player, screentHeigth, lowerLimit);
        refreshLayout.setEnableNestedScroll(true);
        // Pull-down refresh is handled by the SwipeRefreshLayout, so this layout is used only for
        // load-more.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(true);//开启自动加载功能（非必须）
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (load) {
                    refreshlayout.finishLoadMore();
                    return;
                }
                load = true;
                page++;
                getHomeCardData();
                refreshlayout.finishLoadMore();
            }
        });
        refresh.setNestedScrollingEnabled(true);
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
                page = 1;
                refreshLayout.setNoMoreData(false);
                getHomeCardData();
            }
        });
        refresh.setColorSchemeResources(R.color.ff_73);
        cardAdapter = new HomeTypeAdapter(activity);
        // The card adapter is wrapped so the header and footer views can sit around the cards in
        // the same list.
        HeaderAndFooterRecyclerViewAdapter adapter = new HeaderAndFooterRecyclerViewAdapter(cardAdapter);
        layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(false);
        recyclerView.setAdapter(adapter);
        RecyclerViewUtils.setHeaderView(recyclerView, headerView);
        translationX = new ObjectAnimator();
        // translationX moves the sidebar from 0 to TimeUtils.dip2px(getActivity(), 50) on the x
        // axis, and translationXR moves it back.
        translationX = ObjectAnimator.ofFloat(llSidebar, "translationX", 0, TimeUtils.dip2px(getActivity(), 50));
        translationXR = new ObjectAnimator();
        translationXR = ObjectAnimator.ofFloat(llSidebar, "translationX", TimeUtils.dip2px(getActivity(), 50), 0);
        translationX.setDuration(200);
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            private int lastY = 0;
            private int touchEventId = -997939216;

            // Runs after a finger lifts. If the scroll offset still equals lastY, it slides the
            // sidebar back and clears isdown. Otherwise it stores the new offset and checks again
            // 1 ms later, repeating until the offset stops changing.
            Handler h = new Handler() {
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);

                    View scroller = (View) msg.obj;

                    if (msg.what == touchEventId) {
                        if (lastY == scroller.getScrollY()) {
                            translationXR.start();
                            isdown = false;
                        } else {
                            h.sendMessageDelayed(h.obtainMessage(touchEventId, scroller), 1);

                            lastY = scroller.getScrollY();
                        }
                    }
                }
            };

            // Set by the first move of a gesture, so the slide-out animation starts once per drag
            // rather than on every move event.
            boolean isdown;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                /**
                 * 记录手指触摸页面的Y位置坐标
                 */

                int action = event.getAction();
                lastY = (int) event.getRawY();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (!isdown) {

                            translationX.start();
                            isdown = true;
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        // The check that slides the sidebar back starts 50 ms after the finger
                        // lifts or the gesture is cancelled.
                        h.sendMessageDelayed(h.obtainMessage(touchEventId, v), 50);

                        break;
                    default:
                        break;
                }
                // Returning false leaves the event to the list, so scrolling works as usual.
                return false;
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int firstVisibleItem, lastVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollCalculatorHelper.onScrollStateChanged(recyclerView, newState);
                // Uses the last attached child to find the last laid-out position. A new page is
                // requested once more than 10 items exist, nothing is loading, and the end is
                // within 3 items. For example, 12 items with last position 10 gives 12 - 10 = 2,
                // so the next page loads.
                View view = recyclerView.getLayoutManager().getChildAt(recyclerView.getLayoutManager().getChildCount() - 1);
                int lastPosition = recyclerView.getLayoutManager().getPosition(view);
                //得到lastPosition
                if (recyclerView.getLayoutManager().getItemCount() > 10 && !load && recyclerView.getLayoutManager().getItemCount() - lastPosition < 3) {
                    load = true;
                    page++;
                    getHomeCardData();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Passes the first and last visible positions and their difference to the video
                // helper on every scroll.
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                scrollCalculatorHelper.onScroll(recyclerView, firstVisibleItem, lastVisibleItem, lastVisibleItem - firstVisibleItem);
            }
        });
    }

    //点击弹窗广告
    private void showDialog() {
        // Shows the popup ad centered. The close button only dismisses it; tapping the image
        // dismisses it and passes the popup ad to the activity.
        View view = View.inflate(getActivity(), R.layout.home_game_dialog, null);
        final Dialog dialog = DialogUIUtils.showCustomAlert(getActivity(), view, Gravity.CENTER, true, false).show();
        ImageView image = view.findViewById(R.id.image);
        GlideUtils.loadBigImageView(getActivity(), popup.getPicurl(), image);
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (popup != null) {
                    activity.OnBannerClick(popup);
                }
            }
        });
    }

    /**
     * Shows the claimed-coupon image from the URL passed in. Tapping it dismisses the dialog and
     * opens PrizeActivity with the argument 1.
     */
    private void showNewDialog(String image) {
        View view = View.inflate(getActivity(), R.layout.home_game_dialog1, null);
        final Dialog dialog = DialogUIUtils.showCustomAlert(getActivity(), view, Gravity.CENTER, true, false).show();
        ImageView image1 = view.findViewById(R.id.image);
        GlideUtils.loadBigImageView(getActivity(), image, image1);
        image1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                PrizeActivity.openActivity(activity, 1);
            }
        });
    }

    private void intBanner() {
        // Binds the slides to the banner and forwards each tapped slide to the activity as an
        // AdsBean.
        banner.setAdapter(new BannerGameAdapter(ads, activity))
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        AdsBean bean = (AdsBean) data;
                        activity.onBannerListener(activity, bean);
                    }
                })
                .setIndicator(new CCircleIndicator(activity)).start();
        WindowManager manager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);
        // The banner height comes from the screen width minus TimeUtils.dip2px(activity, 30),
        // divided by 1.9167. For example, a width of 1080 and an offset of 90 give 990 / 1.9167 ≈
        // 516.
        double width = outMetrics.widthPixels - TimeUtils.dip2px(activity, 30);
        double heigt = width / 1.9167;
        ViewGroup.LayoutParams param = banner.getLayoutParams();
        param.height = (int) heigt;
        banner.setLayoutParams(param);
    }

    /**
     * Inflates the header and footer with no parent, since they are added to the list rather than
     * the fragment layout, and caches their child views. initView calls it first, and initData and
     * getCoupon write to these views.
     */
    public void findView() {
        LayoutInflater inflater = LayoutInflater.from(activity);
        btFootView = inflater.inflate(R.layout.home1_footer_layout, null);
        tab_more = (RecyclerView) btFootView.findViewById(R.id.tab_more);

        headerView = inflater.inflate(R.layout.home_top_view, null);
        banner = (Banner) headerView.findViewById(R.id.banner);
        newgift_iv = (ImageView) headerView.findViewById(R.id.newgift_iv);
        newgift_recycler = (RecyclerView) headerView.findViewById(R.id.newgift_recycler);
        btn_recycler = (RecyclerView) headerView.findViewById(R.id.btn_recycler);
        btn_recycler.setHasFixedSize(true);
        btn_recycler.setNestedScrollingEnabled(false);
        btn_recycler.setLayoutManager(new GridLayoutManager(activity, 5));
        btnAdapter = new BtnAdapter(activity);
        btn_recycler.setAdapter(btnAdapter);


        //专题
        rl_bttop = (RoundedImageView) headerView.findViewById(R.id.rl_bttop);
        rl_distop = headerView.findViewById(R.id.rl_distop);
        rl_chotop = headerView.findViewById(R.id.rl_chotop);


    }

    private int RECYCLER_Y = 0;

    private ObjectAnimator translationX;
    private ObjectAnimator translationXR;

    @Override
    public void onDestroyView() {
        OkHttpUtils.getInstance().cancelTag(activity);
        // Cancels requests under both the activity and the fragment tag. It also unregisters from
        // EventBus before ButterKnife clears the bound views.
        OkHttpUtils.getInstance().cancelTag(this);
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * The close button hides the sidebar for the life of this view. Tapping the sidebar itself
     * passes the sidebar ad to the activity.
     */
    @OnClick({R.id.sidebar_close, R.id.ll_sidebar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sidebar_close:
                llSidebar.setVisibility(View.GONE);
                break;
            case R.id.ll_sidebar:
                activity.OnBannerClick(sidebar);
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_bttop:
                activity.onBannerListener(activity, topics.get(0));
                break;
            case R.id.rl_distop:
                activity.onBannerListener(activity, topics.get(1));
                break;
            case R.id.rl_chotop:
                activity.onBannerListener(activity, topics.get(2));
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the shared video player when the fragment leaves the foreground.
        GSYVideoManager.onPause();
    }
}
