/*
 * Shows a game list filtered by a row of five fixed filter tabs (stick), a scrollable row of
 * category tabs loaded from the server (stick_tab), a sort key and a page number. All of these
 * live in fields that the listeners, the EventBus handler and the two request methods share.
 * Changing a filter tab calls getData, whose reply rebuilds the category tabs in initData and then
 * calls getGameList for page 1. An EventCategoryP event either jumps straight to a known category
 * or fetches the categories again the same way. Refresh, load-more and scrolling near the end
 * request page 1 or the next page, and each reply replaces or extends the adapter's items.
 */
package com.garmeria.pianyiwan.fragment.game;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.barlibrary.ImmersionBar;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.activity.MainActivity;
import com.garmeria.pianyiwan.activity.game.DownloadManagerActivity;
import com.garmeria.pianyiwan.activity.seek.SeekActivity;
import com.garmeria.pianyiwan.adapter.GameHomeAdapter;
import com.garmeria.pianyiwan.base.BaseFragment;
import com.garmeria.pianyiwan.event.EventCategoryP;
import com.garmeria.pianyiwan.model.CategoryModel;
import com.garmeria.pianyiwan.model.GamelistBean;
import com.garmeria.pianyiwan.model.Result;
import com.garmeria.pianyiwan.okhttp.HttpUtils;
import com.garmeria.pianyiwan.tools.JsonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.elsania.dialogui.DialogUIUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CategoryFragment extends BaseFragment {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refreshview)
    SmartRefreshLayout refreshview;
    @BindView(R.id.stick)
    CommonTabLayout stick;
    @BindView(R.id.stick_tab)
    CommonTabLayout stick_tab;

    @BindView(R.id.scrollView)
    HorizontalScrollView scrollView;

    @BindView(R.id.btn_down_m)
    ImageView btnDownM;

    /**
     * Host activity, used as the context for requests, the adapter and dialogs, and as the tag
     * cancelled in onDestroyView.
     */
    private MainActivity activity;
    /**
     * Screen width in pixels, read once in initView and used to centre the chosen category tab.
     */
    private int mScreenWidth;
    /**
     * Entries shown in stick_tab; initData refills it from the category list, so its indexes match
     * the list's indexes.
     */
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    //数据请求
    private String os = "0";//3=H5
    private String publish = "0";//0全部 1硬核 2BT 3折扣
    private String sort = "hot";//排序类型
    private String category = "";//分类id

    private GameHomeAdapter adapter;
    /**
     * Page to request next; 1 means the reply replaces the list and larger values append, and
     * onError steps it back by one for pages above 1.
     */
    int page = 1;
    /**
     * Set when scrolling or load-more asks for the next page, and cleared when a full page of 10 or
     * more items arrives or the request fails. While it is true, neither starts further loads.
     */
    boolean load;

    /**
     * Last category list received. The category tab listener reads it; onMessageEvent fetches the
     * list again while it is missing.
     */
    private Result<List<CategoryModel>> result;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category, container, false);
        // Pads the top by the status bar height plus 10 px so content starts below the status bar.
        view.setPadding(0, ImmersionBar.getStatusBarHeight(getActivity()) + 10, 0, 0);
        activity = (MainActivity) getActivity();
        unbinder = ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so events are delivered only while
        // the view exists.
        EventBus.getDefault().register(this);
        initView();
        // getData's callbacks dismiss the loading dialog shown just below.
        getData();
        DialogUIUtils.showTie(activity);
        return view;
    }

    /**
     * Applies an outside filter request. The os/publish pair picks the top tab, checked in the
     * order os "3", then publish "1", "3", "2", else tab 0. The category id then either selects an
     * existing category tab and loads its games sorted by "hot", or, when the list is missing or
     * has no such id, getData fetches the list again for the new filters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventCategoryP event) {
        publish = event.getPublish();//0全部 1硬核 2BT 3折扣
        os = event.getOs();//3=H5
        category = event.getCategoryid();
        if (os.equals("3")) {//h5
            stick.setCurrentTab(4);
        } else if (publish.equals("1")) {//硬核
            stick.setCurrentTab(3);
        } else if (publish.equals("3")) {//折扣
            stick.setCurrentTab(1);
        } else if (publish.equals("2")) {//bt
            stick.setCurrentTab(2);
        } else {
            stick.setCurrentTab(0);
        }

        if (result == null || result.getData() == null) {
            getData();
            return;
        }

        int screenWidth = mScreenWidth;

        //点击高亮和居中
        for (int i = 0; i < result.getData().size(); i++) {
            if (category.equals(result.getData().get(i).getId())) {
                // Geometry is taken from the first title view for every index, so the offset
                // assumes tabs of equal width.
                View view = stick_tab.getTitleView(0);
                int right = view.getRight();
                view.getLeft();
                int width = view.getMeasuredWidth();

                // Example: right 200, width 160, i 4, screenWidth 1080 give (200+160-10)*4 - 540 -
                // 240 = 620 px; HorizontalScrollView clamps targets outside its scroll range.
                int go = (right + width - 10) * i - screenWidth / 2 - width * 3 / 2;
                scrollView.smoothScrollTo(go, 0);

                stick_tab.getTitleView(i).setBackgroundResource(R.drawable.tab_checked_bg);
            } else {
                stick_tab.getTitleView(i).setBackgroundResource(R.drawable.tab_normal_bg);
            }
        }

        //点击列表
        for (int i = 0; i < result.getData().size(); i++) {
            if (category.equals(result.getData().get(i).getId())) {
                stick_tab.setCurrentTab(i);
                sort = "hot";
                page = 1;
                getGameList();
                return;
            }
        }
        getData();
    }

    /**
     * Requests one page for the current os, publish, page, sort and category; both callbacks first
     * end the refresh and load-more animations.
     */
    private void getGameList() {
        HttpUtils.getGameList(activity, 3, os, publish, page, sort, category, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                refreshview.finishLoadMore();
                refreshview.finishRefresh();
                load = false;
                // Undoing the increment makes the next load-more or scroll retry the same page;
                // page 1 stays put.
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onResponse(String response, int id) {
                refreshview.finishLoadMore();
                refreshview.finishRefresh();
                Result<List<GamelistBean>> result = JsonUtil.fromJsonArray(response, GamelistBean.class);
                // A non-zero errcode or null data leaves the list, page and load flag unchanged.
                if (result.getErrcode() == 0 && result.getData() != null) {
                    // Fewer than 10 items is taken as the last page: the footer is marked as
                    // having no more data and load stays true until a later reply brings 10 or
                    // more items or a request fails.
                    if (result.getData().size() < 10) {
                        refreshview.setNoMoreData(true);
                    } else {
                        load = false;
                    }
                    // For page 1 the list scrolls to the top before its data is replaced, so the
                    // new results are seen from their start.
                    if (page == 1) {
                        recycler.scrollToPosition(0);
                        adapter.setData(result.getData());
                    } else {
                        adapter.addData(result.getData());
                    }
                }
            }
        });
    }

    /**
     * Fetches the category list for the current publish and os filters. The reply is stored in
     * result even when errcode is non-zero, but only errcode 0 goes on to initData. Both paths
     * dismiss the loading dialog, and failures show the exception message or the server's msg as a
     * toast.
     */
    private void getData() {
        HttpUtils.getCategory(activity, publish, os, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                DialogUIUtils.dismssTie();
                DialogUIUtils.showToast(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                result = JsonUtil.fromJsonArray(response, CategoryModel.class);
                DialogUIUtils.dismssTie();
                if (result.getErrcode() == 0) {
                    initData(result);
                } else {
                    DialogUIUtils.showToast(result.getMsg());
                }
            }
        });
    }

    /**
     * Rebuilds stick_tab from the list and highlights the tab whose id matches category, using
     * index 0 when none matches; with duplicate ids the last match wins. It then installs the tab
     * listener and loads page 1 of games. The list must hold at least one entry, since sort and
     * the default category come from entry 0.
     */
    private void initData(Result<List<CategoryModel>> result) {
        tabEntities.clear();
        for (CategoryModel model : result.getData()) {
            tabEntities.add(model);
        }
        stick_tab.setTabData(tabEntities);

        int selected = 0;
        for (int i = 0; i < tabEntities.size(); i++) {
            if (category.equals(result.getData().get(i).getId())) {
                selected = i;
            }
        }
        stick_tab.setCurrentTab(selected);

        // Backgrounds are set by hand on each title view and stay until another pass repaints
        // them.
        for (int i = 0; i < tabEntities.size(); i++) {
            if (i == selected) {
                stick_tab.getTitleView(i).setBackgroundResource(R.drawable.tab_checked_bg);
            } else {
                stick_tab.getTitleView(i).setBackgroundResource(R.drawable.tab_normal_bg);
            }
        }
        stick_tab.setIndicatorWidth(3);

        // The listener reads the list passed to this call rather than the field; its indexes line
        // up with tabEntities because both come from that same list.
        stick_tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                for (int i = 0; i < tabEntities.size(); i++) {
                    if (i == position) {
                        View view = stick_tab.getTitleView(0);
                        int right = view.getRight();
                        view.getLeft();
                        int width = view.getMeasuredWidth();

                        int go = (right + width - 10) * i - mScreenWidth / 2 - width * 3 / 2;
                        scrollView.smoothScrollTo(go, 0);

                        // Selecting a tab takes that category's own sort and id, restarts at page
                        // 1 and re-enables load-more, which an earlier short page may have turned
                        // off.
                        page = 1;
                        stick_tab.getTitleView(i).setBackgroundResource(R.drawable.tab_checked_bg);
                        sort = result.getData().get(i).getSort();
                        category = result.getData().get(i).getId();
                        getGameList();
                        refreshview.setNoMoreData(false);
                    } else {
                        stick_tab.getTitleView(i).setBackgroundResource(R.drawable.tab_normal_bg);
                    }
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // Sort always comes from the first entry here, even when category matched a later tab; an
        // empty category becomes the first entry's id.
        sort = result.getData().get(0).getSort();
        if (TextUtils.isEmpty(category)) {
            category = result.getData().get(0).getId();
            stick_tab.setCurrentTab(0);
        }
        page = 1;
        getGameList();
        refreshview.setNoMoreData(false);
        // Returns the rebuilt strip to its start.
        scrollView.smoothScrollTo(0, 0);
    }

    /**
     * Wires the fixed filter tabs, the list, refresh and paging, and sets the download button
     * icon; it must run after ButterKnife.bind, since it uses the bound views.
     */
    private void initView() {
        mScreenWidth = getResources().getDisplayMetrics().widthPixels;

        // These tab indexes must match the os/publish mapping in the listener below and the
        // setCurrentTab choices in onMessageEvent and this method.
        ArrayList<CustomTabEntity> title = new ArrayList<>();
        title.add(new TabData("分类"));
        title.add(new TabData("折扣"));
        title.add(new TabData("BT"));
        title.add(new TabData("硬核"));
        title.add(new TabData("H5"));
        stick.setTabData(title);
        stick.setIndicatorAnimEnable(false);
        stick.setOnTabSelectListener(new OnTabSelectListener() {
            // Each top tab sets os and publish, clears category and reloads the categories, so
            // initData then picks the first category; for example, tab 1 sends os "0" and publish
            // "3".
            @Override
            public void onTabSelect(int position) {
                if (position == 0) {
                    os = "";
                    publish = "0";//0全部 1硬核 2BT 3折扣
                    category = "";
                } else if (position == 1) {
                    os = "0";
                    publish = "3";
                    category = "";
                } else if (position == 2) {
                    os = "";
                    publish = "2";
                    category = "";
                } else if (position == 3) {
                    os = "0";
                    publish = "1";
                    category = "";
                } else if (position == 4) {
                    os = "3";
                    publish = "0";
                    category = "";
                }
                getData();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // With the field defaults os "0" and publish "0", this reaches the final branch and
        // selects tab 0.
        if (os.equals("3")) {//h5
            stick.setCurrentTab(4);
        } else if (publish.equals("1")) {//硬核
            stick.setCurrentTab(3);
        } else if (publish.equals("3")) {//折扣
            stick.setCurrentTab(1);
        } else if (publish.equals("2")) {//bt
            stick.setCurrentTab(2);
        } else {
            stick.setCurrentTab(0);
        }

        adapter = new GameHomeAdapter(activity);
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        recycler.setAdapter(adapter);

        refreshview.setEnableNestedScroll(true);
        refreshview.setEnableRefresh(true);
        refreshview.setEnableLoadMore(true);
        refreshview.setEnableOverScrollBounce(false);
        // Pull-to-refresh reloads page 1, which replaces the adapter data.
        refreshview.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getGameList();
            }
        });
        refreshview.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // While a page request is pending, the gesture is ended without asking for more.
                if (load) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                page++;
                load = true;
                getGameList();
                // The footer is closed at once, and the request's callback calls finishLoadMore
                // again when it ends.
                refreshLayout.finishLoadMore();
            }
        });

        // On each scroll state change this looks at the last laid-out child: with more than 5
        // items and no pending load, fewer than 3 items after it starts the next page. For
        // example, 20 items with last position 18 give 20 - 18 = 2, so page is incremented and
        // fetched.
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                View lastChildView = recyclerView.getLayoutManager().getChildAt(recyclerView.getLayoutManager().getChildCount() - 1);
                int lastPosition = recyclerView.getLayoutManager().getPosition(lastChildView);
                if (recyclerView.getLayoutManager().getItemCount() > 5 && !load) {
                    if (recyclerView.getAdapter().getItemCount() - lastPosition < 3) {
                        recyclerView.getAdapter().getItemCount();
                        page++;
                        load = true;
                        getGameList();
                    }
                }
            }
        });

        // The icon shows whether any GamelistBean records are stored locally, as found by findAll.
        if (GamelistBean.findAll(GamelistBean.class).size() > 0) {
            btnDownM.setImageResource(R.mipmap.down_top_yes);
        } else {
            btnDownM.setImageResource(R.mipmap.down_top);
        }
    }


    /**
     * Tab entry with only a title; both icon getters return 0.
     */
    class TabData implements CustomTabEntity {

        private String title;

        public TabData(String title) {
            this.title = title;
        }

        @Override
        public String getTabTitle() {
            return title;
        }

        @Override
        public int getTabSelectedIcon() {
            return 0;
        }

        @Override
        public int getTabUnselectedIcon() {
            return 0;
        }
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in onCreateView; requests tagged with the activity are
        // cancelled before the views are unbound.
        EventBus.getDefault().unregister(this);
        OkHttpUtils.getInstance().cancelTag(activity);
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.search_btn, R.id.btn_down_m})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_btn://搜索
                SeekActivity.openActivity(activity);
                break;
            case R.id.btn_down_m://下载
                DownloadManagerActivity.openActivity(activity);
                break;
        }
    }
}
