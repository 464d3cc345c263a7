/*
 * Shows a two-tab pager of gifts and coupons and opens on the tab chosen by the caller.
 * openActivity passes the tab position as the "index" extra, and onCreate reads it, defaulting to
 * 0 when absent. initView builds both fragments, attaches the adapter and selects the page, then
 * links the sliding tab strip to the pager with the titles.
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
import com.garmeria.pianyiwan.fragment.game.FragmentCoupon;
import com.garmeria.pianyiwan.fragment.mine.FragmentGift;

import java.util.ArrayList;

/**
 * 奖励
 */

public class PrizeActivity extends BaseActivity {
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.right_text)
    TextView right_text;
    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Fragment order must match mTitles: position 0 is the gift list and position 1 the coupon
     * list.
     */
    private ArrayList<BaseFragment> mFagments = new ArrayList<>();
    private String[] mTitles = {"游戏礼包", "代金券"};
    private MyPagerAdapter adapter;

    private int index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coin_detail);
        ButterKnife.bind(this);
        index = getIntent().getIntExtra("index", 0);
        initView();
    }

    private void initView() {
        backBtn.setVisibility(View.VISIBLE);
        right_text.setVisibility(View.VISIBLE);
        right_text.setText("礼品");
        mFagments.add(FragmentGift.newInstance());
        mFagments.add(FragmentCoupon.newInstance());
        adapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // With only two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // recreate them.
        viewPager.setOffscreenPageLimit(2);
        // ViewPager clamps the value to the page range, so an index of 5 lands on the last tab,
        // position 1.
        viewPager.setCurrentItem(index);
        // Called after the adapter is set because the tab strip reads the pager's pages and
        // current item when it is linked.
        tablayout.setViewPager(viewPager, mTitles);
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        finish();
    }

    public static void openActivity(Context context, int index) {
        Intent intent = new Intent(context, PrizeActivity.class);
        intent.putExtra("index", index);
        context.startActivity(intent);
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
            // Indexes mTitles directly, so a fragment added without a matching title would throw
            // for that position.
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFagments.get(position);
        }
    }
}
