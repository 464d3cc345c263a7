/*
 * Shows a game's comment list under a header with a help button, three user avatars and a download
 * count. The host supplies the first page through setData, the game's id and name through setters,
 * and header details through setDetData. Later pages are fetched here on each load-more gesture,
 * using a page counter that is raised before each request and rolled back on a network error.
 * setGameId must be called before the view is created, because the id is copied into the adapter
 * only once, during view setup.
 */
package com.garmeria.pianyiwan.activity.remark;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garmeria.pianyiwan.Config;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.activity.HtmlActivity;
import com.garmeria.pianyiwan.adapter.ReMarkAdapter;
import com.garmeria.pianyiwan.base.BaseActivity;
import com.garmeria.pianyiwan.base.BaseFragment;
import com.garmeria.pianyiwan.base.HeaderAndFooterRecyclerViewAdapter;
import com.garmeria.pianyiwan.model.Comment;
import com.garmeria.pianyiwan.model.GameDetailBean;
import com.garmeria.pianyiwan.model.Result;
import com.garmeria.pianyiwan.okhttp.HttpUtils;
import com.garmeria.pianyiwan.tools.GlideUtils;
import com.garmeria.pianyiwan.tools.JsonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.elsania.dialogui.DialogUIUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class RemarkFragment extends BaseFragment  {


    /**
     * Holds the ButterKnife binding created in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.no_tv)
    TextView noTv;
    @BindView(R.id.layout_empty)
    RelativeLayout layoutEmpty;
    @BindView(R.id.recycler_remark)
    RecyclerView recyclerRemark;

    private ReMarkAdapter reMarkAdapter;
    private long gameId;
    private BaseActivity activity;
    TextView tv_paly_count;
    CircleImageView civ1,civ2,civ3;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Number of the most recently requested page. It starts at 1 because the host delivers the
     * first page, so the first load-more asks for page 2.
     */
    int page = 1;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.remark_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        activity = (BaseActivity) getActivity();
        initView();
        return view;
    }

    private void initView() {

        // The header is wrapped by HeaderAndFooterRecyclerViewAdapter so that it scrolls together
        // with the comments.
        View  headerView = LayoutInflater.from(activity).inflate(R.layout.remark_top,null);
        tv_paly_count = headerView.findViewById(R.id.tv_paly_count);
        headerView.findViewById(R.id.btn_consult).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HtmlActivity.openHtmlActivity(getActivity(), Config.SERVICE_CONTACT,"客服与帮助");
            }
        });
         civ1 = headerView.findViewById(R.id.civ1);
         civ2 = headerView.findViewById(R.id.civ2);
         civ3 = headerView.findViewById(R.id.civ3);
        noTv.setText("还没有评论，抢个沙发先！");
        reMarkAdapter = new ReMarkAdapter((BaseActivity) getActivity());
        recyclerRemark.setLayoutManager(new LinearLayoutManager(getActivity()));
        HeaderAndFooterRecyclerViewAdapter adapter = new HeaderAndFooterRecyclerViewAdapter(reMarkAdapter);
        adapter.addHeaderView(headerView);
        recyclerRemark.setAdapter(adapter);
        // gameId is copied here only once, so a later setGameId call does not reach the adapter.
        reMarkAdapter.setGameId(gameId);

        refreshLayout.setNestedScrollingEnabled(true);
        // Pull-to-refresh is off, so load-more is the only gesture that triggers
        // getCommentListData.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                getCommentListData();
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Cancels in-flight requests with these tags before the bound views are released.
        OkHttpUtils.getInstance().cancelTag(Config.COMMENT_LIKE);
        OkHttpUtils.getInstance().cancelTag(Config.COMMENT_INDEX);
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }



    /**
     * 初次加载评论数据
     *
     * @param comments
     */
    public void setData(List<Comment> comments) {
        // A non-empty list replaces the adapter's contents and is dropped if the view is not built
        // yet. An empty list only reveals the empty-state layout.
        if (comments.size() > 0) {
            if (reMarkAdapter != null)
                reMarkAdapter.setData(comments);
        } else {
            layoutEmpty.setVisibility(View.VISIBLE);
        }
    }

    public void setGameId(long gameId) {
        this.gameId = gameId;
    }

    /**
     * 评论列表加载更多
     *
     * @param comments
     */
    public void addData(List<Comment> comments) {
        // Appends a further page to the comments already shown.
        reMarkAdapter.addData(comments);
    }

    /**
     * Requests the page held in page. On a network error the spinner stops as failed and page is
     * decremented, so the next load-more asks for the same page again.
     */
    private void getCommentListData() {
        HttpUtils.getCommentList(activity.getToken(), page, gameId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                refreshLayout.finishLoadMore(false);
                page--;
            }

            @Override
            public void onResponse(String response, int id) {
                refreshLayout.finishLoadMore();
                Result<List<Comment>> result = JsonUtil.fromJsonArray(response, Comment.class);
                if (result.getErrcode() == 0) {
                    // A page with fewer than 10 comments is treated as the last one. For example,
                    // 7 results turn off further load-more.
                    if (result.getData().size() < 10){
                        refreshLayout.setNoMoreData(true);
                    }
                    // page 1 replaces the list, and any later page is appended.
                    if (page == 1){
                        reMarkAdapter.setData(result.getData());
                    }else {
                        reMarkAdapter.addData(result.getData());
                    }
                } else {
                    // A server error shows its message but leaves page advanced.
                    DialogUIUtils.showToast(result.getErrmsg());
                }
            }
        });

    }

    public void setGameName(String gameName) {
        // Forwards the name only once the adapter exists, so calls made before onCreateView have
        // no effect.
        if (reMarkAdapter!=null){
            reMarkAdapter.setGameName(gameName);
        }
    }

    /**
     * The empty-state text opens the same help page as the header's consult button.
     */
    @OnClick(R.id.no_tv)
    public void onViewClicked() {
        HtmlActivity.openHtmlActivity(getActivity(), Config.SERVICE_CONTACT,"客服与帮助");
    }

    /**
     * Fills the header from game details and does nothing if the data is null.
     */
    public void setDetData(Result<GameDetailBean> detailBeanResult) {
        if (detailBeanResult.getData()!=null){
            // Avatars are loaded only for the entries present in userlist.
            ArrayList<String> headImage = detailBeanResult.getData().getUserlist();
            //头像装载
            if (headImage.size() > 0) GlideUtils.loadBigImageView(activity,headImage.get(0),civ1);
            if (headImage.size() > 1) GlideUtils.loadBigImageView(activity,headImage.get(1),civ2);
            if (headImage.size() > 2) GlideUtils.loadBigImageView(activity,headImage.get(2),civ3);

            //下载量
            if (Integer.parseInt(detailBeanResult.getData().getGameinfo().getDownload_count())<10000){
                // Counts below 10000 are shown exactly as received.
                tv_paly_count.setText(detailBeanResult.getData().getGameinfo().getDownload_count());
            }else {
                // Larger counts are scaled to tens of thousands with one decimal and a W suffix,
                // so "25300" becomes 2.53 and then "2.5W". The decimal separator follows the
                // default locale.
                String download_count =  String.format("%.1f", Double.parseDouble(detailBeanResult.getData().getGameinfo().getDownload_count())/10000);
                tv_paly_count.setText(download_count+"W");
            }
        }

    }
}
