/*
 * Shows one or more images full screen in a swipeable pager, with a position label such as "3/5"
 * that follows the selected page. Callers pass either a single path or a list with a starting
 * index through openActivity. onCreate merges them into one list, inflates one page view per path
 * and hands both to the inner adapter. The adapter reuses those views by position and loads each
 * image as its page is instantiated, and a tap on the back icon or the photo closes the screen.
 */
package com.garmeria.pianyiwan.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.chrisbanes.photoview.PhotoView;
import com.gyf.barlibrary.ImmersionBar;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.base.BaseActivity;
import com.garmeria.pianyiwan.tools.GlideUtils;
import com.garmeria.pianyiwan.view.PhotoViewPage;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/*图片放大查看界面
 */
public class ImgPreviewActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_like)
    ImageView tvLike;
    @BindView(R.id.tv_share)
    ImageView tvShare;
    @BindView(R.id.more)
    ImageView more;
    @BindView(R.id.pager)
    PhotoViewPage pager;
    @BindView(R.id.page)
    TextView page;
    @BindView(R.id.top)
    RelativeLayout top;
    private MyAdapter myAdapter;
    private String path;
    private LayoutInflater inflater;
    /**
     * Page views, one per path and in the same order; the adapter adds and removes these same
     * instances rather than creating new ones.
     */
    private List<View> list = new ArrayList<>();
    private View item;

    private int index;
    private List<String> paths;

    public static void openActivity(Activity activity, String path) {
        Intent intent = new Intent(activity, ImgPreviewActivity.class);
        intent.putExtra("path", path);
        activity.startActivity(intent);
    }

    public static void openActivity(Activity activity, ArrayList<String> paths, int index) {
        Intent intent = new Intent(activity, ImgPreviewActivity.class);
        intent.putExtra("paths", paths);
        intent.putExtra("index", index);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_message);
        ButterKnife.bind(this);
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        ivBack.setOnClickListener(this);
        String path = getIntent().getStringExtra("path");
        // Both extras are optional: without index the first page is shown, and a single path extra
        // is appended after any list, so it becomes the last page.
        index = getIntent().getIntExtra("index", 0);
        paths = getIntent().getStringArrayListExtra("paths");
        if (paths == null) {
            paths = new ArrayList<>();
        }
        if (path != null) {
            paths.add(path);
        }
        inflater = LayoutInflater.from(this);
        for (int i = 0; i < paths.size(); i++) {
            item = inflater.inflate(R.layout.activity_picture_message_item, null);
            list.add(item);
        }
        myAdapter = new MyAdapter(this, list);
        myAdapter.addData(paths);
        pager.setAdapter(myAdapter);
        pager.setCurrentItem(index);
        // The sum is evaluated before the string concatenation, so index 2 with five paths reads
        // "3/5" rather than "21/5".
        page.setText(index + 1 + "/" + paths.size());
        pager.addOnPageChangeListener(this);


    }

    @Override
    public void onPageSelected(int position) {

        this.index = position;
        page.setText(this.index + 1 + "/" + paths.size());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Counts pages by the list given to addData, which onCreate sets to the same list as paths, so
     * addData must run before the pager asks for getCount.
     */
    private class MyAdapter extends PagerAdapter {

        private List<View> mList;
        private List<String> PhotoAll;
        ImgPreviewActivity context;

        public MyAdapter(ImgPreviewActivity context, List<View> list) {//context表示上下文
            mList = list;

            this.context = context;
        }

        public void addData(List<String> PhotoAll) {
            this.PhotoAll = PhotoAll;
        }

        @Override
        public int getCount() {
            return PhotoAll.size();
        }

        // 判断是否由对象生成界面
        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {

            // The identity check works because instantiateItem returns the page view itself as the
            // key object.
            return arg0 == arg1;
        }

        // 销毁预加载以外的view对象, 会把需要销毁的对象的索引位置传进来
        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {

            // The view stays in mList, so it can be added back when the pager instantiates this
            // position again.
            container.removeView(mList.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {//这个方法用来实例化页卡
            PhotoView imgShow = (PhotoView) mList.get(position).findViewById(R.id.photo);
            // Taps on the photo reach this activity's onClick, whose R.id.photo branch closes the
            // screen.
            imgShow.setOnClickListener(context);
            GlideUtils.loadBigImageView(context, paths.get(position), imgShow);

            container.addView(mList.get(position));

            return mList.get(position);
        }

        // 判断对象的创建位置
        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE tells the pager to treat every page as changed whenever the adapter
            // notifies a data change.
            return POSITION_NONE;
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.photo) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the bar state set up by ImmersionBar in onCreate.
        ImmersionBar.with(this).destroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        //android 友盟统计分析
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        //友盟统计分析
        MobclickAgent.onPause(this);
    }
}
