/*
 * Runs the points mall search page: hot words from the server and past searches from SQLite are
 * shown as tags, and results appear in a two-column grid with pull-to-refresh and paging. A search
 * can start from typing, tapping a tag or pressing the search button. onCreate builds the views
 * and listeners once, while onResume reloads both tag lists each time the page returns. Every
 * search goes through searchGoods, which stores the keyword, swaps the tag area for the result
 * list and requests the current page. The shared page field decides whether the response replaces
 * or extends the list.
 */
package com.garmeria.pianyiwan.activity.jifenmall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.adapter.NewGoodsAdapter;
import com.garmeria.pianyiwan.base.BaseActivity;
import com.garmeria.pianyiwan.model.GoodsBean;
import com.garmeria.pianyiwan.model.Result;
import com.garmeria.pianyiwan.okhttp.HttpUtils;
import com.garmeria.pianyiwan.sql.RecordSQLiteOpenHelper;
import com.garmeria.pianyiwan.sql.SqlHelper2;
import com.garmeria.pianyiwan.tools.JsonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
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

/**
 * 积分商城搜索框页面
 */

public class SerarchMallActivity extends BaseActivity {


    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.seek_edit)
    EditText seekEdit;
    @BindView(R.id.seek_btn)
    ImageView seekBtn;
    @BindView(R.id.seek_bar_ll)
    LinearLayout seekBarLl;
    @BindView(R.id.hot_title)
    TextView hotTitle;
    @BindView(R.id.hot_tagiv)
    ImageView hotTagiv;
    @BindView(R.id.hot_flowlayout)
    TagFlowLayout hotFlowlayout;
    @BindView(R.id.history_title)
    TextView historyTitle;
    @BindView(R.id.history_tagiv)
    ImageView historyTagiv;
    @BindView(R.id.history_flowlayout)
    TagFlowLayout historyFlowlayout;
    @BindView(R.id.label_layout)
    LinearLayout labelLayout;
    @BindView(R.id.recyclerView)
    SuperRecyclerView recyclerView;
    @BindView(R.id.refreshview)
    SmartRefreshLayout refreshview;

    /**
     * Grid adapter for result goods; page 1 responses replace its data and later pages are
     * appended.
     */
    private NewGoodsAdapter adapter;

    /**
     * Holds the search history: searchGoods inserts each keyword, getData reads the list back, and
     * the clear icon deletes it.
     */
    private SqlHelper2 sqlHelper;

    public static void openActivity(Context context) {
        context.startActivity(new Intent(context, SerarchMallActivity.class));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_serarch_mall);
        ButterKnife.bind(this);

        initView();
    }
    /**
     * Wires the pull-to-refresh and load-more gestures; both reread the keyword from the edit
     * text, which tag clicks also fill, so paging continues a tag search as well.
     */
    private void refresh() {
        refreshview.setEnableNestedScroll(true);
        refreshview.setEnableRefresh(true);
        refreshview.setEnableLoadMore(true);
        refreshview.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                String key = seekEdit.getText().toString().trim();
                //根据搜索关键词刷新数据
                searchGoods(key);
            }
        });
        refreshview.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advances before the request; onError steps page back, so a failed load more is
                // retried with the same page number.
                page++;
                String key = seekEdit.getText().toString().trim();
                //根据搜索关键词加载更多
                searchGoods(key);
            }
        });
    }
    /**
     * 1-based page that searchGoods requests and that its callbacks read again; refresh, the
     * keyboard action and the search button reset it to 1 for a fresh search.
     */
    int page = 1;
    /**
     * Search history loaded by getData; it is also the list historyAdapter was built from, so tag
     * positions index into it.
     */
    private ArrayList<String> strings;

    /**
     * 初始化视图并设置监听事件
     *
     */
    private void initView() {
        sqlHelper = new SqlHelper2(new RecordSQLiteOpenHelper(this));
        hotFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Positions match hotWords because the hot-word adapter is built from the same
                // response list.
                seekEdit.setText(hotWords.get(position));
                seekEdit.setSelection(hotWords.get(position).length());
                //根据搜索关键词刷新数据
                searchGoods(hotWords.get(position));
                return true;
            }
        });
        historyFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                seekEdit.setText(strings.get(position));
                seekEdit.setSelection(strings.get(position).length());
                //根据搜索关键词刷新数据
                searchGoods(strings.get(position));
                return true;
            }
        });
        adapter = new NewGoodsAdapter(this);
        // Hides the no-results view until the first response arrives, so an empty grid does not
        // show it before any search; onResponse shows it again.
        recyclerView.getEmptyView().findViewById(R.id.no_rl).setVisibility(View.GONE);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(adapter);
        refresh();

        // Only the keyboard's search action is handled; other actions return false so default
        // handling proceeds. An empty keyword is refused with a toast, but the event is still
        // consumed.
        seekEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH: {
                        //在这需要定一个page来给一个起始位置
                        page = 1;
                        String key = seekEdit.getText().toString().trim();
                        if (TextUtils.isEmpty(key)) {
                            DialogUIUtils.showToast("请输入关键字");
                            return true;
                        }
                        searchGoods(key);
                        break;
                    }
                    default:
                        return false;
                }
                return true;
            }
        });
    }

    /**
     * 积分热词
     * <p>
     * 热词作为标签显示，点击以后刷新商品列表获取相关商品
     */
    private List<String> hotWords;
    private MyTaAdapter historyAdapter;

    /**
     * 请求热词和历史搜索记录数据
     *
     * 热词从接口获取，历史搜索记录从sqlite中获取
     */
    public void getData() {
        // Hot words arrive asynchronously, so the hot tags appear only after the response; errors
        // are ignored and leave the previous tags in place.
        HttpUtils.getMallHotWords(this, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                Result result = JsonUtil.fromJsonArray(response, String.class);
                hotWords = (List<String>) result.getData();
                MyTaAdapter adapter = new MyTaAdapter((List<String>) result.getData());
                hotFlowlayout.setAdapter(adapter);
            }
        });
        // Any exception while reading history is swallowed, so strings keeps whatever it held
        // before.
        try {
            strings = sqlHelper.queryData("");
        } catch (Exception e) {

        }
        // A new adapter is built on every call, and getData runs on each resume, so keywords
        // searched in the meantime appear when the page returns.
        historyAdapter = new MyTaAdapter(strings);
        historyFlowlayout.setAdapter(historyAdapter);
    }

    /**
     * 点击事件
     *
     */
    @OnClick({R.id.back_btn, R.id.history_tagiv, R.id.seek_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            // Deletes the stored history, then empties the in-memory list historyAdapter was built
            // from and redraws it, so the tags disappear without a reload.
            case R.id.history_tagiv:
                //清空sqlite中的数据
                sqlHelper.deleteData();
                strings.clear();
                historyAdapter.notifyDataChanged();
                break;
            // An empty keyword is refused before page is reset, so a rejected tap leaves the
            // current paging untouched.
            case R.id.seek_btn:
                String key = seekEdit.getText().toString().trim();
                if (TextUtils.isEmpty(key)) {
                    DialogUIUtils.showToast("请输入关键字");
                    return;
                }
                page = 1;
                searchGoods(key);
                break;
            default:
                break;

        }
    }

    /**
     * 页面销毁时取消网络请求
     *
     */
    @Override
    protected void onDestroy() {
        // Cancels any OkHttpUtils requests tagged with this activity before it is destroyed.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
    }

    /**
     * Turns each string into a tag by inflating seek_table_tv, whose root must be a TextView for
     * the cast to succeed; used for both hot words and history.
     */
    class MyTaAdapter extends TagAdapter<String> {
        public MyTaAdapter(List<String> data) {
            super(data);
        }

        @Override
        public View getView(FlowLayout parent, int position, String o) {
            TextView tv = (TextView) LayoutInflater.from(SerarchMallActivity.this).inflate(R.layout.seek_table_tv, null);
            tv.setText(o);
            return tv;
        }
    }

    /**
     * 根据搜索关键词刷新商品列表
     */
    private void searchGoods(String key) {
        // Shows a loading dialog that both callbacks dismiss. The keyword is saved to history
        // before the request is sent, so failed searches are recorded too.
        DialogUIUtils.showTie(this);
        //存储到数据库
        sqlHelper.insertData(key);
        labelLayout.setVisibility(View.GONE);
        refreshview.setVisibility(View.VISIBLE);
        MobclickAgent.onEvent(getApplicationContext(), "event_GoodsSearchKeyword", key);
        HttpUtils.searchGoodsList(this, key, page, new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                refreshview.finishLoadMore();
                refreshview.finishRefresh();
                DialogUIUtils.dismssTie();
                // Undoes the page++ of a failed load more; page 1 is never decremented, so page
                // stays at least 1.
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onResponse(String response, int id) {
                refreshview.finishLoadMore();
                refreshview.finishRefresh();
                // Re-enables the no-results view hidden in initView, so from now on an empty
                // response shows it.
                recyclerView.getEmptyView().findViewById(R.id.no_rl).setVisibility(View.VISIBLE);
                DialogUIUtils.dismssTie();
                Result result = JsonUtil.fromJsonArray(response, GoodsBean.class);
                List<GoodsBean> pageList = (List<GoodsBean>) result.getData();
                //判断当page！=1 加载到数据小于最大值则加载更多不可点击
                if (page != 1 && pageList.size() < 10) {
                    refreshview.setNoMoreData(true);
                } else {
                    refreshview.setNoMoreData(false);
                }
                // Page 1 replaces the list so a new keyword never mixes with old results; later
                // pages append.
                if (page == 1) {
                    adapter.setData(pageList);
                } else {
                    adapter.addData(pageList);
                }

            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
        // Reloads hot words and history on each resume, so both lists are current after returning
        // from another page.
        getData();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
