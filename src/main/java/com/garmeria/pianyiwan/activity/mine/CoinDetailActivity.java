/*
 * Shows coin history in three swipeable tabs (wallet, expense and points records) using a
 * ViewPager and a SlidingTabLayout. initView fills mFagments with one fragment of each kind in the
 * same order as mTitles. Index i of the list therefore pairs with title i in MyPagerAdapter and in
 * the tab strip.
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
import com.garmeria.pianyiwan.fragment.mine.FragmentExpenseRecord;
import com.garmeria.pianyiwan.fragment.mine.FragmentTBRecord;
import com.garmeria.pianyiwan.fragment.mine.FragmentWalletRecord;

import java.util.ArrayList;

public class CoinDetailActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.right_text)
    TextView right_text;
    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private MyPagerAdapter adapter;
    /**
     * The order must match mTitles: getCount uses the list size while getPageTitle indexes the
     * array, so a fragment without a matching title would throw ArrayIndexOutOfBoundsException.
     */
    private ArrayList<BaseFragment> mFagments = new ArrayList<>();
    private String mTitles[] = {"钱包", "消费", "积分"};

    public static void openActivity(Context context) {
        Intent intent = new Intent(context, CoinDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coin_detail);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        backBtn.setVisibility(View.VISIBLE);
        right_text.setVisibility(View.VISIBLE);
        right_text.setText("货币明细");
        mFagments.add(FragmentWalletRecord.newInstance());
        mFagments.add(FragmentExpenseRecord.newInstance());
        mFagments.add(FragmentTBRecord.newInstance());
        adapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // A limit of 3 exceeds the two other pages, so all three fragments stay alive and
        // switching tabs does not recreate them.
        viewPager.setOffscreenPageLimit(3);

        // The tab strip takes its labels straight from mTitles rather than from the adapter.
        tablayout.setViewPager(viewPager, mTitles);
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        finish();
    }

    /**
     * Returns the instances built in initView rather than new ones; FragmentPagerAdapter only asks
     * getItem for a position that the fragment manager does not already hold.
     */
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

        @Override
        public Fragment getItem(int position) {
            return mFagments.get(position);
        }
    }
}
