/*
 * Shows one notice's detail page: a header with a picture, title, time, tag and comment count, an
 * embedded web page for the body, and a paged comment list below. onCreate binds the views and
 * builds the header and adapter in initView. It then fires two independent requests: getData fills
 * the header and the web page through initData, and getCommentData loads comment page 1. The field
 * page is shared by getCommentData and the load-more listener, and data, once set, enables the
 * reply button. A loading dialog stays up until the web page finishes or the detail request fails.
 */
package com.garmeria.pianyiwan.activity.notice;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.activity.ActiveRemarkActivity;
import com.garmeria.pianyiwan.adapter.ActiveReplyAdapter;
import com.garmeria.pianyiwan.base.BaseActivity;
import com.garmeria.pianyiwan.base.HeaderAndFooterRecyclerViewAdapter;
import com.garmeria.pianyiwan.libaction.action.Action;
import com.garmeria.pianyiwan.model.Comment;
import com.garmeria.pianyiwan.model.CommentHtmlData;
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

import java.util.List;

import okhttp3.Call;

public class CommentActivityActivity extends BaseActivity {



    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.right_text)
    TextView right_text;
 
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.reply_count)
    TextView replyCount;
    @BindView(R.id.et_reply)
    LinearLayout etReply;
    @BindView(R.id.reply)
    ImageView reply;
    @BindView(R.id.ll_remark)
    LinearLayout llRemark;
    private ImageView ivTop,ivComment;
    private TextView tvTitle, tvTime, tvTag, tvMsg;
    private LinearLayout top;
    /**
     * Notice id taken from the launching intent, and passed to both requests.
     */
    private String id;
    /**
     * Stays null until the detail request succeeds. The reply click checks it before doing
     * anything.
     */
    private CommentHtmlData data;
    private ActiveReplyAdapter replyAdapter;
    /**
     * Empty-state view inside the header, shown when the comment count is the text "0".
     */
    RelativeLayout layout_empty;
    /**
     * One-based page index for the comment list. It is raised before each load-more and rolled
     * back on failure.
     */
    int page=1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_activity);
        ButterKnife.bind(this);

        id=getIntent().getStringExtra("id");

        // initView must run before either request, because both callbacks write to the views and
        // the adapter it creates.
        initView();
        getData();
        getCommentData();
        // This loading dialog is dismissed in onPageFinished below, or when the detail request
        // fails.
        DialogUIUtils.showTie(this);
    }
    private void getData() {
        HttpUtils.getNoticeInfo(this,id,getToken(), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                DialogUIUtils.dismssTie();

            }

            @Override
            public void onResponse(String response, int id) {
                Result<CommentHtmlData> result = JsonUtil.fromJsonObject(response, CommentHtmlData.class);
                // A non-zero errcode dismisses the dialog and shows the server message. On success
                // the dialog is left open for onPageFinished to close.
                if (result.getErrcode()==0){
                    data=result.getData();
                    initData(data);
                }else {
                    DialogUIUtils.dismssTie();
                    DialogUIUtils.showToast(result.getErrmsg());
                }

            }
        });
    }
    private void getCommentData(){
        HttpUtils.getActiveCommentList(getToken(),page,id, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Undoes the increment made by onLoadMore, so the next pull asks for the same page
                // again. For example, if page 3 fails, page drops to 2 and the next pull asks for
                // 3 again. Page 1 is never decremented.
                if (page>1) {
                    page--;
                }

            }

            @Override
            public void onResponse(String response, int id) {
                Result<List<Comment>> result = JsonUtil.fromJsonArray(response, Comment.class);
                if (result.getErrcode()==0){
                    // A page with fewer than ten items, or with none, counts as the last one. For
                    // example, 7 comments on page 2 turn off further loading.
                    if (result.getData()==null||result.getData().size()<10){
                        refreshLayout.setNoMoreData(true);
                    }
                    if (result.getData()!=null&&result.getData().size()>0){
                        // Page 1 replaces the list, and later pages append to it.
                        if (page==1) {
                            replyAdapter.setData(result.getData());
                        }else {
                            replyAdapter.addData(result.getData());
                        }
                    }

                }else {
                    DialogUIUtils.showToast(result.getErrmsg());
                }
            }
        });
    }
    private void initData(CommentHtmlData data) {
        GlideUtils.loadBigImageView(this,data.getPic(),ivTop);
        tvTitle.setText(data.getTitle());
        tvTime.setText(data.getAddtime());
        tvTag.setText(data.getType_name());
        tvMsg.setText(data.getComments_count());
        // The count arrives as text, and only the exact string "0" shows the empty layout.
        replyCount.setText(data.getComments_count());
        if(data.getComments_count().equals("0")){
            layout_empty.setVisibility(View.VISIBLE);
        }else{
            layout_empty.setVisibility(View.GONE);
        }
        // A new WebView is created in code for each successful detail response and added to the
        // header, rather than taken from the layout.
        WebView mWebView = new WebView(this);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setDefaultFontSize(13);
        mWebView.getSettings().setBuiltInZoomControls(true);//设置显示缩放按钮
        WebSettings webSettings = mWebView.getSettings();

        //5.0以上开启混合模式加载
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //允许js代码
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);//设置是否支持 JavaScript
        webSettings.setSupportZoom(false);//设置是否支持缩放
        webSettings.setBuiltInZoomControls(false);//设置是否使用内置的缩放机
        webSettings.setUseWideViewPort(true);//设置是否使用 viewport 属性
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setLoadWithOverviewMode(true);//设置是否加载 overview 模式（缩小内容以适合屏幕）
        //其他细節操作
        webSettings.setDomStorageEnabled(true); //设置是否允许DOM存储API
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setAllowFileAccess(false); //设置是否允许访问文件
        webSettings.setSupportMultipleWindows(true); //启动于多窗口支持


        // Loads the page whose address comes from the response's toval field.
        mWebView.loadUrl(data.getToval());
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Calling super keeps the default behaviour, so links load inside this WebView.
                return super.shouldOverrideUrlLoading(view, url);
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                DialogUIUtils.dismssTie();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

            }
        });
        // Inserts the page at child index 3 of the header. The header layout must already hold at
        // least three children, or addView throws.
        top.addView(mWebView,3);
    }


    private void initView() {
        right_text.setText("活动");
        right_text.setVisibility(View.VISIBLE);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        // Inflated against recycler without attaching, so it gets RecyclerView layout params and
        // is added later as a header.
        top= (LinearLayout) LayoutInflater.from(this).inflate(R.layout.comment_activity_top,recycler,false);
        layout_empty=top.findViewById(R.id.layout_empty);
        ivTop = top.findViewById(R.id.iv_top);
        ivComment = top.findViewById(R.id.iv_comment);
        tvTitle = top.findViewById(R.id.tv_title);
        tvTime = top.findViewById(R.id.tv_time);
        tvTag = top.findViewById(R.id.tv_tag);
        tvMsg = top.findViewById(R.id.tv_msg);
        refreshLayout.setNestedScrollingEnabled(true);
        refreshLayout.setEnableRefresh(false);//是否启用下拉刷新功能
        refreshLayout.setEnableLoadMore(true);//是否启用上拉加载功能
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Page is advanced before the request, and getCommentData's error path takes it
                // back.
                page++;
                getCommentData();
                // The load-more footer closes at once, without waiting for the response.
                refreshLayout.finishLoadMore();
            }
        });
        replyAdapter=new ActiveReplyAdapter(this);
        // Wraps the comment adapter so the header view top scrolls as the list's first item.
        HeaderAndFooterRecyclerViewAdapter adapter=new HeaderAndFooterRecyclerViewAdapter(replyAdapter);
        adapter.addHeaderView(top);
        recycler.setAdapter(adapter);
    }

    /**
     * Starts this screen with the notice id under the extra key "id", which onCreate reads.
     */
    public static void oponActivity(Context context,String id){
        Intent intent=new Intent(context, CommentActivityActivity.class);
        intent.putExtra("id",id);
        context.startActivity(intent);

    }

    @OnClick({R.id.back_btn, R.id.et_reply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.et_reply:
                // Tapping does nothing until the detail data has loaded, because the remark screen
                // is opened with its id and title. The opening step is handed to loginGoOn as an
                // Action.
                if (data != null) {
                    loginGoOn(this, new Action() {
                        @Override
                        public void call() {
                            ActiveRemarkActivity.openActivity(CommentActivityActivity.this,data.getId(), data.getTitle());
                        }
                    });
                }
                break;
        }

    }


    @Override
    protected void onDestroy() {
        // Cancels OkHttpUtils requests tagged with this activity before the activity is torn down.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
    }
}
