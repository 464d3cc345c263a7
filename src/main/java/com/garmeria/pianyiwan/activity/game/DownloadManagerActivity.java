/*
 * Download manager screen: a two-page pager of DownloadFragment, downloading and installed, kept
 * in step with a radio group. It starts and binds DownloadService, exposes the binder publicly and
 * posts "downloadBinder" on EventBus once it connects. It shows used and available internal
 * storage. On each resume, saved GamelistBean records whose package is now installed are moved
 * into InstallPackageName records.
 */
package com.garmeria.pianyiwan.activity.game;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmeria.pianyiwan.Config;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.activity.HtmlActivity;
import com.garmeria.pianyiwan.activity.seek.SeekActivity;
import com.garmeria.pianyiwan.base.BaseActivity;
import com.garmeria.pianyiwan.downfile.DownloadService;
import com.garmeria.pianyiwan.fragment.game.DownloadFragment;
import com.garmeria.pianyiwan.model.GamelistBean;
import com.garmeria.pianyiwan.model.InstallPackageName;
import com.garmeria.pianyiwan.tools.Utils;
import com.garmeria.pianyiwan.widget.NoScrollViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DownloadManagerActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;
    @BindView(R.id.bar_radiogroup)
    RadioGroup barRadiogroup;
    @BindView(R.id.bar_down_ing)
    RadioButton barDownIng;
    @BindView(R.id.bar_down_ed)
    RadioButton barDownEd;

    ActivityManager mActivityManager;
    @BindView(R.id.tv_usable)
    TextView tvUsable;

    @BindView(R.id.tv_disabled)
    TextView tvDisabled;
    @BindView(R.id.service_layout)
    LinearLayout serviceLayout;

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.bar_more)
    ImageView barMore;

    /**
     * Null until onServiceConnected; code that needs it should wait for the "downloadBinder"
     * event.
     */
    public DownloadService.DownloadBinder downloadBinder;
    private List<InstallPackageName> installPackageNames;
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            downloadBinder = (DownloadService.DownloadBinder) service;
            // Announces that downloadBinder is now set.
            EventBus.getDefault().post("downloadBinder");

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };



    public static void openActivity(Context context) {
        Intent intent = new Intent(context, DownloadManagerActivity.class);
        context.startActivity(intent);
    }
    /**
     * Any nonzero tab opens the installed page; 0 or no extra keeps the downloading page.
     */
    public static void openActivity(Context context,int tab) {
        Intent intent = new Intent(context, DownloadManagerActivity.class);
        intent.putExtra("tab",tab);
        context.startActivity(intent);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_manager);
        ButterKnife.bind(this);
        // Loads all stored InstallPackageName records once, when the activity is created.
        installPackageNames = InstallPackageName.findAll(InstallPackageName.class);
        initView();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbindService(connection);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void initView() {
        // The service is started as well as bound, so it keeps running after this activity
        // unbinds. If either call throws, the exception is swallowed, and downloadBinder stays
        // null with no event posted.
        Intent bindIntent = new Intent(DownloadManagerActivity.this, DownloadService.class);
        try {
            startService(bindIntent);
            bindService(bindIntent, connection, BIND_AUTO_CREATE);
        } catch (Exception e) {
        }

        String disabledInternalMemory = Utils.getDisabledInternalMemorySize(this);
        String availableInternalMemory = Utils.getAvailableInternalMemorySize(this);
        tvDisabled.setText(getString(R.string.used) + disabledInternalMemory);
        tvUsable.setText(getString(R.string.available) + availableInternalMemory);

        backBtn.setOnClickListener(this);
        barMore.setOnClickListener(this);

        // Page 0 is downloading and page 1 is installed, the same order used by the radio group
        // and the "tab" extra.
        ArrayList<DownloadFragment> list = new ArrayList<>();
        list.add(new DownloadFragment(getString(R.string.downing)));
        list.add(new DownloadFragment(getString(R.string.installed)));
        viewPager.setAdapter(new MyPageAdapter(getSupportFragmentManager(), list));

        // Pager to radio: checking a button that is already checked fires no change, so the two
        // listeners do not loop.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                if (i == 0) {
                    barDownIng.setChecked(true);
                } else {
                    barDownEd.setChecked(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Radio to pager: bar_down_ed shows page 1, and any other checked id shows page 0.
        barRadiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == R.id.bar_down_ed) {
                    viewPager.setCurrentItem(1);
                } else {
                    viewPager.setCurrentItem(0);
                }
            }
        });

        // Selecting page 1 fires onPageSelected, which checks the installed button.
        if (getIntent().getIntExtra("tab", 0) != 0){
            viewPager.setCurrentItem(1);
        }

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            // The right-hand title bar button opens search.
            case R.id.bar_more://搜索
                SeekActivity.openActivity(this);
                break;
        }
    }

    @OnClick({R.id.iv_close,R.id.btn_service})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                // Hides the service banner for this activity instance only.
                serviceLayout.setVisibility(View.GONE);
                break;
            case R.id.btn_service:
                HtmlActivity.openHtmlActivity(this, Config.SERVICE_CONTACT,"客服中心");
                break;
        }
    }

    /**
     * Serves the prebuilt fragment list in order, so the page count equals the list size.
     */
    class MyPageAdapter extends FragmentPagerAdapter {
        ArrayList<DownloadFragment> list;

        public MyPageAdapter(FragmentManager fm, ArrayList<DownloadFragment> list) {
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

    public void onResume() {
        super.onResume();

        // Each saved game whose package is installed is saved as an InstallPackageName record and
        // then deleted. If saveThrows fails, the catch ends the loop, and that record and the rest
        // stay for the next resume.
        try {
            List<GamelistBean> list = GamelistBean.findAll(GamelistBean.class);
            for (GamelistBean item : list) {
                if (Utils.isInstall(this, item.getAndroid_package_name())) {
                    InstallPackageName install = new InstallPackageName(item);
                    install.saveThrows();
                    item.delete();
                }
            }
        } catch (Exception e) {
        }
        MobclickAgent.onResume(this);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
