/*
 * Inflates the achievement list, binds it with ButterKnife, reads the gameid argument and asks
 * HttpUtils for that game's achievements with the activity's token, tagging the request with this
 * fragment. A reply with errcode 0 and data replaces the adapter's rows. Any other reply shows
 * errmsg as a toast, and a network error shows its message unless the call was canceled.
 * onDestroyView cancels requests tagged with this fragment before unbinding, so errors from those
 * canceled calls stay silent.
 */
package com.garmeria.pianyiwan.fragment.game;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.adapter.MyGameAchievementAdapter;
import com.garmeria.pianyiwan.base.BaseActivity;
import com.garmeria.pianyiwan.base.BaseFragment;
import com.garmeria.pianyiwan.model.QuotasBean;
import com.garmeria.pianyiwan.model.Result;
import com.garmeria.pianyiwan.okhttp.HttpUtils;
import com.garmeria.pianyiwan.tools.JsonUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.elsania.dialogui.DialogUIUtils;

import java.util.List;

import okhttp3.Call;

/**
 * 成就: the recharge achievements of one game ("gameid" argument). Rows come from
 * MyGameAchievementAdapter, which shows each achievement's gifts and claims them.
 */
public class FragmentGameAchievement extends BaseFragment {
    @BindView(R.id.list_view)
    SuperRecyclerView recycler;
    Unbinder unbinder;
    private BaseActivity activity;
    private MyGameAchievementAdapter adapter;
    private String gameid;

    /**
     * gameid travels in the arguments bundle, so it is still there when the system recreates the
     * fragment.
     */
    public static FragmentGameAchievement newInstance(String gameid) {
        FragmentGameAchievement fragment = new FragmentGameAchievement();
        Bundle args = new Bundle();
        args.putString("gameid", gameid);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_game_achievement, container, false);
        unbinder = ButterKnife.bind(this, view);
        activity = (BaseActivity) getActivity();
        // Falls back to an empty id when the arguments hold no gameid.
        gameid = getArguments().getString("gameid", "");
        adapter = new MyGameAchievementAdapter(activity);
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        recycler.setAdapter(adapter);
        getData();
        return view;
    }

    private void getData() {
        HttpUtils.getMyGameAchievement(activity.getToken(), this, gameid, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (!call.isCanceled()) {
                    // Uses toString when the exception has no message, so the toast text is never
                    // null.
                    DialogUIUtils.showToast(e.getMessage() != null ? e.getMessage() : e.toString());
                }
            }

            @Override
            public void onResponse(String response, int id) {
                Result<List<QuotasBean>> result = JsonUtil.fromJsonArray(response, QuotasBean.class);
                // Both checks are needed: a zero errcode with no data goes to the toast branch,
                // not into the adapter.
                if (result.getErrcode() == 0 && result.getData() != null) {
                    adapter.setData(result.getData());
                } else {
                    DialogUIUtils.showToast(result.getErrmsg());
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the request that getData tagged with this fragment, so its callback won't touch
        // the adapter after the views are gone.
        OkHttpUtils.getInstance().cancelTag(this);
        unbinder.unbind();
    }
}
