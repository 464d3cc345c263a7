/*
 * Builds the game home screen: a search box, download and message buttons, and a tab pager of game
 * pages. onCreateView binds the views, sets dark status-bar text, and starts two requests: the
 * theme request builds the pager and tab strip and may switch the header to a background image
 * with white icons, and the hint request fills the search placeholder. themeM records whether that
 * image theme was applied. onResume reads it to choose the white or dark variant of the message
 * and download icons, using the login check and the local download records. Clicks open search,
 * the download manager, or the notice screen behind a login check.
 */
package com.garmeria.pianyiwan.fragment.game;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gyf.barlibrary.ImmersionBar;
import com.pixplicity.easyprefs.library.Prefs;
import com.garmeria.pianyiwan.Config;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.activity.MainActivity;
import com.garmeria.pianyiwan.activity.game.DownloadManagerActivity;
import com.garmeria.pianyiwan.activity.notice.NoticeActivity;
import com.garmeria.pianyiwan.activity.seek.SeekActivity;
import com.garmeria.pianyiwan.base.BaseFragment;
import com.garmeria.pianyiwan.libaction.action.Action;
import com.garmeria.pianyiwan.model.CheckLoginData;
import com.garmeria.pianyiwan.model.GamelistBean;
import com.garmeria.pianyiwan.model.Result;
import com.garmeria.pianyiwan.model.ThemeData;
import com.garmeria.pianyiwan.okhttp.HttpUtils;
import com.garmeria.pianyiwan.tools.GlideUtils;
import com.garmeria.pianyiwan.tools.JsonUtil;
import com.garmeria.pianyiwan.widget.HomeSlidingTabLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class GameHomeFragment extends BaseFragment {
    @BindView(R.id.seek_btn)
    LinearLayout seekBtn;
    @BindView(R.id.tv_seek)
    TextView tvSeek;
    @BindView(R.id.tablayout)
    HomeSlidingTabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.iv_home1_s)
    ImageView ivHome1S;
    @BindView(R.id.btn_down_m)
    ImageView btnDownM;
    @BindView(R.id.btn_news)
    ImageView btnNews;
    @BindView(R.id.home_top)
    LinearLayout home_top;
    private MainActivity activity;
    /**
     * Set only inside the asynchronous theme response, so an onResume that runs before that
     * response chooses the dark icon set.
     */
    private boolean themeM;
    private Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Dark status-bar text is the default; the theme response switches it to light when a
        // header image is applied.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        activity = (MainActivity) getActivity();
        // An exception thrown while starting either request is swallowed, so initView and the
        // return of the view still happen.
        try {
            getDataTheme();
            getData();
        }catch (Exception e){

        }
        initView();
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            GSYVideoManager.onPause();
        }
    }

    private void getDataTheme() {
        // onError does nothing, so a failed request leaves the pager with no adapter and the
        // header in its default look.
        HttpUtils.geTentrance2(activity, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                Result<ThemeData> result = JsonUtil.fromJsonObject(response, ThemeData.class);
                if (result.getErrcode() == 0) {
                    List<ThemeData.TabsBean> tabs = result.getData().getTabs();
                    // Up to four pages are built. Page 0 is the fixed "推荐" tab, and pages 1 to
                    // 3 come from tabs 0 to 2, as many as the server sends.
                    int count = Math.min(tabs.size(), 3);
                    // Example: five server tabs give count 3 and four titles (four pages); two
                    // tabs give count 2 and three pages.
                    String[] mTitles = new String[count + 1];
                    ArrayList<Fragment> fragments = new ArrayList<>();
                    // With no tabs the fixed first page is not added either, and the pager gets no
                    // adapter.
                    if (tabs.size() > 0) {
                        mTitles[0] = "推荐";
                        fragments.add(new FragmentHome1());
                        for (int i = 0; i < count; i++) {
                            mTitles[i + 1] = tabs.get(i).getName();
                            // Passing i + 1 gives the tabs stlye 1, 2 and 3, which FragmentHomeS3
                            // maps to GameSAdapter2, 3 and 4.
                            fragments.add(FragmentHomeS3.newInstance(tabs.get(i).getId(), i + 1));
                        }
                        // A limit of 4 is at least the page count (at most four), so no page is
                        // destroyed and rebuilt while swiping.
                        viewpager.setOffscreenPageLimit(4);
                        // The pages go into this fragment's child manager, not the activity's
                        // fragment manager.
                        viewpager.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), fragments));
                        tablayout.setViewPager(viewpager, mTitles);
                        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                            }

                            @Override
                            public void onPageSelected(int position) {

                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {
                                // Any change of drag state pauses the shared player, so a video on
                                // the page being swiped away stops.
                                GSYVideoManager.onPause();
                            }
                        });
                    }
                    if (!TextUtils.isEmpty(result.getData().getHome_icon())) {
                        // The icon goes into the host activity's tabCenter view, outside this
                        // fragment's layout.
                        GlideUtils.loadBigImageView(activity, result.getData().getHome_icon(), activity.tabCenter);
                    }
                    if (!TextUtils.isEmpty(result.getData().getHome_bg())) {
                        themeM = true;
                        // The flag is also saved to Prefs under "themeM" so it can be read beyond
                        // this instance.
                        Prefs.putBoolean("themeM", themeM);
                        Glide.with(activity)
                                .asBitmap()
                                .load(result.getData().getHome_bg())
                                .into(new SimpleTarget<Bitmap>() {

                                    @Override
                                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                        BitmapDrawable bitmapDrawable = new BitmapDrawable(resource);
                                        // The bitmap can arrive after onDestroyView, when unbind
                                        // has already set home_top to null.
                                        if (home_top != null) {
                                            home_top.setBackground(bitmapDrawable);
                                        }
                                    }
                                });
                        // With a background image the header uses the white search background and
                        // the "w1" icons, which match the themeM branches in onResume.
                        seekBtn.setBackgroundResource(R.drawable.r_home_search_bg2);
                        btnDownM.setImageResource(R.mipmap.down_w1);
                        btnNews.setImageResource(R.mipmap.message_w1);
                        ImmersionBar.with(GameHomeFragment.this)
                                .statusBarDarkFont(false)
                                .init();

                    }else {
                        Prefs.putBoolean("themeM", false);
                    }
                }
            }
        });
    }

    private void getData() {
        getSeekHint();
    }

    /**
     * The "data" value of the JSON response is cast to String and shown as the search hint, but
     * only while tvSeek is still bound.
     */
    public void getSeekHint() {
        getSearchPlaceholder(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                String data = (String) JsonUtil.getJson(response, "data");
                if (tvSeek != null) {
                    tvSeek.setText(data);
                }
            }
        });
    }

    @Override
    public void onResume() {
        // Runs on every resume. With errcode 0 it picks one of four message icons from themeM and
        // whether the unread count is above zero.
        HttpUtils.checklogin(activity, activity.getToken(), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }
            @Override
            public void onResponse(String response, int id) {
                Result<CheckLoginData> result = JsonUtil.fromJsonObject(response, CheckLoginData.class);
                try {
                    if (result.getErrcode() == 0) {
                        if (themeM) {
                            if (result.getData().getMessage() > 0) {
                                btnNews.setImageResource(R.mipmap.message_w2);
                            } else {
                                btnNews.setImageResource(R.mipmap.message_w1);
                            }
                        } else {
                            if (result.getData().getMessage() > 0) {
                                btnNews.setImageResource(R.mipmap.message_2);
                            } else {
                                btnNews.setImageResource(R.mipmap.message_1);
                            }
                        }

                    } else {
                        // A failed login check clears the stored token, except when the activity's
                        // isAutoOpen flag is set.
                        if (!activity.isAutoOpen) {
                            Prefs.putString(Config.APPTOKEN, "");
                        }
                    }
                }catch (Exception e){

                }
            }
        });
        // Done synchronously on each resume: if any local download record exists the "2" variant
        // of the download icon is shown, otherwise the "1" variant, in white or dark according to
        // themeM.
        if (GamelistBean.findAll(GamelistBean.class).size() > 0) {
            if (themeM) {
                btnDownM.setImageResource(R.mipmap.down_w2);
            } else {
                btnDownM.setImageResource(R.mipmap.down_2);
            }
        } else {
            if (themeM) {
                btnDownM.setImageResource(R.mipmap.down_w1);
            } else {
                btnDownM.setImageResource(R.mipmap.down_1);
            }
        }
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Cancels requests under the activity tag before unbinding, since the callbacks above
        // write to bound views.
        OkHttpUtils.getInstance().cancelTag(activity);
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Pages are built in advance and handed in, so getItem returns the same instance for a
     * position each time, and getCount is simply the list size.
     */
    class ViewPagerAdapter extends FragmentStatePagerAdapter {


        ArrayList<Fragment> goodsFragments = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager fm, ArrayList<Fragment> goodsFragments) {
            super(fm);
            this.goodsFragments = goodsFragments;
        }

        @Override
        public Fragment getItem(int position) {
            return goodsFragments.get(position);
        }

        @Override
        public int getCount() {
            return goodsFragments.size();
        }
    }

    @OnClick({R.id.seek_btn, R.id.btn_down_m, R.id.btn_news})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.seek_btn:
                SeekActivity.openActivity(activity);
                break;
            case R.id.btn_down_m:
                DownloadManagerActivity.openActivity(activity);
                break;
            case R.id.btn_news:
                loginGoOn(activity, new Action() {
                    @Override
                    public void call() {
                        NoticeActivity.openActivity(activity);
                    }
                });

                break;
        }
    }

    private void initView() {

    }

}
