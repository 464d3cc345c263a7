/*
 * Builds a two-tab page. onCreate reads the index extra, then initView creates the favourite-games
 * and played-games fragments, hands them to a FragmentPagerAdapter, selects the requested tab and
 * links the SlidingTabLayout to the pager. The adapter answers count, titles and pages from the
 * activity's two lists by position.
 */
package com.garmeria.pianyiwan.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.base.BaseActivity;
import com.garmeria.pianyiwan.base.BaseFragment;
import com.garmeria.pianyiwan.fragment.game.FragmentFavoriteGame;
import com.garmeria.pianyiwan.fragment.mall.FragmentGoodsFravorite;

import java.util.ArrayList;

/**
 * 我的游戏: tab 0 lists the favourite games, tab 1 the games played (with their recharges). The
 * "index" extra picks the first tab shown; the recharge tasks open tab 1.
 */
public class MyFavoriteActivity extends BaseActivity {
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.right_text)
    TextView right_text;
    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Order must match mTitles; the adapter reads both by the same position.
     */
    private ArrayList<BaseFragment> mFagments = new ArrayList<>();
    private String[] mTitles = {"收藏游戏", "在玩游戏"};
    /**
     * Defaults to 0 when the extra is absent; ViewPager clamps values outside 0 to 1, so 5 opens
     * tab 1 and -1 opens tab 0.
     */
    private int index;

    public static void openActivity(Context context) {
        // Opens on tab 0, the favourite games.
        openActivity(context, 0);
    }

    public static void openActivity(Context context, int index) {
        Intent intent = new Intent(context, MyFavoriteActivity.class);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same title bar, tab strip and pager as CoinDetailActivity and PrizeActivity.
        setContentView(R.layout.activity_coin_detail);
        ButterKnife.bind(this);
        index = getIntent().getIntExtra("index", 0);
        initView();
    }

    private void initView() {
        backBtn.setVisibility(View.VISIBLE);
        right_text.setVisibility(View.VISIBLE);
        right_text.setText("我的游戏");
        // Fragments are appended on each initView call; it runs once per onCreate, which leaves
        // two entries.
        mFagments.add(FragmentFavoriteGame.newInstance());
        mFagments.add(FragmentGoodsFravorite.newInstance());
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // A limit of 2 covers both pages, so neither fragment's view is torn down when the user
        // switches tabs.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(index);
        // Called after setCurrentItem so the tab strip starts on the page already selected;
        // mTitles supplies the strip's labels.
        tablayout.setViewPager(viewPager, mTitles);
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        finish();
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFagments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Throws ArrayIndexOutOfBoundsException if mFagments ever holds more entries than
            // mTitles.
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFagments.get(position);
        }
    }
}
