/*
 * Loads the user's favourite games from the server page by page, with a dismissable notice shown
 * above the list. A long press on a row reads the GamelistBean from the row view's tag and opens a
 * confirm dialog. Confirming sends the un-favourite request, and its response resets paging to 1
 * and reloads. Refresh, load-more and that reload all go through getData, which fills the adapter
 * on page 1, appends after that, and stops paging after a short page. The callbacks check
 * refreshview for null because a response can arrive after unbind has cleared the views.
 */
package com.garmeria.pianyiwan.fragment.game;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.adapter.GameFavoriteAdapter;
import com.garmeria.pianyiwan.base.BaseActivity;
import com.garmeria.pianyiwan.base.BaseFragment;
import com.garmeria.pianyiwan.model.FavoriteData;
import com.garmeria.pianyiwan.model.GamelistBean;
import com.garmeria.pianyiwan.model.Result;
import com.garmeria.pianyiwan.okhttp.HttpUtils;
import com.garmeria.pianyiwan.tools.JsonUtil;
import com.garmeria.pianyiwan.tools.TimeUtils;
import com.garmeria.pianyiwan.view.CusDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.elsania.dialogui.DialogUIUtils;

import java.util.List;

import okhttp3.Call;

public class FragmentFavoriteGame extends BaseFragment {
    /**
     * 1-based page to request; raised by load-more, lowered after a failed load-more, and reset to
     * 1 by refresh or after an un-favourite.
     */
    private int page = 1;
    private BaseActivity activity;
    private GameFavoriteAdapter adapter;
    @BindView(R.id.recycler)
    SuperRecyclerView recycler;
    @BindView(R.id.refreshview)
    SmartRefreshLayout refreshview;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.service_layout)
    LinearLayout serviceLayout;
    Unbinder unbinder;
    /**
     * Rows must carry their GamelistBean as the view tag; returning false leaves the long press
     * unconsumed.
     */
    View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            GamelistBean tag = (GamelistBean) v.getTag();
            showDialog(tag.getGameid());
            return false;
        }
    };

    public static FragmentFavoriteGame newInstance() {
        FragmentFavoriteGame fragment = new FragmentFavoriteGame();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recyeler, container, false);
        unbinder = ButterKnife.bind(this, view);
        activity = (BaseActivity) getActivity();
        initView();
        getData();
        DialogUIUtils.showTie(activity);
        return view;
    }

    /**
     * Builds a yes/no dialog from the update-hint layout, using its copy button as "是" and its
     * cancel button as "否"; only "是" calls favorite.
     */
    private void showDialog(final long gameid) {
        View inflate = View.inflate(activity, R.layout.updata_app_hint, null);
        final CusDialog dialog = new CusDialog(activity,
                R.style.dialogui_datepick_tran);
        dialog.setContentView(inflate);
        dialog.setCanceledOnTouchOutside(true);
        TextView btnCopy = (TextView) inflate.findViewById(R.id.btn_copy);
        TextView tv_hint = (TextView) inflate.findViewById(R.id.tv_hint);
        TextView btnCancel = (TextView) inflate.findViewById(R.id.btn_cancel);
        tv_hint.setText("是否取消收藏");
        btnCancel.setText("否");
        btnCancel.setTextColor(activity.getResources().getColor(R.color.text_999));
        btnCopy.setText("是");
        btnCopy.setTextColor(activity.getResources().getColor(R.color.black));
        btnCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // gameid was captured when the dialog was built, so the request targets the row
                // that was long-pressed.
                favorite(gameid);
                dialog.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // 20dp of side padding on the decor view keeps the wrap-content dialog away from the
        // screen edges.
        window.getDecorView().setPadding(TimeUtils.dip2px(activity, 20), 0, TimeUtils.dip2px(activity, 20), 0);
        WindowManager.LayoutParams l = window.getAttributes();
        l.width = WindowManager.LayoutParams.WRAP_CONTENT;
        l.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.show();


    }

    /**
     * The dialog uses this to remove the favourite; any response, success or not, reloads the
     * list from page 1.
     */
    private void favorite(long gameid) {
        HttpUtils.setFavorite(activity.getToken(), gameid, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                Result<FavoriteData> fromJsonObject = JsonUtil.fromJsonObject(response, FavoriteData.class);
                page = 1;
                // refreshview is null once unbind has run; the reload still starts, but the paging
                // flag is left alone.
                if (refreshview != null) {
                    // A short last page may have turned load-more off, so it is turned back on
                    // before reloading from page 1.
                    refreshview.setNoMoreData(false);
                }
                getData();
            }
        });
    }

    private void initView() {
        // The notice starts visible each time the view is created; iv_close hides it until the
        // view is built again.
        serviceLayout.setVisibility(View.VISIBLE);
        adapter = new GameFavoriteAdapter(getActivity(), onLongClickListener);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(adapter);
        // The empty-state content stays hidden until a response arrives and shows it.
        recycler.getEmptyView().findViewById(R.id.no_rl).setVisibility(View.GONE);
        ((TextView) recycler.getEmptyView().findViewById(R.id.no_tv)).setText("主人，还有没有收藏呢");
        refreshview.setEnableNestedScroll(true);
        refreshview.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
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
        HttpUtils.getFavoriteGame(page, this, activity.getToken(), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                DialogUIUtils.dismssTie();
                // A callback that arrives after unbind finds the views null and only dismisses the
                // loading dialog.
                if (refreshview == null) {
                    return;
                }
                refreshview.finishLoadMore();
                refreshview.finishRefresh();
                // Undoes the load-more increment so a retry asks for the same page, e.g. a failed
                // page 3 leaves page at 2.
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onResponse(String response, int id) {
                if (refreshview == null) {
                    DialogUIUtils.dismssTie();
                    return;
                }
                refreshview.finishLoadMore();
                refreshview.finishRefresh();
                recycler.getEmptyView().findViewById(R.id.no_rl).setVisibility(View.VISIBLE);
                DialogUIUtils.dismssTie();
                Result<List<GamelistBean>> result = JsonUtil.fromJsonArray(response, GamelistBean.class);
                // A non-zero errcode leaves the list as it was, and no message is shown.
                if (result.getErrcode() == 0) {
                    // Fewer than 10 games marks the last page; e.g. 4 results on page 1 turns off
                    // load-more.
                    if (result.getData().size() < 10) {
                        refreshview.setNoMoreData(true);
                    }
                    // Page 1 replaces the data, which is how both a refresh and the reload after
                    // an un-favourite drop removed games.
                    if (page == 1) {
                        adapter.setData(result.getData());
                    } else {
                        adapter.addData(result.getData());
                    }
                }
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        // Requests tagged with this fragment by getData are cancelled only here, after
        // onDestroyView, so callbacks in between can meet null views.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        serviceLayout.setVisibility(View.GONE);
    }
}
