/*
 * Shows one message-centre tab as a paged list whose type, read from the arguments, picks the
 * request and the empty text and nothing else. onCreateView binds the views, reads the type, sets
 * up the list and refresh listeners and loads page 1. Refresh and load-more change page and call
 * getData, which builds one callback and sends it through the request for the type. The callback
 * ends both animations. It then either shows the server's errmsg and steps the page back, or fills
 * or extends the adapter and, on page 1, shows or hides its own empty layout. onDestroyView
 * cancels this fragment's requests and clears the bindings.
 */
package com.garmeria.pianyiwan.fragment.news;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.adapter.NewsAdapter1;
import com.garmeria.pianyiwan.base.BaseActivity;
import com.garmeria.pianyiwan.base.BaseFragment;
import com.garmeria.pianyiwan.model.NewsListData;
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

import java.util.List;

import okhttp3.Call;

/**
 * One tab of the message centre: the user's messages (TYPE_MESSAGE, getNewsListData) or the
 * system notices (TYPE_NOTICE, getNoticeData), paged from 1; a page of fewer than 10 is the
 * last. Rows open their page through NewsAdapter1.
 */
public class NewsFragment extends BaseFragment {
    /**
     * Values stored under the "type" argument; any value other than TYPE_NOTICE loads messages.
     */
    public static final int TYPE_MESSAGE = 0;
    public static final int TYPE_NOTICE = 1;

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refreshview)
    SmartRefreshLayout refreshview;
    @BindView(R.id.layout_empty)
    RelativeLayout layoutEmpty;
    @BindView(R.id.no_tv)
    TextView noTv;
    Unbinder unbinder;

    private int type;
    /**
     * Next page to request; load-more raises it first and a failure on a later page lowers it
     * again.
     */
    private int page = 1;
    private BaseActivity activity;
    private NewsAdapter1 adapter;

    public static NewsFragment newInstance(int type) {
        NewsFragment fragment = new NewsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news, container, false);
        unbinder = ButterKnife.bind(this, view);
        activity = (BaseActivity) getActivity();
        // Missing arguments or a missing key both fall back to TYPE_MESSAGE.
        type = getArguments() == null ? TYPE_MESSAGE : getArguments().getInt("type", TYPE_MESSAGE);
        initView();
        // The field outlives the view, so a recreated view starts again from page 1.
        page = 1;
        getData();
        return view;
    }

    private void initView() {
        adapter = new NewsAdapter1(getActivity());
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(adapter);
        // Set once here, since the type does not change for this view.
        noTv.setText(type == TYPE_NOTICE ? "主人，暂时还没有公告呢~" : "主人，暂时还没有消息呢~");
        refreshview.setEnableRefresh(true);
        refreshview.setEnableLoadMore(true);
        refreshview.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                refreshview.setNoMoreData(false);
                getData();
            }
        });
        refreshview.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                getData();
            }
        });
    }

    private void getData() {
        StringCallback callback = new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (page > 1) page--;
                refreshview.finishRefresh();
                refreshview.finishLoadMore();
            }

            @Override
            public void onResponse(String response, int id) {
                refreshview.finishRefresh();
                refreshview.finishLoadMore();
                Result<List<NewsListData>> result = JsonUtil.fromJsonArray(response, NewsListData.class);
                if (result.getErrcode() != 0) {
                    // An error code stops here, so load-more is left as it was and the rows stay.
                    if (page > 1) page--;
                    DialogUIUtils.showToast(result.getErrmsg());
                    return;
                }
                List<NewsListData> list = result.getData();
                // Null counts as a last page too; e.g. 10 rows keep load-more open, 9 close it.
                if (list == null || list.size() < 10) {
                    refreshview.setNoMoreData(true);
                }
                if (page == 1) {
                    // A null page 1 keeps the old rows yet still shows the empty layout below.
                    if (list != null) {
                        adapter.setData(list);
                    }
                    // Only page 1 decides the empty layout; later pages never hide or show it.
                    layoutEmpty.setVisibility(list == null || list.isEmpty() ? View.VISIBLE : View.GONE);
                } else if (list != null) {
                    adapter.addData(list);
                }
            }
        };
        // Both requests get the token first and the fragment as tag, which onDestroyView cancels.
        if (type == TYPE_NOTICE) {
            HttpUtils.getNoticeData(activity.getToken(), this, page, callback);
        } else {
            HttpUtils.getNewsListData(activity.getToken(), this, page, callback);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels requests tagged with this fragment before the bound views are cleared.
        OkHttpUtils.getInstance().cancelTag(this);
        unbinder.unbind();
    }
}
