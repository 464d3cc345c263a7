/*
 * Builds a tab strip over a pager that holds one OpenFragment per title; each page receives its
 * title, which is the only thing telling the two pages apart. onCreateView inflates the layout,
 * pads it, binds the views and only then builds the pages, because initView uses the bound fields.
 */
package com.garmeria.pianyiwan.fragment.game;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.base.BaseFragment;

import java.util.ArrayList;

/**
 * 开服 tab of MainActivity: two pages of OpenFragment, today's and tomorrow's servers. The page
 * title is handed to OpenFragment, and HttpUtils.getAreNow picks the endpoint by that title.
 */
public class OpenServiceListFragment extends BaseFragment {

    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    Unbinder unbinder;

    /**
     * mTitles sets both the number of pages and their labels; the adapter reads the list size and
     * the title at the same index, so both must stay in the same order.
     */
    private String[] mTitles = {"今日开服", "明日开服"};
    private ArrayList<BaseFragment> mFagments = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_open_service_list, container, false);
        // Top padding equal to the status-bar height keeps the tab strip out from under the status
        // bar.
        view.setPadding(0, ImmersionBar.getStatusBarHeight(getActivity()), 0, 0);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // onCreateView runs again whenever the view is recreated; without this clear the pages
        // would be added twice.
        mFagments.clear();
        for (String title : mTitles) {
            mFagments.add(OpenFragment.newInstance(title));
        }
        // Child manager: the pages belong to this tab, which MainActivity's tab host may detach.
        viewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        // A limit of 2 keeps both pages alive once created, so swiping between them does not
        // rebuild their views and repeat their requests.
        viewPager.setOffscreenPageLimit(mTitles.length);
        tablayout.setViewPager(viewPager, mTitles);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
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
            return mTitles[position];
        }

        /**
         * FragmentPagerAdapter asks for an item only when it holds no fragment at that position,
         * so a rebuilt list is not used for pages it still has.
         */
        @Override
        public Fragment getItem(int position) {
            return mFagments.get(position);
        }
    }
}
