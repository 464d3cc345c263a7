/*
 * Shows the coupon list for one game. openActivity passes the game id as a long extra. onCreate
 * binds the views, registers with EventBus, turns the id into a string, sets up the list with its
 * no-data layout hidden, sends the request and then shows the loading dialog. The response
 * callback closes the dialog, reveals the no-data layout and gives the parsed list to the adapter.
 * A refresh event sends the same request again.
 */
package com.garmeria.pianyiwan.activity.game;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.adapter.GameCouponAdapter;
import com.garmeria.pianyiwan.base.BaseActivity;
import com.garmeria.pianyiwan.model.GameCouponListBean;
import com.garmeria.pianyiwan.model.Result;
import com.garmeria.pianyiwan.okhttp.HttpUtils;
import com.garmeria.pianyiwan.tools.JsonUtil;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.elsania.dialogui.DialogUIUtils;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameCouponListActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.barImage)
    ImageView barImage;
    @BindView(R.id.bar_title)
    TextView barTitle;
    @BindView(R.id.recycler)
    SuperRecyclerView recycler;
    /**
     * Created in initView and filled by getData's response callback. onCreate calls initView
     * before getData, so the adapter exists before any response can arrive.
     */
    private GameCouponAdapter adapter;

    private String gameId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_coupon_list);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // A missing extra falls back to -1, so gameId becomes "-1". An id of 42 becomes "42", the
        // string form that getCouponList takes.
        gameId = "" + getIntent().getLongExtra("gameId", -1);
        initView();
        getData();
        // The loading dialog opens after the request is sent. onResponse or onError closes it.
        DialogUIUtils.showTie(this);
    }

    /**
     * EventBus calls this on the main thread. A reload started here does not reopen the loading
     * dialog, because only onCreate shows it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefeshData(int requestCode) {
        // 111 is the refresh event code
        if (requestCode == 111) {
            getData();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Drops requests tagged with this activity so their callbacks do not touch views after
        // destroy. Unregistering from EventBus first stops refresh events from starting new
        // requests.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
    }

    private void getData() {
        HttpUtils.getCouponList(getToken(), this, gameId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                DialogUIUtils.dismssTie();
                // A failed request leaves the adapter's current data as it was and only reveals
                // the no-data layout.
                recycler.getEmptyView().findViewById(R.id.no_rl).setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(String response, int id) {
                DialogUIUtils.dismssTie();
                // The empty view was hidden in initView. It is shown only once the request finishes,
                // so "no data" never appears while loading.
                recycler.getEmptyView().findViewById(R.id.no_rl).setVisibility(View.VISIBLE);
                // The body is parsed as a Result wrapping a list. Errcode 0 replaces the adapter's
                // data. Any other code shows the server's errmsg as a toast and keeps the previous
                // list.
                Result<List<GameCouponListBean>> couponList = JsonUtil.fromJsonArray(response
                        , GameCouponListBean.class);
                if (couponList.getErrcode() == 0) {
                    adapter.setData(couponList.getData());
                } else {
                    DialogUIUtils.showToast(couponList.getErrmsg());
                }
            }
        });

    }

    private void initView() {
        backBtn.setVisibility(View.VISIBLE);
        barTitle.setText(getString(R.string.pywvoucher));

        recycler.getRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        recycler.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));
        recycler.getEmptyView().findViewById(R.id.no_rl).setVisibility(View.GONE);
        adapter = new GameCouponAdapter(this);
        recycler.setAdapter(adapter);
    }


    /**
     * The id is stored as a long under "gameId", and onCreate reads it back with getLongExtra, so
     * the key and the type must stay matched on both sides.
     */
    public static void openActivity(Context activity, long gameId) {
        Intent intent = new Intent(activity, GameCouponListActivity.class);
        intent.putExtra("gameId", gameId);
        activity.startActivity(intent);
    }

    /**
     * barImage is wired to this handler, but its click does nothing.
     */
    @OnClick({R.id.back_btn, R.id.barImage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.barImage:
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reports page resume and pause to Umeng analytics. This call and the one in onPause must
        // stay paired.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
