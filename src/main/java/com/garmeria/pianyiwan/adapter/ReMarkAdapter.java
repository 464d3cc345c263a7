/*
 * Shows a game's comments in a RecyclerView, one row per Comment held in data. Each row shows the
 * avatar, name, text, image thumbnails, medal, like state, score badge and up to a nested reply
 * list built with ReMarkReplyAdapter. onBindViewHolder fills a row and attaches shared listeners,
 * which read the Comment back from the clicked view's tag. Those listeners open reply screens,
 * send a like request or copy text. Call setGameId and setGameName before rows are tapped, because
 * the click listeners pass those values on.
 */
package com.garmeria.pianyiwan.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.activity.ImgPreviewActivity;
import com.garmeria.pianyiwan.activity.remark.RemarkReplyActivity;
import com.garmeria.pianyiwan.activity.remark.ReplyInfoActivity;
import com.garmeria.pianyiwan.base.BaseActivity;
import com.garmeria.pianyiwan.base.BaseRecyclerViewAdapter;
import com.garmeria.pianyiwan.libaction.action.Action;
import com.garmeria.pianyiwan.model.Comment;
import com.garmeria.pianyiwan.okhttp.HttpUtils;
import com.garmeria.pianyiwan.tools.GlideUtils;
import com.garmeria.pianyiwan.tools.JsonUtil;
import com.garmeria.pianyiwan.tools.TimeUtils;
import com.garmeria.pianyiwan.tools.Utils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.elsania.dialogui.DialogUIUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ReMarkAdapter extends BaseRecyclerViewAdapter {

    /**
     * Hosting activity. It is used for inflating rows, loading images, starting screens, and the
     * login check and token in the like flow.
     */
    private BaseActivity context;
    private final LayoutInflater inflater;
    /**
     * setData replaces this reference with the caller's own list object. addData then appends to
     * whichever list is current at that time.
     */
    private List<Comment> data = new ArrayList<>();

    /**
     * Stays 0 until setGameId is called. It is read only when a listener fires, not at bind time.
     */
    private long gameId;

    private String gameName;

    public ReMarkAdapter(BaseActivity context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.remark_item, parent, false);
        ReMarkAdapter.ViewHolder vh = new ReMarkAdapter.ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ReMarkAdapter.ViewHolder viewHolder = (ReMarkAdapter.ViewHolder) holder;
        final Comment comment = data.get(position);
        viewHolder.userName.setText(comment.getNickname());
        GlideUtils.loadImageView(context, comment.getUserpic(), viewHolder.userImg);
        viewHolder.userImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        viewHolder.remakeCount.setText("" + comment.getReply());
        viewHolder.zanCount.setText(comment.getLike());
        viewHolder.content.setText(comment.getContent());
        // The tag holds the raw text, so the long-click listener can copy it without a reference
        // to the Comment.
        viewHolder.content.setTag(comment.getContent());
        viewHolder.content.setOnLongClickListener(longClickListener);
        viewHolder.time.setText(TimeUtils.getTEndMD(comment.getAddtime()));
        // A highlight of "1" shows the score badge, so a score of 5 appears as "+5"; any other
        // value hides the badge. getHighlight must not return null here.
        if (comment.getHighlight().equals("1")) {
            viewHolder.ll_tb_count.setVisibility(View.VISIBLE);
            viewHolder.tb_count.setText("+"+comment.getScore());
        } else {
            viewHolder.ll_tb_count.setVisibility(View.GONE);
        }
        viewHolder.replyIv.setTag(comment);
        viewHolder.replyIv.setOnClickListener(remarkOnClicklistener);
        // Rows are recycled, so the thumbnail strip is emptied first. Otherwise images from the
        // comment previously bound to this row would remain next to the new ones.
        viewHolder.ll_container_img.removeAllViews();
        for (int j = 0; j < comment.getImages().size(); j++){
            RoundedImageView imageView = new RoundedImageView(context);
            // Each thumbnail is 80 dp square, with a 10 dp left margin and 10 dp corner radius.
            // TimeUtils.dip2px converts these values to pixels for the current screen.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(TimeUtils.dip2px(context,80),
                    TimeUtils.dip2px(context,80));
            layoutParams.setMargins(TimeUtils.dip2px(context,10),0,0,0);
            imageView.setLayoutParams(layoutParams);
            imageView.setAdjustViewBounds(true);
            imageView.setCornerRadius(TimeUtils.dip2px(context,10));
            GlideUtils.loadImageView(context,comment.getImages().get(j),imageView);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The loop index is copied into a final per iteration, so each thumbnail opens the
            // preview at its own position. Tapping the second image passes index 1.
            final  int index = j;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cast requires getImages to return an ArrayList at runtime.
                    ImgPreviewActivity.openActivity(context, (ArrayList<String>) comment.getImages(),index);
                }
            });
            viewHolder.ll_container_img.addView(imageView);
        }

        // The medal icon is shown and loaded only when the medal URL is non-empty; otherwise it is
        // hidden, so a recycled row cannot show an old medal.
        if (!TextUtils.isEmpty(comment.getMedal())){
            viewHolder.iv_status.setVisibility(View.VISIBLE);
            GlideUtils.loadImageView(context,comment.getMedal(),viewHolder.iv_status);
        }else {
            viewHolder.iv_status.setVisibility(View.GONE);
        }

        // The reply section is shown only for a non-empty reply list. A new ReMarkReplyAdapter is
        // created on every bind, and its data is set before it is attached.
        if (comment.getReplies() != null && comment.getReplies().size() > 0) {
            ReMarkReplyAdapter replyAdapter = new ReMarkReplyAdapter(context);
            replyAdapter.setData(comment.getReplies());
            viewHolder.replyRecycler.setAdapter(replyAdapter);
            viewHolder.replyRecycler.setLayoutManager(new LinearLayoutManager(context));
            viewHolder.ll_reply.setVisibility(View.VISIBLE);
            viewHolder.reply_line.setVisibility(View.VISIBLE);
            // getReply is the total reply count as text. A count above 3 shows the "view all" link
            // with that number, so "7" gives "查看全部7条回复 >", while "3" hides the link.
            if (Integer.parseInt(comment.getReply()) > 3) {
                viewHolder. ll_more.setVisibility(View.VISIBLE);
                viewHolder.tv_more.setText("查看全部"+comment.getReply()+"条回复 >");
            }else {
                viewHolder.ll_more.setVisibility(View.GONE);
            }
        }else {
            viewHolder.reply_line.setVisibility(View.GONE);
            viewHolder.ll_reply.setVisibility(View.GONE);
        }

        // The last row hides its bottom divider, and every other row shows it. Appending rows
        // through addData rebinds all rows, so the previous last row gets its divider back.
        if (position == data.size() - 1) {
            viewHolder.bottom_line.setVisibility(View.GONE);
        } else {
            viewHolder.bottom_line.setVisibility(View.VISIBLE);
        }

        // An is_like of "1" shows the filled icon. Any other value shows the empty icon.
        if (comment.getIs_like().equals("1")) {
            viewHolder.zanIv.setImageResource(R.drawable.like_on);
        } else {
            viewHolder.zanIv.setImageResource(R.drawable.like);
        }

        // Tags link the shared listeners to this row's Comment, and they are reset on every bind
        // so that recycled rows never act on an old comment.
        viewHolder.zanIv.setTag(comment);
        viewHolder.zanIv.setOnClickListener(likeOnClicklistener);
        viewHolder.itemView.setTag(comment);
        viewHolder.itemView.setOnClickListener(itemOnClickListener);
    }


    /**
     * Tapping the reply icon opens RemarkReplyActivity for this comment's id with the current
     * gameId.
     */
    View.OnClickListener remarkOnClicklistener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Comment comment = (Comment) v.getTag();
            RemarkReplyActivity.openActivity(context, comment.getId(), gameId);

        }
    };

    /**
     * The like flow runs its request through context.loginGoOn. The icon is switched to the filled
     * state before the request is sent. On success, the Comment is updated and the list is
     * redrawn. On a network error or a non-zero errcode, the list is redrawn from the unchanged
     * Comment, which restores the old icon, and a toast is shown.
     */
    View.OnClickListener likeOnClicklistener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final ImageView imageView = (ImageView) v;
            final Comment comment = (Comment) v.getTag();
            // A comment that is already liked is ignored, so repeated taps send no further
            // requests.
            if (comment.getIs_like().equals("1")) return;
            context.loginGoOn(context, new Action() {
                @Override
                public void call() {
                    imageView.setImageResource(R.drawable.like_on);
                    HttpUtils.commentLike(context.getToken(), comment.getId(), new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            notifyDataSetChanged();
                            DialogUIUtils.showToastCenter("点赞失败~");
                        }
                        @Override
                        public void onResponse(String response, int id) {
                            if (JsonUtil.getEmptyData(response).getErrcode() == 0) {
                                // The like count is kept as text, so it is parsed, increased and
                                // stored back: "12" becomes "13". The text must be numeric.
                                comment.setLike(String.valueOf(Integer.parseInt(comment.getLike()) + 1));
                                comment.setIs_like("1");
                                notifyDataSetChanged();
                            } else {
                                notifyDataSetChanged();
                                DialogUIUtils.showToastCenter("点赞失败~");
                            }
                        }
                    });
                }
            });
        }
    };

    /**
     * Long-pressing the comment text copies the text stored in its tag and shows a toast.
     * Returning false leaves the long click unconsumed.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            String tag = (String) v.getTag();
            Utils.copyText(context,tag);
            DialogUIUtils.showToastCenter("评论已复制~");
            return false;
        }
    };


    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Its fields are filled by ButterKnife.bind through ReMarkAdapter$ViewHolder_ViewBinding, in
     * the constructor, before onBindViewHolder reads them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.user_img)
        CircleImageView userImg;
        @BindView(R.id.user_name)
        TextView userName;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.reply_recycler)
        RecyclerView replyRecycler;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.top_line)
        View top_line;
        @BindView(R.id.zan_count)
        TextView zanCount;
        @BindView(R.id.zan_iv)
        ImageView zanIv;
        @BindView(R.id.remake_count)
        TextView remakeCount;
        @BindView(R.id.tb_count)
        TextView tb_count;
        @BindView(R.id.ll_tb_count)
        LinearLayout ll_tb_count;
        @BindView(R.id.reply_line)
        View reply_line;
        @BindView(R.id.ll_container_img)
        LinearLayout ll_container_img;
        @BindView(R.id.ll_reply)
        LinearLayout ll_reply;
        @BindView(R.id.ll_more)
        LinearLayout ll_more;
        @BindView(R.id.tv_more)
        TextView tv_more;
        @BindView(R.id.reply_iv)
        ImageView replyIv;
        @BindView(R.id.iv_status)
        ImageView iv_status;
        @BindView(R.id.bottom_line)
        View bottom_line;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setData(List<Comment> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setGameId(long gameId) {
        this.gameId = gameId;
    }

    /**
     * Appends the new comments and redraws every row, including the previous last row's divider.
     */
    public void addData(List<Comment> commentList) {
        data.addAll(commentList);
        notifyDataSetChanged();
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }


    /**
     * Tapping a row opens ReplyInfoActivity with the comment id, gameId and gameName.
     */
    private View.OnClickListener itemOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Comment comment = (Comment) v.getTag();
            ReplyInfoActivity.openActivity(context, comment.getId(), gameId, gameName);
        }
    };

}
