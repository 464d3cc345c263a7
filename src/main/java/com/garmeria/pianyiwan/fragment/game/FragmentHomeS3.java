/*
 * Shows one topic's game list in a pull-to-refresh RecyclerView and autoplays the video item
 * nearest the middle of the screen while the user scrolls. newInstance puts the topic id and stlye
 * into the arguments. onCreateView reads them, picks a layout, binds the views, runs initView and
 * then getData. initView chooses one of three adapters by stlye and wires up the refresh and
 * scroll listeners. getData fetches the topic and hands its game list to the adapter that matches
 * stlye. Playback goes through the shared GSYVideoManager, which is paused on onPause and when the
 * page becomes visible, and released in onDestroy.
 */
package com.garmeria.pianyiwan.fragment.game;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.activity.MainActivity;
import com.garmeria.pianyiwan.adapter.GameSAdapter2;
import com.garmeria.pianyiwan.adapter.GameSAdapter3;
import com.garmeria.pianyiwan.adapter.GameSAdapter4;
import com.garmeria.pianyiwan.base.BaseFragment;
import com.garmeria.pianyiwan.model.Result;
import com.garmeria.pianyiwan.model.Specialnfo;
import com.garmeria.pianyiwan.okhttp.HttpUtils;
import com.garmeria.pianyiwan.tools.JsonUtil;
import com.garmeria.pianyiwan.tools.ScrollCalculatorHelper;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Read by onCreateView, initView and the response callback, stlye decides the layout, the adapter
 * created and the adapter fed.
 */
public class FragmentHomeS3 extends BaseFragment {
    Unbinder unbinder;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    private MainActivity activity;
    private GameSAdapter2 gameSAdapter2;
    private GameSAdapter3 gameSAdapter3;
    private LinearLayoutManager layoutManager;
    private GameSAdapter4 gameSAdapter4;
    private String id;
    private int stlye;
    private ScrollCalculatorHelper scrollCalculatorHelper;
    boolean mFull = false;

    /**
     * GameHomeFragment calls this with stlye 1, 2 or 3 by tab order; onCreateView depends on these
     * arguments, so creating the fragment without them makes getArguments() return null.
     */
    public static FragmentHomeS3 newInstance(String id, int stlye) {
        Bundle arguments = new Bundle();
        arguments.putString("id", id);
        arguments.putInt("stlye", stlye);
        FragmentHomeS3 fragment = new FragmentHomeS3();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reading arguments here rather than in onCreate is enough because initView and getData
        // both run after this point in the same method.
        id = getArguments().getString("id");
        stlye = getArguments().getInt("stlye");
        View view;
        if (stlye == 1) {
            view = inflater.inflate(R.layout.fragment_home_s2, container, false);
        } else {
            view = inflater.inflate(R.layout.fragment_home_s1, container, false);
        }
        // The host must be MainActivity or the cast throws; activity is also the tag under which
        // requests are cancelled later.
        activity = (MainActivity) getActivity();
        // Binding has to happen before initView, which dereferences refresh and recyclerView
        // straight away.
        unbinder = ButterKnife.bind(this, view);
        initView();
        getData();
        return view;
    }

    @Override
    public void onDestroy() {
        // Cancels pending requests registered under the activity tag before the fragment goes,
        // then releases every player held by GSYVideoManager.
        OkHttpUtils.getInstance().cancelTag(activity);
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
    }

    private void initView() {
        refresh.setNestedScrollingEnabled(true);
        refresh.setColorSchemeResources(
                R.color.ff_73
        );
        // A pull reruns the same request; both callbacks of getData clear the spinner, so it stops
        // on failure as well as success.
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        // stlye 1 maps to GameSAdapter2, 2 to GameSAdapter3, and any other value to GameSAdapter4;
        // only one of the three fields is ever non-null.
        if (stlye == 1) {
            gameSAdapter2 = new GameSAdapter2(activity);
            recyclerView.setAdapter(gameSAdapter2);
        } else if (stlye == 2) {
            gameSAdapter3 = new GameSAdapter3(activity);
            recyclerView.setAdapter(gameSAdapter3);
        } else {
            gameSAdapter4 = new GameSAdapter4(activity);
            recyclerView.setAdapter(gameSAdapter4);
        }
        // Example: a 1920 px screen with 180 dp = 540 px gives minTop 960 - 540 = 420 and
        // maxBottom 960 + 540 = 1500, a band 1080 px tall.
        int screenHeight = CommonUtil.getScreenHeight(activity);
        int halfVideoHeight = CommonUtil.dip2px(activity, 180);

        // Autoplay zone around the vertical centre of the screen
        int minTop = screenHeight / 2 - halfVideoHeight;
        int maxBottom = screenHeight / 2 + halfVideoHeight;
        // The helper receives the player view id together with the band bounds and is fed every
        // scroll event below.
        scrollCalculatorHelper = new ScrollCalculatorHelper(R.id.detail_player, minTop, maxBottom);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int firstVisibleItem;
            int lastVisibleItem;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollCalculatorHelper.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: first 2 and last 5 give a count of 5 - 2 = 3, one less than the four
                // rows on screen; an empty list gives -1 and -1, so the count is 0.
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                scrollCalculatorHelper.onScroll(recyclerView, firstVisibleItem, lastVisibleItem, lastVisibleItem - firstVisibleItem);
            }
        });
    }

    private void getData() {
        HttpUtils.getTopicInfo2(activity, 3, id, new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                refresh.setRefreshing(false);
            }

            @Override
            public void onResponse(String response, int id) {
                refresh.setRefreshing(false);
                // A non-zero errcode leaves the current list as it is; the adapter null checks
                // only pass for the adapter that initView created.
                Result<Specialnfo> result = JsonUtil.fromJsonObject(response, Specialnfo.class);
                if (result.getErrcode() == 0) {
                    if (stlye == 1 && gameSAdapter2 != null) {
                        gameSAdapter2.setData(result.getData().getGame_list());
                    } else if (stlye == 2 && gameSAdapter3 != null) {
                        gameSAdapter3.setData(result.getData().getGame_list());
                    } else if (stlye == 3 && gameSAdapter4 != null) {
                        gameSAdapter4.setData(result.getData().getGame_list());
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        OkHttpUtils.getInstance().cancelTag(activity);
        // Requests tagged with either the activity or this fragment are dropped, so no callback
        // touches refresh after unbind clears it.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The manager is global, so this pauses whatever video another page was playing when this
        // page comes into view.
        if (isVisibleToUser) {
            GSYVideoManager.onPause();
        }
    }
}
