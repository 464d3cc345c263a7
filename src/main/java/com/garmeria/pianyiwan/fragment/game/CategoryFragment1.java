/*
 * Hosts two pages, CategoryFragmentV and ListFragmentV, in a ViewPager and keeps the pager in step
 * with a two-button RadioGroup. Swiping checks the matching button, and checking a button moves
 * the pager. Each side's call into the other lands on a state that is already current, so the two
 * listeners do not keep calling each other. The search and download buttons are bound to clicks
 * but do nothing.
 */
package com.garmeria.pianyiwan.fragment.game;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.gyf.barlibrary.ImmersionBar;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.base.BaseFragment;

import java.util.ArrayList;

public class CategoryFragment1 extends BaseFragment {
    @BindView(R.id.tab_category)
    RadioButton tabCategory;
    @BindView(R.id.tab_list)
    RadioButton tabList;
    @BindView(R.id.bar_search)
    ImageView barSearch;
    @BindView(R.id.bar_down)
    ImageView barDown;
    @BindView(R.id.bar)
    RelativeLayout bar;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category1, container, false);
        // Top padding is the status bar height plus 10 px.
        view.setPadding(0, ImmersionBar.getStatusBarHeight(getActivity()) + 10, 0, 0);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // The order here sets the page indexes used below: 0 is the category page and 1 is the
        // list page.
        ArrayList<BaseFragment> fragments = new ArrayList<>();
        fragments.add(new CategoryFragmentV());
        fragments.add(new ListFragmentV());
        // The child fragment manager makes the pages belong to this fragment rather than to the
        // activity.
        viewPager.setAdapter(new MyPageAdapter(getChildFragmentManager(), fragments));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    tabCategory.setChecked(true);
                } else {
                    tabList.setChecked(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                // Any checked id other than tab_category selects page 1, including the -1 that
                // RadioGroup sends when the group is cleared.
                if (i == R.id.tab_category) {
                    viewPager.setCurrentItem(0);
                } else {
                    viewPager.setCurrentItem(1);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Serves the prebuilt fragments by position, with a count equal to the list size.
     */
    class MyPageAdapter extends FragmentPagerAdapter {
        ArrayList<BaseFragment> list;

        public MyPageAdapter(FragmentManager fm, ArrayList<BaseFragment> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.bar_search, R.id.bar_down})
    public void onViewClicked(View view) {
        // Both cases are empty, so taps on search and download have no effect.
        switch (view.getId()) {
            case R.id.bar_search:
                break;
            case R.id.bar_down:
                break;
        }
    }
}
