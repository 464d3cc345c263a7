/*
 * Builds the mall home screen from one request that returns slides, a goods list and a score,
 * which fill a Banner, a two-column grid and a score label. onCreateView binds the views,
 * registers with EventBus, configures the grid in initView and then calls getData. A successful
 * response goes to initData, which rebuilds the path and title lists from the slides, starts the
 * banner and fills the grid. Clicks on the record row and the score label go through the inherited
 * login helpers, and banner clicks log an analytics event before being handed to the activity.
 * Page analytics are bracketed by onResume and onPause.
 */
package com.garmeria.pianyiwan.fragment.mall;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.activity.mine.MyChangeActivity;
import com.garmeria.pianyiwan.adapter.BannerImgAdapter;
import com.garmeria.pianyiwan.adapter.GoodsImgAdapter;
import com.garmeria.pianyiwan.base.BaseActivity;
import com.garmeria.pianyiwan.base.BaseFragment;
import com.garmeria.pianyiwan.libaction.action.Action;
import com.garmeria.pianyiwan.model.AdsBean;
import com.garmeria.pianyiwan.model.MallHomeBean2;
import com.garmeria.pianyiwan.model.Result;
import com.garmeria.pianyiwan.okhttp.HttpUtils;
import com.garmeria.pianyiwan.tools.JsonUtil;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.elsania.dialogui.DialogUIUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentMall extends BaseFragment implements View.OnClickListener, OnBannerListener {


    /**
     * Shows the score when logged in or a login prompt otherwise; clicking it calls isLoginOpen.
     */
    @BindView(R.id.tb_number)
    TextView tbNumber;
    @BindView(R.id.iv_t)
    ImageView ivT;
    @BindView(R.id.ll_change_record)
    LinearLayout ll_change_record;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.goods_recycler)
    RecyclerView goodsRecycler;

    Unbinder unbinder;

    /**
     * Slides from the last successful response. intBanner builds the banner adapter from them, and
     * OnBannerClick casts the clicked item back to AdsBean.
     */
    private List<AdsBean> ad;
    private BaseActivity activity;
    private GoodsImgAdapter goodsImgAdapter;

    /**
     * list_path and list_title are filled in parallel, with one entry per slide at the same index.
     * Both are cleared at the start of each initData call, so a reload does not duplicate entries.
     */
    private ArrayList<String> list_path = new ArrayList<>();
    private ArrayList<String> list_title = new ArrayList<>();
    /**
     * Nothing in this class changes page, so every request asks for page 1.
     */
    private int page = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_mall, container, false);
        unbinder = ButterKnife.bind(this, view);
        activity = (BaseActivity) getActivity();
        // Paired with the unregister call in onDestroyView, so registration follows the view's
        // lifetime.
        EventBus.getDefault().register(this);
        initView();
        getData();

        return view;
    }

    /**
     * Receives String events on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String s) {
        s.equals("商城");
    }


    private void getData() {

        // The loading dialog shown in initView is dismissed in onError, and in onResponse after
        // parsing.
        HttpUtils.getShoppingMall3(activity.getToken(),activity, page, new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                DialogUIUtils.dismssTie();
            }

            @Override
            public void onResponse(String response, int id) {
                // A null banner means the views were unbound after onDestroyView, so the response
                // is dropped before any view is touched.
                if(banner==null){
                    return;
                }
                Result jsonObject = JsonUtil.fromJsonObject(response, MallHomeBean2.class);
                DialogUIUtils.dismssTie();
                if (jsonObject.getErrcode() == 0) {
                    // On a nonzero errcode the screen keeps whatever it showed before.
                    initData((MallHomeBean2) jsonObject.getData());
                }
            }
        });
    }


    private void initData(MallHomeBean2 result) {
        list_title.clear();
        list_path.clear();
        ad=result.getSlides();
        for (AdsBean bean : ad) {
            list_path.add(bean.getPicurl());
            list_title.add(bean.getTitle());
        }
        // The slide lists are rebuilt even if the view is gone; only the view updates below are
        // skipped.
        if(banner==null) return;
        intBanner();
        goodsImgAdapter.setData(result.getGoods());

        // isLogin is inherited. When logged in the label shows the score in bar_red; otherwise it
        // shows a grey login prompt.
        if (isLogin()) {
            tbNumber.setTextColor(getResources().getColor(R.color.bar_red));
            tbNumber.setText(result.getScore());
        } else {
            tbNumber.setTextColor(getResources().getColor(R.color.text_999));
            tbNumber.setText("请先登录");
        }

    }

    private void initView() {
        ll_change_record.setOnClickListener(this);
        tbNumber.setOnClickListener(this);
        DialogUIUtils.showTie(activity);

        // Two columns with auto-measure. Combined with nested scrolling turned off below, the grid
        // sizes itself to its content.
        GridLayoutManager manager=new GridLayoutManager(activity,2);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        goodsRecycler.setLayoutManager(manager);

        goodsRecycler.setOverScrollMode(View.OVER_SCROLL_NEVER);
        goodsImgAdapter = new GoodsImgAdapter(activity);
        goodsRecycler.setHasFixedSize(true);
        goodsRecycler.setNestedScrollingEnabled(false);
        goodsRecycler.setAdapter(goodsImgAdapter);
        // The adapter receives the scrolling flag on every state change. Only when scrolling stops
        // does it rebind all items, with the flag cleared.
        goodsRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {//不滚动
                    goodsImgAdapter.setScrolling(false);
                    goodsImgAdapter.notifyDataSetChanged();
                } else {//滚动
                    goodsImgAdapter.setScrolling(true);
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

    }

    private void intBanner() {
        // Each call builds a new BannerImgAdapter over the current ad list and attaches the click
        // listener before start.
        banner.setAdapter(new BannerImgAdapter(ad,activity))
                .setOnBannerListener(this)
                .start();
    }

    @Override
    public void onDestroy() {
        // Cancels requests tagged with the activity, the same tag onDestroyView cancels.
        OkHttpUtils.getInstance().cancelTag(activity);
        super.onDestroy();

    }

    @Override
    public void onDestroyView() {
        OkHttpUtils.getInstance().cancelTag(activity);
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The same page name is used in onPageStart and onPageEnd, so the two calls pair up.
        MobclickAgent.onPageStart("商城首页");

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("商城首页");

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_change_record:
                // The Action that opens MyChangeActivity is handed to the inherited loginGoOn,
                // which decides when to call it.
                loginGoOn(activity, new Action() {
                    @Override
                    public void call() {
                        MyChangeActivity.openActivity(activity);
                    }
                });
                break;
            case R.id.tb_number:
                isLoginOpen();
                break;
        }

    }

    @Override
    public void OnBannerClick(Object o, int position) {
        // The cast requires the banner items to be the AdsBean objects from ad.
        AdsBean bean= (AdsBean) o;
        // Logs the "event_MallAd" event with the slide title as its value, then lets the activity
        // handle the slide.
        MobclickAgent.onEvent(activity.getApplicationContext(), "event_MallAd",bean.getTitle());
        activity.onBannerListener(activity,bean);
    }
}
