/*
 * Shows a paged game list filtered at two levels: a fixed top tab row that picks an os/publish
 * pair, and a row of category chips fetched from the server for that pair. onCreate reads the pair
 * from the intent, initView selects the matching top tab and wires the listeners, getData fetches
 * the categories, and initData builds the chips and loads page 1 of the first category through
 * getGameList. The loaded* fields remember the last pair whose category fetch succeeded, so a
 * failed fetch can roll the top tab back. listSeq tags each first-page request so replies to older
 * requests are dropped.
 */
package com.garmeria.pianyiwan.activity.game;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.adapter.GameHomeAdapter;
import com.garmeria.pianyiwan.base.BaseActivity;
import com.garmeria.pianyiwan.model.CategoryModel;
import com.garmeria.pianyiwan.model.GamelistBean;
import com.garmeria.pianyiwan.model.Result;
import com.garmeria.pianyiwan.okhttp.HttpUtils;
import com.garmeria.pianyiwan.tools.JsonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.elsania.dialogui.DialogUIUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class CategoryActivity extends BaseActivity {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refreshview)
    SmartRefreshLayout refreshview;
    @BindView(R.id.scrollView)
    HorizontalScrollView scrollView;
    @BindView(R.id.stick)
    CommonTabLayout stick;
    @BindView(R.id.stick_tab)
    CommonTabLayout stick_tab;
    private GameHomeAdapter adapter;
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    /**
     * Replaced in onCreate by the intent extras. Callers must pass both extras, because initView
     * calls equals on os and publish.
     */
    private String os="0";
    private String publish="2";
    private String sort="";
    private String category="";
    public String id;
    /**
     * Last os, publish and top tab index whose category fetch succeeded; getData's onError
     * restores them so the top tab matches the chips on screen.
     */
    private String loadedOs;
    private String loadedPublish;
    private int loadedTab;

    /**
     * initView maps os "3" to top tab 2, publish "1" to tab 3, publish "3" to tab 1, and anything
     * else to tab 0.
     */
    public static void openActivity(Context context,String publish,String os){
        Intent intent = new Intent(context,CategoryActivity.class);
        intent.putExtra("publish",publish);
        intent.putExtra("os",os);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        ButterKnife.bind(this);
        publish = getIntent().getStringExtra("publish");
        os = getIntent().getStringExtra("os");


        initView();
        // Taken after initView has selected the top tab, so the starting pair counts as loaded
        // even if the first fetch fails.
        loadedOs = os;
        loadedPublish = publish;
        loadedTab = stick.getCurrentTab();
        getData();




    }

    /**
     * 1-based page of the current category; it is reset to 1 by refresh, chip selection and
     * initData, and raised by load-more.
     */
    int page = 1;
    /**
     * Generation counter; a callback whose captured value no longer matches is ignored.
     */
    private int listSeq = 0;
    private void getGameList(){
        // Only a first-page request starts a new generation, so load-more pages stay in the
        // current one. Example: category A page 2 is in flight with seq 1, the user picks chip B,
        // listSeq becomes 2, and A's late reply (seq 1) is dropped.
        if (page==1){
            listSeq++;
        }
        // Captured now because page and listSeq can change before the callback runs.
        final int seq = listSeq;
        final int reqPage = page;
        HttpUtils.getGameList(this,3,os,publish,page,sort, category, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (seq!=listSeq){
                    return;
                }
                refreshview.finishLoadMore();
                refreshview.finishRefresh();
                // Undo the page++ from load-more so the next load-more asks for the same page
                // again. Example: page goes 2 to 3, page 3 fails, page returns to 2. If page has
                // moved since, such as a reset to 1, it is left alone.
                if (reqPage>1 && page==reqPage){
                    page--;
                }
            }

            @Override
            public void onResponse(String response, int id) {
                if (seq!=listSeq){
                    return;
                }
                refreshview.finishLoadMore();
                refreshview.finishRefresh();
                Result<List<GamelistBean>> result = JsonUtil.fromJsonArray(response,GamelistBean.class);
                if(result.getErrcode()==0){
                    // A reply with fewer than 10 items is treated as the last page and stops
                    // further load-more.
                    if (result.getData().size()<10){
                        refreshview.setNoMoreData(true);
                    }
                    // Page 1 replaces the list and scrolls to the top; later pages append. A
                    // nonzero errcode only stops the refresh indicators.
                    if (reqPage==1){
                        recycler.scrollToPosition(0);
                        adapter.setData(result.getData());
                    }else {
                        adapter.addData(result.getData());
                    }


                }
            }});
    }



    /**
     * Fetches the categories for the current publish/os pair. Only a transport error rolls the
     * pair back; a nonzero errcode shows the server message and keeps the new pair.
     */
    private void getData(){
        HttpUtils.getCategory(this,publish,os, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                os = loadedOs;
                publish = loadedPublish;
                stick.setCurrentTab(loadedTab);
            }

            @Override
            public void onResponse(String response, int id) {
                Result<List<CategoryModel>> result = JsonUtil.fromJsonArray(response,CategoryModel.class);
                if (result.getErrcode()==0){
                    // The pair is committed as loaded before the chips are rebuilt.
                    loadedOs = os;
                    loadedPublish = publish;
                    loadedTab = stick.getCurrentTab();
                    initData(result);
                }else {
                    DialogUIUtils.showToast(result.getMsg());
                }
            }
        });

    }
    private void initData(Result<List<CategoryModel>> result){
        tabEntities.clear();
        int i = 0;
        // Each CategoryModel is used directly as a tab entity, so the chips show the server
        // titles.
        for (CategoryModel item : result.getData()) {
            tabEntities.add(item);
        }
        // A pair with no categories has no chips and no games to list.
        stick_tab.setVisibility(tabEntities.isEmpty() ? View.GONE : View.VISIBLE);
        if (tabEntities.isEmpty()) {
            adapter.setData(new ArrayList<GamelistBean>());
            return;
        }
        stick_tab.setTabData(tabEntities);
        // Chip backgrounds are set by hand: the first chip gets the checked background, all others
        // the normal one.
        for (i=0;i<tabEntities.size();i++){
            if (i==0){
                stick_tab.getTitleView(i).setBackgroundResource(R.drawable.tab_checked_bg);
            }else {
                stick_tab.getTitleView(i).setBackgroundResource(R.drawable.tab_normal_bg);
            }
        }
        // The listener captures this response's result, so chip positions index into the same data
        // that built the chips; each successful fetch installs a new listener.
        stick_tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                for (int j = 0;j<tabEntities.size();j++){
                    if (j==position){
                        // The selected chip resets paging and takes its sort and id before loading
                        // page 1; setNoMoreData(false) turns load-more back on after a short last
                        // page.
                        page=1;
                        stick_tab.getTitleView(j).setBackgroundResource(R.drawable.tab_checked_bg);
                        sort = result.getData().get(j).getSort();
                        category = result.getData().get(j).getId();
                        getGameList();
                        refreshview.setNoMoreData(false);
                    }else {
                        stick_tab.getTitleView(j).setBackgroundResource(R.drawable.tab_normal_bg);
                    }
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // The first category is loaded by default.
        sort = result.getData().get(0).getSort();
        category = result.getData().get(0).getId();
        // Selects the first chip to match the category loaded below.
        stick_tab.setCurrentTab(0);
        page=1;
        getGameList();
        refreshview.setNoMoreData(false);
        // Scrolls the horizontal scroll view back to its left edge.
        scrollView.smoothScrollTo(0,0);
    }

    private void initView(){
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        mTabEntities.add(new TabData("BT"));
        mTabEntities.add(new TabData("折扣"));
        mTabEntities.add(new TabData("秒玩"));
        mTabEntities.add(new TabData("硬核"));
        stick.setTabData(mTabEntities);
        stick.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

                // Tab to filter table: 0 is publish "2", 1 is publish "3", 2 is os "3", 3 is
                // publish "1", and the other field is blank. The new pair is fetched at once;
                // onError in getData restores the previous one.
                if (position==0){
                    os="";
                    publish="2";
                }else if (position==1){
                    os="";
                    publish="3";
                }else if (position==2){
                    os="3";
                    publish="";
                }else if (position==3){
                    os="";
                    publish="1";
                }

                getData();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Reverse of the table in onTabSelect. os is tested first, so os "3" selects tab 2
        // whatever publish is. Example: publish "2" with os "0" falls through to tab 0.
        if (os.equals("3")){
            stick.setCurrentTab(2);
        }else if (publish.equals("1")){
            stick.setCurrentTab(3);
        }else if (publish.equals("3")){
            stick.setCurrentTab(1);
        } else {
            stick.setCurrentTab(0);
        }
        adapter = new GameHomeAdapter(this);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
        refreshview.setEnableNestedScroll(true);
        refreshview.setEnableRefresh(true);
        refreshview.setEnableLoadMore(true);
        refreshview.setEnableAutoLoadMore(true);
        refreshview.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reloads page 1 of the current category, which starts a new listSeq generation.
                page=1;
                getGameList();
            }
        });
        refreshview.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The indicator is stopped at once, without waiting for the reply; if the request
                // fails, getGameList lowers page again.
                page++;
                getGameList();
                refreshLayout.finishLoadMore();
            }
        });
    }


    /**
     * Text-only tab entity for the top row; both icon getters return 0.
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
    protected void onDestroy() {
        OkHttpUtils.getInstance().cancelTag(this);// 取消当前请求tag标签下的所有请求
        super.onDestroy();
    }

    public void onResume() {
        super.onResume();
        // Umeng session tracking, paired with MobclickAgent.onPause in onPause.
        MobclickAgent.onResume(this);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }



}
