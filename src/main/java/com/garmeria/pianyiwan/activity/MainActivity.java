/*
 * Runs the main five-tab screen on a FragmentTabHost and routes outside requests into it. onCreate
 * builds the tabs and reconciles the locally stored install records with what is actually
 * installed. It also asks for permissions and, once per calendar day, schedules a teen-mode hint
 * dialog after three seconds. Tab changes flow through setTabTitle, which updates the icons and
 * status-bar font, while re-tapping the home or open-server tab posts its name on EventBus.
 * Intents delivered later can switch tabs and forward category filters, and onResume opens one
 * further activity named in the intent when the openOther extra is set.
 */
package com.garmeria.pianyiwan.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.pixplicity.easyprefs.library.Prefs;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.activity.game.NewBTDetailActivity;
import com.garmeria.pianyiwan.activity.jifenmall.GoodsDetailActivity;
import com.garmeria.pianyiwan.activity.mine.AccountActivity;
import com.garmeria.pianyiwan.activity.task.TaskActivity;
import com.garmeria.pianyiwan.base.BaseActivity;
import com.garmeria.pianyiwan.base.BaseFragment;
import com.garmeria.pianyiwan.event.EventCategoryP;
import com.garmeria.pianyiwan.fragment.game.CategoryFragment;
import com.garmeria.pianyiwan.fragment.game.GameHomeFragment;
import com.garmeria.pianyiwan.fragment.game.OpenServiceListFragment;
import com.garmeria.pianyiwan.fragment.mine.FargmentMine;
import com.garmeria.pianyiwan.libaction.action.Action;
import com.garmeria.pianyiwan.model.AdsBean;
import com.garmeria.pianyiwan.model.GamelistBean;
import com.garmeria.pianyiwan.model.InstallPackageName;
import com.garmeria.pianyiwan.teenager.SetqsnPWActivity;
import com.garmeria.pianyiwan.teenager.TeenEvent;
import com.garmeria.pianyiwan.teenager.TeenListActivity;
import com.garmeria.pianyiwan.tools.NetworkUtil;
import com.garmeria.pianyiwan.tools.TimeUtils;
import com.garmeria.pianyiwan.tools.Utils;
import com.garmeria.pianyiwan.view.FragmentTabHost;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.elsania.dialogui.DialogUIUtils;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifImageView;

public class MainActivity extends BaseActivity {

    @BindView(android.R.id.tabhost)
    FragmentTabHost fragmentTabHost;

    @BindView(R.id.tab_center)
    public ImageView tabCenter;

    /**
     * Tab position indexes this array and the three below in parallel; tapping the middle tab
     * opens TaskActivity instead of selecting the BaseFragment placed in that slot.
     */
    private Class fragmentArray[] = {GameHomeFragment.class, CategoryFragment.class, BaseFragment.class, OpenServiceListFragment.class, FargmentMine.class};

    /**
     * The labels double as tab IDs, so currentTab and the tab-change checks compare against these
     * strings.
     */
    private String mTextviewArray[] = {"首页", "分类", "权益", "开服", "我的"};
    private int mImageViewArray[] = {R.drawable.tab_home, R.drawable.tab_task, R.drawable.tab_center, R.drawable.tab_mall, R.drawable.tab_mine};
    private int mImageViewArrayON[] = {R.drawable.tab_home_on, R.drawable.tab_task_on, R.drawable.tab_center, R.drawable.tab_mall_on, R.drawable.tab_mine_on};
    /**
     * Last selected tab ID other than the middle one, read by the touch listeners below to detect
     * a repeated tap.
     */
    private String currentTab = mTextviewArray[0];
    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";
    /**
     * Static flag, true only between onResume and onPause of an instance.
     */
    public static boolean isForeground = false;
    public boolean isAutoOpen = false;
    /**
     * Set from the intent's openOther extra in onCreate and onNewIntent, and cleared after
     * openOtherActitity has acted on it once.
     */
    private boolean openOther = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // This registration is matched by the unregister in onDestroy, and the TeenEvent
        // subscriber below depends on it.
        EventBus.getDefault().register(this);
        ImmersionBar.with(this).statusBarDarkFont(true).flymeOSStatusBarFontColor(R.color.c33).init();
        getBaseShareData();
        initView();
        onRequestPermission();

        // Read after setup but before the first onResume, which is where openOtherActitity
        // consumes it.
        openOther = getIntent().getBooleanExtra("openOther", false);
        isAutoOpen = openOther;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TeenEvent event) {
        // Closes the main screen and opens the teen list screen whenever a TeenEvent is posted,
        // with delivery on the main thread.
        finish();
        TeenListActivity.openActivity(this);
    }

    /**
     * tab is a 1-based tab position, where 0 means no switch; it is read only in onNewIntent, not
     * in onCreate.
     */
    public static void openActivity(Context context, int tab) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("tab", tab);
        context.startActivity(intent);
    }

    /**
     * Only with tab 2, the category tab, are publish, os and categoryid forwarded, as an
     * EventCategoryP posted from onNewIntent.
     */
    public static void openActivity(Context context, int tab, String publish, String os, String categoryid) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("tab", tab);
        intent.putExtra("publish", publish);
        intent.putExtra("os", os);
        intent.putExtra("categoryid", categoryid);
        context.startActivity(intent);
    }

    private void onRequestPermission() {
        requestPermission(new String[]{ //要申请的权限
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                },
                101);//自定义的code
    }

    private void initView() {
        // setup has to run before any addTab; the selected fragment is placed in the tab_content
        // container.
        fragmentTabHost.setup(this, getSupportFragmentManager(), R.id.tab_content);
        // Lets tab item views draw beyond the widget's bounds.
        fragmentTabHost.getTabWidget().setClipChildren(false);
        int count = fragmentArray.length;
        for (int i = 0; i < count; i++) {
            TabHost.TabSpec tabSpec = fragmentTabHost.newTabSpec(mTextviewArray[i]).setIndicator(getTabItemView(i));
            fragmentTabHost.addTab(tabSpec, fragmentArray[i], null);
            fragmentTabHost.getTabWidget().setDividerDrawable(null);
            fragmentTabHost.getTabWidget().getChildAt(i);
        }

        // Replacing the tab view's click listener overrides the widget's own tab selection, so
        // tapping the middle tab opens TaskActivity and leaves the current tab selected.
        fragmentTabHost.getTabWidget().getChildTabViewAt(2).setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TaskActivity.openActivity(MainActivity.this, 1);
            }
        }));

        // Returning false leaves normal selection intact. The touch listener runs before the click
        // that switches tabs, so at ACTION_UP currentTab still holds the previous tab. The name is
        // therefore posted only when home was already selected, that is, on a repeat tap.
        fragmentTabHost.getTabWidget().getChildTabViewAt(0).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP && currentTab.equals("首页")) {
                    EventBus.getDefault().post(currentTab);
                }
                return false;
            }
        });

        fragmentTabHost.getTabWidget().getChildTabViewAt(3).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP && currentTab.equals("开服")) {
                    EventBus.getDefault().post(currentTab);
                }
                return false;
            }
        });


        /**
         * TabHost切换监听
         */
        fragmentTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                // The middle tab's ID is ignored, so currentTab and the icons keep showing the
                // last real tab.
                if (!tabId.equals(mTextviewArray[2])) {
                    currentTab = tabId;
                    setTabTitle(tabId);//根据选中的位置设置图标
                }
            }
        });
        // TabHost fires onTabChanged only when the index changes, and the first added tab is
        // already current, so switching to 1 and back to 0 forces setTabTitle to run for the home
        // tab.
        fragmentTabHost.setCurrentTab(1);
        fragmentTabHost.setCurrentTab(0);


        //删除已安装的安装队列
        for (GamelistBean gamelistBeans : GamelistBean.findAll(GamelistBean.class)) {
            // A queued game whose package is now installed gets an InstallPackageName record and
            // is removed from the queue.
            if (Utils.isInstall(MainActivity.this, gamelistBeans.getAndroid_package_name())) {
                new InstallPackageName(gamelistBeans).saveThrows();
                gamelistBeans.delete();
            }
        }

        //删除本地数据库以安装的队列
        for (InstallPackageName installPackageNames : GamelistBean.findAll(InstallPackageName.class)) {
            // Install records whose package is no longer on the device are deleted.
            if (!Utils.isInstall(MainActivity.this, installPackageNames.getAndroid_package_name())) {
                installPackageNames.delete();
            }
        }

        //3秒后弹出信息
        final Handler handler = this.handler;
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                shoWadolescentHintDialog();
            }
        };
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so the key carries one less than the calendar month; it
        // only has to differ from one day to the next.
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        StringBuffer buffer = new StringBuffer();
        buffer.append(year);
        buffer.append("-");
        buffer.append(month);
        buffer.append("-");
        buffer.append(day);
        // The key is saved when the dialog is scheduled, not when it shows, so the hint is tried
        // at most once per day. If the activity is destroyed within three seconds, onDestroy drops
        // the runnable and that day's hint is skipped.
        if (!Prefs.getString("TeenDialogTime", "").equals(buffer.toString())) {
            // handler is the field, whose initializer at its declaration runs before onCreate, so
            // it is already set here.
            handler.postDelayed(runnable, 3000);
            Prefs.putString("TeenDialogTime", buffer.toString());
        }


    }

    /**
     * 功能描述：弹出青少年提示框
     */
    private void shoWadolescentHintDialog() {
        View view = View.inflate(this, R.layout.home_wad_hint_dialog, null);
        Dialog dialog = DialogUIUtils.showCustomAlert(MainActivity.this, view, Gravity.CENTER, true, true).show();
        TextView tvNext = (TextView) view.findViewById(R.id.btn_next);
        Button btnKnow = (Button) view.findViewById(R.id.btn_know);
        // The next button dismisses the dialog and hands opening SetqsnPWActivity to loginGoOn;
        // the other button only dismisses.
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                loginGoOn(MainActivity.this, new Action() {
                    @Override
                    public void call() {
                        SetqsnPWActivity.openActivity(MainActivity.this);
                    }
                });
            }
        });
        btnKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // Sizes the dialog to its content, with 10 dp of padding on each side.
        window.getDecorView().setPadding(TimeUtils.dip2px(this, 10), 0, TimeUtils.dip2px(this, 10), 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    @Override
    protected void onDestroy() {
        // Cancels HTTP requests tagged with this activity and drops pending handler posts, such as
        // the hint dialog and the delayed category event, so none of them run after destruction.
        OkHttpUtils.getInstance().cancelTag(this);
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        EventBus.getDefault().unregister(this);
    }


    private void setTabTitle(String currentTab) {
        int tab = 0;
        // Resets all five icons to their normal drawable before the selected one is switched to
        // its highlighted drawable.
        for (int i = 0; i < 5; i++) {
            View view1 = fragmentTabHost.getTabWidget().getChildTabViewAt(i);
            GifImageView image = (GifImageView) view1.findViewById(R.id.tab_Icon);
            image.setImageResource(mImageViewArray[i]);
        }
        // Empty input falls back to the home tab; a name matching no branch also leaves tab at 0,
        // which highlights home.
        if (TextUtils.isEmpty(currentTab)) {
            currentTab = mTextviewArray[0];
        }

        if (currentTab.equals(mTextviewArray[0])) {
            tab = 0;
            // On the home tab the status-bar font is light when the themeM preference is true and
            // dark otherwise, and "Title_bar" is posted either way.
            boolean themeM = Prefs.getBoolean("themeM", false);
            if (themeM) {
                ImmersionBar.with(this).statusBarDarkFont(false).init();
                EventBus.getDefault().post("Title_bar");
            } else {
                ImmersionBar.with(this).statusBarDarkFont(true).init();
                EventBus.getDefault().post("Title_bar");
            }


        } else if (currentTab.equals(mTextviewArray[1])) {
            tab = 1;
            ImmersionBar.with(this).statusBarDarkFont(true).init();


        } else if (currentTab.equals(mTextviewArray[2])) {
            tab = 2;
            ImmersionBar.with(this).statusBarDarkFont(true).init();


        } else if (currentTab.equals(mTextviewArray[3])) {
            tab = 3;
            ImmersionBar.with(this).statusBarDarkFont(true).init();
        } else if (currentTab.equals(mTextviewArray[4])) {
            tab = 4;
            ImmersionBar.with(this).statusBarDarkFont(true).init();
        }


        View view = fragmentTabHost.getTabWidget().getChildTabViewAt(tab);
        GifImageView image = (GifImageView) view.findViewById(R.id.tab_Icon);
        image.setImageResource(mImageViewArrayON[tab]);
    }

    private View getTabItemView(int index) {
        View view = View.inflate(this, R.layout.tab_item_view, null);
        ImageView imageView = view.findViewById(R.id.tab_Icon);
        TextView text = view.findViewById(R.id.tab_lable);
        // The middle tab hides its icon and is not focusable.
        if (index == 2) {
            imageView.setVisibility(View.GONE);
            view.setFocusable(false);
        }
        imageView.setImageResource(mImageViewArray[index]);
        text.setText(mTextviewArray[index]);
        return view;
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets openOtherActitity, run from the following onResume,
        // read this intent's extras.
        setIntent(intent);
        openOther = getIntent().getBooleanExtra("openOther", false);
        isAutoOpen = openOther;
        int tab = getIntent().getIntExtra("tab", 0);
        // The extra is 1-based: tab 2 selects position 1, the category tab, and 0 or a missing
        // extra leaves the tab as is.
        if (tab != 0) {
            fragmentTabHost.setCurrentTab(tab - 1);
            if (tab == 2) {
                final String publish = getIntent().getStringExtra("publish");
                final String os = getIntent().getStringExtra("os");
                final String categoryid = getIntent().getStringExtra("categoryid");
                // Posting 200 ms later gives the switch to the category tab time to be applied
                // before the filter event arrives.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new EventCategoryP(publish, os, categoryid));
                    }
                }, 200);
            }
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to the Tencent SDK with no listener.
        Tencent.onActivityResultData(requestCode, resultCode, data, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        isForeground = true;
        //android 友盟统计分析
        MobclickAgent.onResume(this);
        NetworkUtil.isNetworkConnected(this);
        // Runs on every resume, but acts only while openOther is true.
        openOtherActitity();
    }

    @Override
    public void onPause() {
        super.onPause();
        isForeground = false;
        //友盟统计分析
        MobclickAgent.onPause(this);
        // Pauses any video playing through GSYVideoManager when the screen leaves the foreground.
        GSYVideoManager.onPause();

    }

    Handler handler = new Handler();

    @OnClick(R.id.tab_center)
    public void onViewClicked() {
        // Same destination as a tap on the middle tab.
        TaskActivity.openActivity(this, 1);
    }

    public void OnBannerClick(AdsBean banner) {
        onBannerListener(this, banner);
    }

    /**
     * 打开其他界面 意图传递过来的数据。
     */
    private void openOtherActitity() {
        if (openOther) {
            String act = getIntent().getStringExtra("act");
            if (!TextUtils.isEmpty(act)) {
                // Known names take their argument from extras: gameid must parse as a long, since
                // parseLong throws otherwise, goodid must be non-empty, and the account screen
                // opens only when logged in.
                switch (act.trim()) {
                    case "game.NewBTDetailActivity":
                        String gamei = getIntent().getStringExtra("gameid");
                        if (!TextUtils.isEmpty(gamei)) {
                            NewBTDetailActivity.openActivity(this, Long.parseLong(gamei));
                        }
                        break;
                    case "jifenmall.GoodsDetailActivity":
                        String goodsid = getIntent().getStringExtra("goodid");
                        if (!TextUtils.isEmpty(goodsid)) {
                            GoodsDetailActivity.openActivity(this, goodsid);
                        }
                        break;
                    case "mine.AccountActivity":
                        if (isLogin()) {
                            AccountActivity.openActivity(this);
                        }
                        break;
                    default:
                        Class<?> aClass;
                        try {
                            // Other names are resolved under the activity package, so
                            // "task.TaskActivity" becomes
                            // com.garmeria.pianyiwan.activity.task.TaskActivity; an unknown name
                            // only prints the stack trace.
                            aClass = Class.forName("com.garmeria.pianyiwan.activity." + act.trim());
                            startActivity(new Intent(this, aClass));
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                        break;

                }
            }

        }
        // Cleared even when act was empty, so the request is consumed on the first resume and a
        // later one needs a new intent with openOther set.
        openOther = false;//已经打开，设置为false
    }
}
