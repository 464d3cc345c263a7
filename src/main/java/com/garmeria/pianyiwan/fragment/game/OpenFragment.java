/*
 * Shows one list of games fetched from HttpUtils.getAreNow for the label passed to newInstance.
 * onCreateView binds the views, reads the label, sets up the list and its empty view, then
 * requests the data, and each pull-to-refresh requests it again. A successful answer replaces the
 * adapter's rows. Requests carry this fragment as their tag, so onDestroyView and onDestroy can
 * cancel them.
 */
package com.garmeria.pianyiwan.fragment.game;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.adapter.OpenSerivceAdapter;
import com.garmeria.pianyiwan.base.BaseActivity;
import com.garmeria.pianyiwan.base.BaseFragment;
import com.garmeria.pianyiwan.model.GamelistBean;
import com.garmeria.pianyiwan.model.Result;
import com.garmeria.pianyiwan.okhttp.HttpUtils;
import com.garmeria.pianyiwan.tools.JsonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.elsania.dialogui.DialogUIUtils;

import java.util.List;

import okhttp3.Call;

/**
 * One page of the 开服 tab: the servers opening today or tomorrow, chosen by the "type" label
 * (HttpUtils.getAreNow takes "明日开服" for tomorrow). The list is not paged, so only
 * pull-to-refresh reloads it.
 */
public class OpenFragment extends BaseFragment {
    /**
     * Host activity, cast from getActivity(); the cast throws unless the fragment sits in a
     * BaseActivity.
     */
    private BaseActivity activity;
    private OpenSerivceAdapter adapter;
    /**
     * Label read from the arguments; it is both the page title and the value getAreNow receives.
     */
    private String type;
    @BindView(R.id.recycler)
    SuperRecyclerView recycler;
    @BindView(R.id.refreshview)
    SmartRefreshLayout refreshview;
    Unbinder unbinder;

    /**
     * The label goes into the arguments Bundle rather than a field, so it survives when the system
     * recreates the fragment.
     */
    public static OpenFragment newInstance(String type) {
        OpenFragment fragment = new OpenFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recyeler, container, false);
        unbinder = ButterKnife.bind(this, view);
        activity = (BaseActivity) getActivity();
        // The arguments come from newInstance; the default 今日开服 applies when the Bundle lacks the
        // key.
        type = getArguments().getString("type", "今日开服");
        initView();
        // Both pages of the tab load at once, so no loading dialog here; the empty view waits
        // for the answer instead.
        getData();
        return view;
    }

    private void initView() {
        adapter = new OpenSerivceAdapter(activity);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(adapter);
        // no_rl stays hidden until the first answer, so the empty text does not show while loading.
        recycler.getEmptyView().findViewById(R.id.no_rl).setVisibility(View.GONE);
        ((TextView) recycler.getEmptyView().findViewById(R.id.no_tv)).setText("主人，暂时还没有开服信息哟~");
        refreshview.setEnableNestedScroll(true);
        // Load-more is off because the request takes no page number.
        refreshview.setEnableLoadMore(false);
        refreshview.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData();
            }
        });
    }

    private void getData() {
        // this is passed as the request tag that the cancelTag calls below use.
        HttpUtils.getAreNow(type, this, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request still ends the refresh animation and reveals no_rl, so the
                // empty text shows instead of a blank page; rows already shown are kept.
                refreshview.finishRefresh();
                recycler.getEmptyView().findViewById(R.id.no_rl).setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(String response, int id) {
                refreshview.finishRefresh();
                recycler.getEmptyView().findViewById(R.id.no_rl).setVisibility(View.VISIBLE);
                recycler.getRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER);
                // The body is parsed as a Result wrapping a list of GamelistBean; errcode 0 with
                // non-null data counts as success.
                Result<List<GamelistBean>> result = JsonUtil.fromJsonArray(response, GamelistBean.class);
                if (result.getErrcode() == 0 && result.getData() != null) {
                    // setData replaces the rows rather than appending, so each refresh shows only
                    // the latest answer.
                    adapter.setData(result.getData());
                } else {
                    // Any other answer leaves the old rows in place and shows errmsg as a toast.
                    DialogUIUtils.showToast(result.getErrmsg());
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Requests are tagged with this fragment; cancel them before the views go.
        OkHttpUtils.getInstance().cancelTag(this);
        // unbind nulls recycler and refreshview, which the callbacks above use, so the cancel has
        // to come first.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        // Cancels by the same tag once more when the fragment itself is destroyed.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
    }
}
