/*
 * Shows one page of the download manager, filled from the local database. A title of "已安装" shows
 * the apps recorded as installed; any other title shows the games recorded as downloads. Before
 * display, duplicate records are deleted, and installed records whose package is gone from the
 * device are dropped. Download rows get a right-side delete swipe that cancels through the host
 * activity's download binder. Progress events from EventBus update the adapter unless a touch
 * listener has marked the list as moving in isScoll.
 */
package com.garmeria.pianyiwan.fragment.game;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SizeUtils;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.activity.game.DownloadManagerActivity;
import com.garmeria.pianyiwan.adapter.DownManagerAdapter;
import com.garmeria.pianyiwan.base.BaseFragment;
import com.garmeria.pianyiwan.event.DownProgress;
import com.garmeria.pianyiwan.model.GamelistBean;
import com.garmeria.pianyiwan.model.InstallPackageName;
import com.garmeria.pianyiwan.tools.Utils;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("ValidFragment")
public class DownloadFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    SwipeRecyclerView recyclerView;

    private DownManagerAdapter downmanagerAdapter;
    /**
     * Download records backing the adapter, set only on the download page; the swipe handler
     * indexes it by adapter position, so it must stay in step with the adapter.
     */
    private List<GamelistBean> gamelistBeen;
    private DownloadManagerActivity activity;
    Unbinder unbinder;
    private String title;
    /**
     * True from any touch until the list stops moving after the finger lifts; progress updates are
     * skipped meanwhile.
     */
    private boolean isScoll;
    SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
            // One red delete item, full row height and 70dp wide, on the right of every row.
            SwipeMenuItem deleteItem = new SwipeMenuItem(activity)
                    .setText("删除")
                    .setTextColorResource(R.color.white)
                    .setBackgroundColorResource(R.color.red)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                    .setWidth(SizeUtils.dp2px(70));
            rightMenu.addMenuItem(deleteItem); // 添加菜单到右侧。
        }
    };
    //侧拉菜单响应
    OnItemMenuClickListener mItemMenuClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
            menuBridge.closeMenu();
            int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
            menuBridge.getPosition();
            if (direction == SwipeRecyclerView.RIGHT_DIRECTION) {
                // With no download binder yet, the tap does nothing and the row stays.
                if (activity.downloadBinder==null){
                    return;
                }
                // Cancel by URL, then delete the database record, then drop it from the list; the
                // removal comes last because the first two steps read the entry at
                // adapterPosition.
                activity.downloadBinder.cancelDownload(gamelistBeen.get(adapterPosition).getDownloadurl());
                gamelistBeen.get(adapterPosition).delete();
                gamelistBeen.remove(adapterPosition);
                downmanagerAdapter.notifyDataSetChanged();
            }
        }
    };

    public DownloadFragment() {

    }

    @SuppressLint("ValidFragment")
    public DownloadFragment(String title) {
        this.title = title;
        // kept in the arguments too, which the system hands back when it recreates the fragment
        Bundle args = new Bundle();
        args.putString("title", title);
        setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.download_fargment, null);
        // The title from the arguments replaces the field, so the arguments must hold "title" by
        // this point.
        title = getArguments().getString("title");
        // Registered here for progress events until the view goes; the installed list unregisters
        // again at the end of initView because it takes none.
        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this, view);
        try {
            initView();
        }catch (Exception e){
        }
        return view;
    }

    private void initView() {
        activity = (DownloadManagerActivity) getActivity();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (title.equals("已安装")) {

            List<InstallPackageName> all = InstallPackageName.findAll(InstallPackageName.class);
            // Pairwise dedup by package name: each later duplicate is deleted from the database
            // and the list, and j steps back so the element shifted into its slot is checked too.
            // For names [a, b, a, a], i=0 removes index 2, rechecks index 2 (the last a), removes
            // it, and leaves [a, b].
            for (int i = 0; i < all.size(); i++) {
                for (int j = i + 1; j < all.size(); j++) {
                    if (all.get(i).getAndroid_package_name().equals(all.get(j).getAndroid_package_name())) {
                        all.get(j).delete();
                        all.remove(j);
                        j--;
                    }
                }
            }
            for (Iterator<InstallPackageName> iterator = all.iterator(); iterator.hasNext(); ) {
                InstallPackageName bean = iterator.next();
                // Records for packages no longer installed are deleted; removing through the
                // iterator keeps the loop valid while the list shrinks.
                if (!Utils.isInstall(getActivity(), bean.getAndroid_package_name())) {
                    bean.delete();
                    iterator.remove();
                }
            }
            // The adapter gets a fresh query, so it sees the database as it stands after both
            // cleanup passes.
            List<InstallPackageName> all2 = InstallPackageName.findAll(InstallPackageName.class);
            downmanagerAdapter = new DownManagerAdapter(getActivity(), all2, true);
            EventBus.getDefault().unregister(this);
        } else {
            gamelistBeen = GamelistBean.findAll(GamelistBean.class);
            // Same dedup as above, keyed on download URL; the first occurrence of each URL
            // survives in place.
            for (int i = 0; i < gamelistBeen.size(); i++) {
                for (int j = i + 1; j < gamelistBeen.size(); j++) {
                    if (gamelistBeen.get(i).getDownloadurl().equals(gamelistBeen.get(j).getDownloadurl())) {
                        gamelistBeen.get(j).delete();
                        gamelistBeen.remove(j);
                        j--;
                    }
                }
            }
            // The binder may still be null here; onMessageEvent(String) can hand one to the
            // adapter later.
            downmanagerAdapter = new DownManagerAdapter(getActivity(), gamelistBeen, activity.downloadBinder);
            recyclerView.setSwipeMenuCreator(mSwipeMenuCreator);
            recyclerView.setOnItemMenuClickListener(mItemMenuClickListener);
        }
        recyclerView.setAdapter(downmanagerAdapter);
        recyclerView.setOnTouchListener(new View.OnTouchListener() {

            private int lastY = 0;
            private int touchEventId = -9983762;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false below lets the list still handle the touch itself.
                isScoll = true;
                int eventAction = event.getAction();
                lastY = (int) event.getRawY();

                switch (eventAction) {
                    case MotionEvent.ACTION_UP:
                        // After the finger lifts, polling starts 10 ms later to find out when the
                        // list has settled.
                        handler.sendMessageDelayed(handler.obtainMessage(touchEventId, v), 10);
                        break;
                }
                return false;
            }

            Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    View scrollView = (View) msg.obj;
                    if (msg.what == touchEventId) {
                        // The first check compares against the last touch Y; after that, offsets
                        // read 1 ms apart are compared, and once two match, isScoll is cleared.
                        if (lastY == scrollView.getScrollY()) {
                            isScoll = false;
                        } else {
                            handler.sendMessageDelayed(handler.obtainMessage(touchEventId, scrollView), 1);
                            lastY = scrollView.getScrollY();
                        }
                    }
                }
            };
        });


    }

    @Override
    public void onDestroyView() {
        // Unregistering before unbinding keeps events from reaching the adapter after the views
        // are released.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        unbinder.unbind();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DownProgress event) {
        if (!isScoll) {
            downmanagerAdapter.setProgress(event);
        }//判断下列表是否在滚动
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {
        // Only the "downloadBinder" string is handled: it passes the activity's current binder to
        // an adapter that may have been built before one existed.
        if (event.equals("downloadBinder")) {
            downmanagerAdapter.setDownloadBinder(activity.downloadBinder);
        }
    }

}
