/*
 * Builds a tabbed goods browser for the exchange mall, with one page per column returned by the
 * server. initView shows a loading dialog and requests the column list, and the response callback
 * passes the parsed result to initData. initData creates one GoodListFragment per column and wires
 * the pager to the tab strip. It then selects the tab whose id matches the columnId extra.
 * onDestroy cancels OkHttpUtils requests tagged with this activity.
 */
package com.garmeria.pianyiwan.activity.jifenmall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.base.BaseActivity;
import com.garmeria.pianyiwan.fragment.mall.GoodListFragment;
import com.garmeria.pianyiwan.model.GoodsColumnData;
import com.garmeria.pianyiwan.model.Result;
import com.garmeria.pianyiwan.okhttp.HttpUtils;
import com.garmeria.pianyiwan.tools.JsonUtil;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.elsania.dialogui.DialogUIUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class GoodsColumnActivity extends BaseActivity {

    @BindView(R.id.stick)
    SlidingTabLayout stick;

    @BindView(R.id.barImage)
    ImageView barImage;
    @BindView(R.id.right_text)
    TextView right_text;
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Column the caller wants selected; initData compares it with each column id, and if nothing
     * matches (including null) no tab change is made.
     */
    private String columnId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_column);
        ButterKnife.bind(this);
        columnId = getIntent().getStringExtra("columnId");
        initView();
    }

    public static void openActivity(Context context, String columnId) {
        Intent intent = new Intent(context, GoodsColumnActivity.class);
        intent.putExtra("columnId", columnId);
        context.startActivity(intent);
    }

    private void getDataColumn(){
        HttpUtils.getDataColumn(this, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                DialogUIUtils.dismssTie();
                DialogUIUtils.showToast("加载失败");
            }

            @Override
            public void onResponse(String response, int id) {
                // initData reads getData() with no null check, so the response must parse to a
                // Result whose data holds a list.
                Result<List<GoodsColumnData>> result = JsonUtil.fromJsonArray(response, GoodsColumnData.class);
                initData(result);
            }
        });
    }

    private void initData(Result<List<GoodsColumnData>> result) {
        // Titles and fragments are filled in the same order, so tab i, page i and column i stay
        // aligned; for example, three columns give titles[0..2] and fragments 0..2.
        String[] titles = new String[result.getData().size()];
        ArrayList<Fragment> goodsFragmentsList = new ArrayList<>();
        for (int i = 0; i < result.getData().size(); i++) {
            titles[i] = result.getData().get(i).getName();
            goodsFragmentsList.add(GoodListFragment.newInstance(result.getData().get(i).getId()));
        }
        // Setting the limit to the page count keeps every column's fragment alive once created,
        // instead of destroying it when the user swipes away.
        viewPager.setOffscreenPageLimit(result.getData().size());
        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(),goodsFragmentsList));
        // Called after setAdapter because the tab strip builds its tabs from the pager's adapter,
        // with one title per page.
        stick.setViewPager(viewPager,titles);

        // The loop has no break, so if several columns share columnId the last match is selected.
        for (int i = 0; i < result.getData().size(); i++){
            if (result.getData().get(i).getId().equals(columnId)){
                stick.setCurrentTab(i);
            }
        }
        // The loading dialog shown in initView is closed here after the tabs are built, or in onError.
        DialogUIUtils.dismssTie();
    }

    private void initView() {
        backBtn.setVisibility(View.VISIBLE);
        barImage.setVisibility(View.VISIBLE);
        right_text.setVisibility(View.VISIBLE);
        barImage.setImageResource(R.drawable.topbar_search_icon);
        right_text.setText("兑换商城");


        DialogUIUtils.showTie(this);
        getDataColumn();
    }


    @Override
    protected void onDestroy() {
        // Cancelling before teardown stops a late response from running initData against the views
        // of a destroyed activity.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
    }

    /**
     * Serves prebuilt fragments by position, so getItem returns the same instance for a page each
     * time instead of creating a new one.
     */
    class ViewPagerAdapter extends FragmentStatePagerAdapter {
        ArrayList<Fragment> goodsFragments = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager fm,ArrayList<Fragment> goodsFragmentsList) {
            super(fm);
            // The initializer's empty list is replaced by the caller's list itself, so later
            // changes to that list show up here.
            goodsFragments = goodsFragmentsList;
        }

        @Override
        public int getCount() {
            return goodsFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return goodsFragments.get(position);
        }
    }

    @OnClick({R.id.back_btn, R.id.barImage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.barImage:
                // The search icon opens the mall search screen, and this activity stays on the
                // back stack underneath it.
                SerarchMallActivity.openActivity(this);
                break;
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Same analytics pairing as on the confirmation screen: onPause closes the page session
        // that this call opens.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
