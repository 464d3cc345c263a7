/*
 * Shows two NewsFragment lists, messages then notices, as pages of a ViewPager with a
 * SlidingTabLayout strip above them. The fragments are created once in initView and kept in
 * mFagments, and MyPagerAdapter serves them by position while titles come from mTitles at the same
 * index. Views are bound in onCreate before initView reads them, and the back button finishes the
 * activity.
 */
package com.garmeria.pianyiwan.activity.notice;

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
import com.garmeria.pianyiwan.fragment.news.NewsFragment;

import java.util.ArrayList;

/**
 * Message centre, opened behind the login gate from the home and mine tabs: tab 0 the user's
 * messages, tab 1 the system notices.
 */
public class NoticeActivity extends BaseActivity {
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.right_text)
    TextView right_text;
    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Same order as mTitles.
     */
    private ArrayList<BaseFragment> mFagments = new ArrayList<>();
    /**
     * Tab titles; getPageTitle indexes this array by page position, so it needs one entry for each
     * fragment in mFagments.
     */
    private String[] mTitles = {"消息", "公告"};

    public static void openActivity(Context context) {
        context.startActivity(new Intent(context, NoticeActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        // Must follow setContentView, since binding looks the views up in the inflated layout.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        backBtn.setVisibility(View.VISIBLE);
        right_text.setVisibility(View.VISIBLE);
        right_text.setText("消息中心");
        // Added in title order: the message list at position 0, the notice list at position 1.
        mFagments.add(NewsFragment.newInstance(NewsFragment.TYPE_MESSAGE));
        mFagments.add(NewsFragment.newInstance(NewsFragment.TYPE_NOTICE));
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // A limit of 2 is more than the one neighbour a two-page pager has, so both pages stay
        // loaded while swiping.
        viewPager.setOffscreenPageLimit(2);
        // Runs after setAdapter, so the tab strip is built from a pager whose pages already exist.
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
            // The page count is the fragment list's size, which is 2 after initView.
            return mFagments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the fragment made in initView rather than building a new one.
            return mFagments.get(position);
        }
    }
}
