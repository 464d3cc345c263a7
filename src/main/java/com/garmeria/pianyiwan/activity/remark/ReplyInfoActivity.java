/*
 * Shows one comment and its paged replies. openActivity starts it with a comment id, a game id and
 * a game name, and onCreate sends two independent requests: commentInfo for the comment and
 * getCommentReplyList for the replies. The comment fills a header view that initView inflates and
 * places above the reply rows, so initView must run before either response arrives. The loaded
 * Comment is shared state: the like and reply actions do nothing while it is null, and a like
 * changes its is_like flag and the shown count, then reverts both if the request fails.
 */
package com.garmeria.pianyiwan.activity.remark;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.garmeria.pianyiwan.Config;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.activity.ImgPreviewActivity;
import com.garmeria.pianyiwan.adapter.ReplyAdapter;
import com.garmeria.pianyiwan.base.BaseActivity;
import com.garmeria.pianyiwan.base.HeaderAndFooterRecyclerViewAdapter;
import com.garmeria.pianyiwan.libaction.action.Action;
import com.garmeria.pianyiwan.model.Comment;
import com.garmeria.pianyiwan.model.ReplyData;
import com.garmeria.pianyiwan.model.Result;
import com.garmeria.pianyiwan.okhttp.HttpUtils;
import com.garmeria.pianyiwan.tools.GlideUtils;
import com.garmeria.pianyiwan.tools.JsonUtil;
import com.garmeria.pianyiwan.tools.TimeUtils;
import com.garmeria.pianyiwan.tools.Utils;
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

/**
 * Clicks arrive by two routes: ButterKnife's onViewClicked for views in the activity layout, and
 * onClick for header views that initView finds by id and wires itself.
 */
public class ReplyInfoActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.back_btn)
    ImageView backBtn;

    @BindView(R.id.ll_remark)
    LinearLayout llRemark;
    @BindView(R.id.right_text)
    TextView right_text;

    /**
     * Comment id from the "id" extra, sent with both requests; RemarkReplyActivity gets
     * comment.getId() instead.
     */
    private String id;
    /**
     * Null until a commentInfo response with errcode 0; every action that reads it checks for null
     * first.
     */
    private Comment comment;

    @BindView(R.id.reply_count)
    TextView replyCount;
    private String gameName;
    @BindView(R.id.iv_like)
    ImageView ivLike;
    /**
     * This and the unannotated view fields below are looked up in initView from the inflated
     * header layout, not bound by ButterKnife.
     */
    CircleImageView userImg;
    TextView userName;

    TextView zanCount;
    TextView remakeCount;

    LinearLayout llContainerImg;

    ImageView zanIv;
    ImageView replyIv;

    TextView content;

    TextView time;

    ImageView iv_status;

    TextView viewCount;

    TextView tbCount;

    LinearLayout llTbCount;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.reply_recycler)
    SuperRecyclerView replyRecycler;

    @BindView(R.id.et_reply)
    LinearLayout etReply;

    @BindView(R.id.reply)
    ImageView reply;

    /**
     * One-based page of replies; the load-more listener raises it before each request and onError
     * lowers it again when above 1.
     */
    private int page = 1;

    /**
     * -1 when the extra is absent, the getLongExtra default; only forwarded to
     * RemarkReplyActivity.
     */
    private long gameId;

    private ReplyAdapter replyAdapter;

    private View bottom_line;

    private RelativeLayout layout_empty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reply_info);
        ButterKnife.bind(this);
        // Extras are read before initView because initView shows gameName in right_text.
        id = getIntent().getStringExtra("id");
        gameName = getIntent().getStringExtra("gameName");
        gameId = getIntent().getLongExtra("gameId", -1);
        initView();
        // The loading dialog is dismissed when the commentInfo request ends.
        DialogUIUtils.showTie(this);
        // Neither request waits for the other, so either response may land first; the reply list
        // never reads comment.
        getData();
        getReplyList();
    }

    /**
     * Requests the page held in page; page 1 replaces the adapter data and any later page is
     * appended.
     */
    private void getReplyList() {
        HttpUtils.getCommentReplyList(this, getToken(), id, page, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // finishLoadMore runs in both callbacks so the load-more footer stops even when
                // the request fails.
                refreshLayout.finishLoadMore();
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onResponse(final String response, int id) {
                refreshLayout.finishLoadMore();
                Result<List<ReplyData>> result = JsonUtil.fromJsonArray(response, ReplyData.class);
                int errCode = result.getErrcode();
                // Only errcode 0 changes the list; any other code leaves the adapter and footer as
                // they were.
                if (errCode == 0) {
                    int size = result.getData().size();
                    // A page with fewer than 10 replies is taken as the last; for example 7
                    // replies on page 2 marks the list as having no more data.
                    if(size< 10){
                        refreshLayout.setNoMoreData(true);
                    }
                    if (page == 1) {
                        // On the first page, fewer than 5 replies also turns load-more off; with 3
                        // replies both calls run, with 7 only setNoMoreData does.
                        if (result.getData().size() < 5){
                            refreshLayout.setEnableLoadMore(false);
                        }
                        // The header's own empty message and bottom line swap depending on whether
                        // page 1 has any replies.
                        if (result.getData().size() > 0){
                            layout_empty.setVisibility(View.GONE);
                            bottom_line.setVisibility(View.VISIBLE);
                        }else {
                            layout_empty.setVisibility(View.VISIBLE);
                            bottom_line.setVisibility(View.GONE);
                        }
                        replyAdapter.setData(result.getData());
                    } else {
                        replyAdapter.addData(result.getData());
                    }
                }
            }
        });
    }

    /**
     * The extra keys here must match the ones onCreate reads.
     */
    public static void openActivity(Context context, String id, long gameId, String gameName) {
        Intent intent = new Intent(context, ReplyInfoActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("gameId", gameId);
        intent.putExtra("gameName", gameName);
        context.startActivity(intent);
    }

    private void getData() {
        HttpUtils.commentInfo(this, getToken(), id, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The loading dialog shown in onCreate is dismissed on both outcomes.
                DialogUIUtils.dismssTie();
            }

            @Override
            public void onResponse(final String response, int id) {
                DialogUIUtils.dismssTie();
                Result<Comment> result = JsonUtil.fromJsonObject(response, Comment.class);
                int errCode = result.getErrcode();
                // On a non-zero errcode comment stays null, the header keeps its layout defaults,
                // and the reply and like actions stay inert.
                if (errCode == 0) {
                    comment = result.getData();
                    initData();
                }
            }
        });
    }

    /**
     * Fills the header from comment; only called after a successful commentInfo response, so
     * comment is non-null here.
     */
    private void initData() {
        userName.setText(comment.getNickname());
        GlideUtils.loadImageView(this, comment.getUserpic(), userImg);
        userImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        zanCount.setText(comment.getLike());
        remakeCount.setText(comment.getReply() + "");
        zanCount.setText(comment.getLike());
        content.setText(comment.getContent());
        content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Utils.copyText(ReplyInfoActivity.this, comment.getContent());
                DialogUIUtils.showToastCenter("评论已复制~");
                // Returning false leaves the long press unconsumed after the text is copied.
                return false;
            }
        });
        time.setText(TimeUtils.getTEndMD(comment.getAddtime()));
        // A highlight of "1" shows the score with a plus sign, e.g. score 5 becomes "+5";
        // otherwise that row is hidden.
        if (comment.getHighlight().equals("1")) {
            llTbCount.setVisibility(View.VISIBLE);
            tbCount.setText("+" + comment.getScore());
        } else {
            llTbCount.setVisibility(View.GONE);
        }

        viewCount.setText("( 阅读" + comment.getView() + " )");

        replyIv.setTag(comment);
        // Clearing first means a repeated call does not stack a second set of thumbnails.
        llContainerImg.removeAllViews();
        for (int i = 0; i < comment.getImages().size(); i++) {
            RoundedImageView imageView = new RoundedImageView(this);
            // Each thumbnail is an 80dp square with a 10dp left margin and 10dp corners, all
            // converted to pixels by dip2px.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(TimeUtils.dip2px(this, 80), TimeUtils.dip2px(this, 80));
            layoutParams.setMargins(TimeUtils.dip2px(this, 10), 0, 0, 0);
            imageView.setLayoutParams(layoutParams);
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setCornerRadius(TimeUtils.dip2px(this, 10));
            GlideUtils.loadImageView(this, comment.getImages().get(i), imageView);
            // The loop index is copied into a final local so each click listener opens the preview
            // at its own image.
            final int index = i;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cast needs getImages to return an ArrayList at runtime.
                    ImgPreviewActivity.openActivity(ReplyInfoActivity.this, (ArrayList<String>) comment.getImages(), index);
                }
            });
            llContainerImg.addView(imageView);
        }

        // An empty or null medal hides the status icon instead of loading it.
        if (!TextUtils.isEmpty(comment.getMedal())) {
            GlideUtils.loadImageView(this, comment.getMedal(), iv_status);
        } else {
            iv_status.setVisibility(View.GONE);
        }
        // The header icon and the bottom-bar icon both mirror is_like.
        if (comment.getIs_like().equals("1")) {
            zanIv.setImageResource(R.drawable.like_on);
            ivLike.setImageResource(R.drawable.like_on);
        } else {
            zanIv.setImageResource(R.drawable.like);
            ivLike.setImageResource(R.drawable.like);
        }

        // The reply badge appears only for counts above zero; "0" hides it.
        int replyCountInt = Integer.parseInt(comment.getReply());
        if (replyCountInt > 0){
            replyCount.setText(comment.getReply());
            replyCount.setVisibility(View.VISIBLE);
        }else {
            replyCount.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // Pending requests tagged with this activity or with Config.COMMENT_LIKE are cancelled
        // before the activity goes away.
        OkHttpUtils.getInstance().cancelTag(this);
        OkHttpUtils.getInstance().cancelTag(Config.COMMENT_LIKE);
        super.onDestroy();
    }

    private void initView() {
        right_text.setText(gameName);
        right_text.setVisibility(View.VISIBLE);
        backBtn.setVisibility(View.VISIBLE);

        // Pull-to-refresh is off; the layout is used only for load-more paging at the bottom.
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is raised before the request because getReplyList reads the field rather
                // than a parameter.
                page++;
                getReplyList();
            }
        });

        replyRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Inflated against the recycler with attachToRoot false, so layout params suit the list
        // while the header adapter attaches the view.
        View inflate = LayoutInflater.from(this).inflate(R.layout.replpy_info_top, replyRecycler.getRecyclerView(), false);
        userImg = inflate.findViewById(R.id.user_img);
        userName = inflate.findViewById(R.id.user_name);
        iv_status = inflate.findViewById(R.id.iv_status);
        tbCount = inflate.findViewById(R.id.tb_count);
        llTbCount = inflate.findViewById(R.id.ll_tb_count);
        content = inflate.findViewById(R.id.content);
        llContainerImg = inflate.findViewById(R.id.ll_container_img);
        time = inflate.findViewById(R.id.time);
        zanCount = inflate.findViewById(R.id.zan_count);
        zanIv = inflate.findViewById(R.id.zan_iv);
        remakeCount = inflate.findViewById(R.id.remake_count);
        replyIv = inflate.findViewById(R.id.reply_iv);
        viewCount = inflate.findViewById(R.id.view_count);
        layout_empty = inflate.findViewById(R.id.layout_empty);
        TextView no_tv = inflate.findViewById(R.id.no_tv);
        bottom_line = inflate.findViewById(R.id.bottom_line);
        no_tv.setText("还没有回复，抢个沙发先！");

        zanIv.setOnClickListener(this);
        replyIv.setOnClickListener(this);


        replyAdapter = new ReplyAdapter(this);
        HeaderAndFooterRecyclerViewAdapter adapter = new HeaderAndFooterRecyclerViewAdapter(replyAdapter);
        adapter.addHeaderView(inflate);
        // The recycler's built-in empty view is hidden; layout_empty in the header reports an
        // empty thread instead.
        View emptyViewContainer = replyRecycler.getEmptyView().findViewById(R.id.no_rl);
        emptyViewContainer.setVisibility(View.GONE);
        replyRecycler.setAdapter(adapter);
        replyRecycler.getRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER);
    }


    @OnClick({R.id.back_btn, R.id.et_reply, R.id.iv_like,R.id.reply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.et_reply:
            case R.id.reply:
                if (comment != null) {
                    RemarkReplyActivity.openActivity(this, comment.getId(), gameId);
                }
                break;
            case R.id.iv_like:
                zan();
                break;
        }
    }

    /**
     * A like is refused when getIs_like is "1", which a like sent from this screen sets too.
     * Otherwise it runs through loginGoOn.
     */
    private void zan() {
        if (comment == null) {
            return;
        }
        if (comment.getIs_like().equals("1")) {
            DialogUIUtils.showToast("您已经点过赞了~");
        } else {
            loginGoOn(ReplyInfoActivity.this, new Action() {
                @Override
                public void call() {
                    // Both like icons are switched before the request is sent. A failed request or
                    // a non-zero errcode switches them back.
                    comment.setIs_like("1");
                    // The count rises by one here; undoZan lowers it by one if the like is not
                    // accepted.
                    addZanCount(1);
                    zanIv.setImageResource(R.drawable.like_on);
                    ivLike.setImageResource(R.drawable.like_on);
                    HttpUtils.commentLike(getToken(), comment.getId(), new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            undoZan();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            if (JsonUtil.getEmptyData(response).getErrcode() != 0) {
                                undoZan();
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Reverses every optimistic step of a like: flag back to "0", count down one, both icons
     * unlit, then shows a failure toast.
     */
    private void undoZan() {
        comment.setIs_like("0");
        addZanCount(-1);
        zanIv.setImageResource(R.drawable.like);
        ivLike.setImageResource(R.drawable.like);
        DialogUIUtils.showToast("点赞失败，请稍后再试~");
    }

    /**
     * Reads the shown count back as text and adds delta, e.g. "12" with delta 1 becomes "13"; the
     * text must be a plain integer, as initData sets it.
     */
    private void addZanCount(int delta) {
        zanCount.setText(String.valueOf(Integer.parseInt(zanCount.getText().toString().trim()) + delta));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.zan_iv:
                zan();
                break;
            case R.id.reply_iv:
                if (comment != null) {
                    RemarkReplyActivity.openActivity(this, comment.getId(), gameId);
                }
                break;
        }
    }
}
