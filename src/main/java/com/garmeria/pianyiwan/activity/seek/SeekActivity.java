/*
 * Runs a game search screen. Typing starts a one-second countdown, and when it ends page 1 of
 * results is requested; the search button, the keyboard search action and taps on hot-word or
 * history tags search at once. Every request goes through seekWorsd, which shares the page and
 * keyword fields with the pull-to-refresh and load-more listeners, so later pages continue the
 * same search. Each response either replaces or extends the result adapter, and hideView switches
 * between the tag panel and the result list. Hot words and ads are fetched from the server once,
 * in onCreate, and search history comes from a local SQLite helper.
 */
package com.garmeria.pianyiwan.activity.seek;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.adapter.GameHomeAdapter;
import com.garmeria.pianyiwan.adapter.SeekAdapter;
import com.garmeria.pianyiwan.base.BaseActivity;
import com.garmeria.pianyiwan.model.GamelistBean;
import com.garmeria.pianyiwan.model.Result;
import com.garmeria.pianyiwan.model.SeekAdhotmodel;
import com.garmeria.pianyiwan.okhttp.HttpUtils;
import com.garmeria.pianyiwan.sql.RecordSQLiteOpenHelper;
import com.garmeria.pianyiwan.sql.SqlHelper;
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
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

public class SeekActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.seek_edit)
    EditText seekEdit;
    @BindView(R.id.seek_btn)
    TextView seekBtn;
    @BindView(R.id.seek_bar_ll)
    LinearLayout seekBarLl;
    @BindView(R.id.label_layout)
    LinearLayout labelLayout;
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
    @BindView(R.id.list_view)
    SuperRecyclerView listView;
    @BindView(R.id.refreshview)
    SmartRefreshLayout refreshview;
    @BindView(R.id.recyclerView_ad)
    RecyclerView recyclerView_ad;
    private List<String> hotWords;
    private SeekAdapter adapter;
    Unbinder unbinder;
    private GameHomeAdapter seekAdapter;
    /**
     * 1-based page of results. Set to 1 before every new search, incremented only by load-more
     * and stepped back when a later page fails to load.
     */
    public int page = 1;
    /**
     * One-second timer started by a text change. When it finishes it searches whatever the box
     * holds then, so typing does not send a request for every keystroke.
     */
    private CountDownTimer countDownTimer;
    /**
     * Gate for the typing timer. It is cleared when the countdown starts and set again when the
     * countdown finishes or any search response arrives, so only one countdown runs at a time.
     */
    private boolean isCanSeek = true;
    private SqlHelper sqlHelper;
    /**
     * History keywords read from the local store. This same list backs historyAdapter, so clearing
     * it and notifying the adapter empties the history tags.
     */
    private ArrayList<String> strings;
    private MyTaAdapter historyAdapter;
    /**
     * Keyword of the last first-page search. Refresh and load-more use it before the edit text, so
     * they keep paging that search even after the text changes.
     */
    private String keyword;
    /**
     * Set by the search button, the keyboard search action and load-more. The next response then
     * shows the result list and its empty view instead of the tag panel, and clears the flag.
     */
    private boolean isBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seek);
        ButterKnife.bind(this);
        initView();
        getData();
    }


    private void initView() {
        seekEdit.setFocusable(true);
        seekEdit.setFocusableInTouchMode(true);
        seekEdit.requestFocus();
        Timer timer = new Timer();

        // The soft keyboard is requested 500 ms later from a java.util.Timer thread rather than
        // straight after requestFocus.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) seekEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(seekEdit, 0);
            }
        }, 500);
        // The countdown lasts 1000 ms with a tick every 200 ms, and the ticks are unused. onFinish
        // resets page to 1 and reopens the gate before searching, so the result always starts a
        // new first page.
        countDownTimer = new CountDownTimer(1 * 1000, 200) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                isCanSeek = true;
                page = 1;
                seekWorsd(seekEdit.getText().toString().trim());
            }
        };


        // Stores and reads the search history used by seek(), getData() and the clear-history
        // button.
        sqlHelper = new SqlHelper(new RecordSQLiteOpenHelper(this));

        backBtn.setOnClickListener(this);
        seekBtn.setOnClickListener(this);

        historyTagiv.setOnClickListener(this);
        refresh();
        seekAdapter = new GameHomeAdapter(this);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(seekAdapter);
        listView.getRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        listView.setHorizontalScrollBarEnabled(true);
        listView.getRecyclerView().setHasFixedSize(true);
        // View.setNestedScrollingEnabled is only available from API 21, so older devices skip this
        // call.
        if (Build.VERSION.SDK_INT >= 21) {
            listView.setNestedScrollingEnabled(false);
        }
        // Tapping a hot tag puts the word in the box with the cursor at the end and searches page
        // 1. setText also passes through the text watcher below, which starts the countdown when
        // isCanSeek is set.
        hotFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                seekEdit.setText(hotWords.get(position));
                seekEdit.setSelection(hotWords.get(position).length());
                page = 1;
                seekWorsd(hotWords.get(position));
                return true;
            }
        });


        // Works like the hot-tag click, but reads from the history list that backs historyAdapter.
        historyFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                seekEdit.setText(strings.get(position));
                seekEdit.setSelection(strings.get(position).length());
                page = 1;
                seekWorsd(strings.get(position));
                return true;
            }
        });


        seekEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    isBtn = true;
                    page = 1;
                    seek();
                    return true;
                }
                return false;
            }
        });
        seekEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // When the box is cleared, or a countdown is already running, the tag panel is
                // shown and no new countdown starts. For example, with text "ab", typing "c"
                // starts the timer and typing "d" only hides the results; the search then runs on
                // "abcd" when the timer ends.
                if (!isCanSeek || TextUtils.isEmpty(s.toString())) {
                    ishow = false;
                    hideView(ishow);
                    return;
                }
                isCanSeek = false;
                countDownTimer.start();


            }
        });
        recyclerView_ad.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new SeekAdapter(this);
        recyclerView_ad.setAdapter(adapter);

    }

    private boolean ishow;

    /**
     * Sends the keyword to analytics and requests the current page. Only a page-1 call stores the
     * keyword, which refresh and load-more then reuse.
     */
    public void seekWorsd(String keyword) {
        MobclickAgent.onEvent(getApplicationContext(),"event_GameSearchKeyword",keyword);
        if (page == 1) {
            this.keyword = keyword;
        }
        HttpUtils.seekWorsd(this, keyword, page, new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                // Both finish calls are made because this callback does not know whether a refresh
                // or a load-more started the request. A failed later page is stepped back, so page
                // 3 failing leaves page at 2.
                refreshview.finishRefresh(false);
                refreshview.finishLoadMore(false);
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onResponse(String response, int id) {
                // Any response reopens the typing gate, even one that ends a countdown-free button
                // search.
                isCanSeek = true;
                refreshview.finishRefresh(true);
                refreshview.finishLoadMore(true);

                final Result result = JsonUtil.fromJsonArray(response, GamelistBean.class);
                // A button, keyboard or load-more search always shows the list and its no_rl empty
                // view. Other searches show the tag panel here, and the errcode check below shows
                // the list again for a successful page 1.
                if (isBtn) {
                    listView.getEmptyView().findViewById(R.id.no_rl).setVisibility(View.VISIBLE);
                    hideView(true);
                    isBtn = false;
                } else {
                    hideView(false);
                }
                // When data is null the list keeps its previous contents and the no-more-data
                // state is left unchanged.
                if (result.getData() == null) {
                    return;
                }
                if (result.getData() == null) {
                    seekAdapter.removeData();
                    return;
                }
                // A page with fewer than 10 items counts as the last one. For example, 7 items on
                // page 2 turns load-more off.
                if (((List) result.getData()).size() < 10) {
                    refreshview.setNoMoreData(true);
                }

                if (result.getErrcode() == 0) {
                    // Page 1 replaces the adapter's items, while later pages append to them. A
                    // non-zero errcode leaves the list untouched.
                    if (page == 1) {
                        hideView(true);
                        seekAdapter.setData((List<GamelistBean>) result.getData());
                    } else {
                        seekAdapter.addData((List<GamelistBean>) result.getData());
                    }
                }
            }
        });
    }

    public static void openActivity(Context context) {
        Intent intent = new Intent(context, SeekActivity.class);
        context.startActivity(intent);
    }

    private void refresh() {
        refreshview.setEnableNestedScroll(true);//开启NestedScrolling功能
        refreshview.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The stored keyword takes priority, so pulling to refresh repeats the last search
                // even if the box has been edited since. With no keyword and an empty box there is
                // nothing to search, so load-more is turned off instead.
                if (!TextUtils.isEmpty(keyword)) {
                    page = 1;
                    seekWorsd(keyword);
                    return;
                }
                if (!TextUtils.isEmpty(seekEdit.getText().toString().trim())) {
                    page = 1;
                    seekWorsd(seekEdit.getText().toString().trim());
                } else {
                    refreshLayout.setNoMoreData(true);
                }
            }
        });
        refreshview.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // isBtn is set so the response keeps the result list visible instead of switching
                // back to the tag panel.
                if (!TextUtils.isEmpty(keyword)) {
                    isBtn = true;
                    // Page advances before the request; a failed request steps it back so the
                    // next load-more asks for that page again.
                    page++;
                    seekWorsd(keyword);
                    return;
                }
                // The box text is used only when no search has stored a keyword yet.
                if (!TextUtils.isEmpty(seekEdit.getText().toString().trim())) {
                    isBtn = true;
                    page++;
                    seekWorsd(seekEdit.getText().toString().trim());
                } else {
                    refreshLayout.setNoMoreData(true);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.seek_btn:
                isBtn = true;
                page = 1;
                seek();
                break;
            // Deletes the stored rows and then empties the in-memory list shared with
            // historyAdapter. Both steps are needed for the history tags to disappear at once and
            // stay gone after a restart.
            case R.id.history_tagiv:
                sqlHelper.deleteData();
                strings.clear();
                historyAdapter.notifyDataChanged();
                break;

        }
    }


    @Override
    protected void onDestroy() {
        // Cancelling the timer stops onFinish from searching after the activity is gone.
        // OkHttpUtils requests tagged with this activity are cancelled as well.
        countDownTimer.cancel();
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();

    }

    /**
     * true hides the tag panel and shows the refresh layout and list. false shows the panel and
     * hides the refresh layout, leaving the list's own visibility untouched.
     */
    public void hideView(boolean isShow) {
        if (isShow) {
            labelLayout.setVisibility(View.GONE);
            refreshview.setVisibility(View.VISIBLE);
            listView.setVisibility(View.VISIBLE);
        } else {
            labelLayout.setVisibility(View.VISIBLE);
            refreshview.setVisibility(View.GONE);
        }
    }

    /**
     * An empty or whitespace-only entry only shows a toast. Otherwise the trimmed text is saved to
     * history, becomes the stored keyword, and page 1 is requested.
     */
    private void seek() {
        String trim = seekEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(trim)) {
            page = 1;
            sqlHelper.insertData(trim);
            keyword = trim;
            seekWorsd(trim);
        } else {
            DialogUIUtils.showToast("请输入关键字");
        }
    }

    public void getData() {
        // The response is read as a SeekAdhotmodel. Its words are kept in hotWords for tag clicks
        // and also given to the hot tag adapter, and its ads fill the two-column grid. A failed
        // request leaves the hot area empty.
        HttpUtils.getHotWords(this, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                Result result = JsonUtil.fromJsonObject(response, SeekAdhotmodel.class);
                hotWords = ((SeekAdhotmodel) result.getData()).getWords();
                adapter.setData(((SeekAdhotmodel) result.getData()).getAds());
                hotFlowlayout.setAdapter(new MyTaAdapter(((SeekAdhotmodel) result.getData()).getWords()));
            }
        });
        // History is read from the local store at once, without waiting for the hot-word request.
        strings = sqlHelper.queryData("");

        historyAdapter = new MyTaAdapter(strings);
        historyFlowlayout.setAdapter(historyAdapter);

    }

    /**
     * Used for both hot and history tags. Each tag is a TextView inflated from seek_table_tv with
     * no parent and given the keyword as its text.
     */
    class MyTaAdapter extends TagAdapter<String> {
        public MyTaAdapter(List<String> datas) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position, String s) {
            TextView view = (TextView) LayoutInflater.from(SeekActivity.this).inflate(R.layout.seek_table_tv, null);
            view.setText(s);
            return view;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Keeps the analytics session in step with this activity's foreground time. onPause below
        // ends it.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
