/*
 * Binds Comment objects into rows built from item_active_reply. onBindViewHolder sets the author,
 * time, text and like state, then rebuilds the image strip from the comment's image URLs. It
 * attaches a nested ReMarkReplyAdapter when there are replies, shows a medal image when one is
 * set, and hides the divider under the last row. The like icon carries its Comment as a tag, so
 * one shared listener serves every row; after a successful like it edits that Comment in place and
 * redraws the list.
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
import com.garmeria.pianyiwan.base.BaseActivity;
import com.garmeria.pianyiwan.base.BaseRecyclerViewAdapter;
import com.garmeria.pianyiwan.libaction.action.Action;
import com.garmeria.pianyiwan.model.Comment;
import com.garmeria.pianyiwan.okhttp.HttpUtils;
import com.garmeria.pianyiwan.tools.GlideUtils;
import com.garmeria.pianyiwan.tools.JsonUtil;
import com.garmeria.pianyiwan.tools.TimeUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Lists the comments on a notice: author, text, time, attached images, the first replies and the
 * like count, which a tap on the like icon raises.
 */
public class ActiveReplyAdapter extends BaseRecyclerViewAdapter {

    /**
     * Used for the login check and the token as well as for layouts and images, which is why a
     * BaseActivity is required.
     */
    private BaseActivity context;
    private final LayoutInflater inflater;
    /**
     * Starts empty, so getItemCount is 0 before setData; setData then replaces the reference.
     */
    private List<Comment> data = new ArrayList<>();

    public ActiveReplyAdapter(BaseActivity context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_active_reply, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final Comment comment = data.get(position);
        viewHolder.userName.setText(comment.getNickname());
        GlideUtils.loadImageView(context, comment.getUserpic(), viewHolder.userImg);
        viewHolder.content.setText(comment.getContent());
        viewHolder.time.setText(TimeUtils.getTEndMD(comment.getAddtime()));
        // The like count is stored as text and shown unchanged.
        viewHolder.zanCount.setText(comment.getLike());
        if ("1".equals(comment.getIs_like())) {
            viewHolder.zanIv.setImageResource(R.drawable.like_on);
        } else {
            viewHolder.zanIv.setImageResource(R.drawable.like);
        }
        // The tag is rewritten on each bind, so a recycled icon always refers to the comment now
        // in its row.
        viewHolder.zanIv.setTag(comment);
        viewHolder.zanIv.setOnClickListener(likeOnClickListener);

        // Recycled rows keep the thumbnails of the comment bound before, so they are cleared first.
        viewHolder.ll_container_img.removeAllViews();
        if (comment.getImages() != null) {
            for (int j = 0; j < comment.getImages().size(); j++) {
                RoundedImageView imageView = new RoundedImageView(context);
                // Each thumbnail is 80dp square with a 10dp left gap and 10dp corners, converted
                // to pixels for the current density.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(TimeUtils.dip2px(context, 80),
                        TimeUtils.dip2px(context, 80));
                layoutParams.setMargins(TimeUtils.dip2px(context, 10), 0, 0, 0);
                imageView.setLayoutParams(layoutParams);
                imageView.setCornerRadius(TimeUtils.dip2px(context, 10));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                GlideUtils.loadImageView(context, comment.getImages().get(j), imageView);
                // index copies j for the listener, so tapping the third image opens the preview at
                // position 2.
                final int index = j;
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The preview gets its own copy of the image list.
                        ImgPreviewActivity.openActivity(context, new ArrayList<>(comment.getImages()), index);
                    }
                });
                viewHolder.ll_container_img.addView(imageView);
            }
        }

        // A new ReMarkReplyAdapter is built on each bind of a row with replies; rows without
        // replies hide the whole reply block.
        if (comment.getReplies() != null && comment.getReplies().size() > 0) {
            ReMarkReplyAdapter replyAdapter = new ReMarkReplyAdapter(context);
            replyAdapter.setData(comment.getReplies());
            viewHolder.replyRecycler.setLayoutManager(new LinearLayoutManager(context));
            viewHolder.replyRecycler.setAdapter(replyAdapter);
            viewHolder.ll_reply.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ll_reply.setVisibility(View.GONE);
        }

        // The medal view is shown or hidden on every bind, so a recycled row does not keep a
        // previous comment's medal.
        if (!TextUtils.isEmpty(comment.getMedal())) {
            viewHolder.iv_status.setVisibility(View.VISIBLE);
            GlideUtils.loadImageView(context, comment.getMedal(), viewHolder.iv_status);
        } else {
            viewHolder.iv_status.setVisibility(View.GONE);
        }

        // With three comments, only position 2 hides its divider.
        if (position == data.size() - 1) {
            viewHolder.bottom_line.setVisibility(View.GONE);
        } else {
            viewHolder.bottom_line.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Likes the comment once; the count and the icon change when the server accepts it.
     */
    private View.OnClickListener likeOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final Comment comment = (Comment) v.getTag();
            // An already-liked comment ignores further taps, so this listener raises a comment's
            // count at most once.
            if ("1".equals(comment.getIs_like())) return;
            // The request is sent from inside the Action passed to loginGoOn, not directly from
            // the tap.
            context.loginGoOn(context, new Action() {
                @Override
                public void call() {
                    HttpUtils.commentLike(context.getToken(), comment.getId(), new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            if (JsonUtil.getEmptyData(response).getErrcode() == 0) {
                                // A count of "4" becomes "5"; the count is parsed as an int, so it
                                // must be numeric text.
                                comment.setLike(String.valueOf(Integer.parseInt(comment.getLike()) + 1));
                                comment.setIs_like("1");
                                // Redraws every row, since the listener knows the comment but not
                                // its position.
                                notifyDataSetChanged();
                            }
                        }
                    });
                }
            });
        }
    };

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.user_img)
        CircleImageView userImg;
        @BindView(R.id.user_name)
        TextView userName;
        @BindView(R.id.iv_status)
        ImageView iv_status;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.ll_container_img)
        LinearLayout ll_container_img;
        @BindView(R.id.ll_reply)
        LinearLayout ll_reply;
        @BindView(R.id.reply_recycler)
        RecyclerView replyRecycler;
        @BindView(R.id.zan_iv)
        ImageView zanIv;
        @BindView(R.id.zan_count)
        TextView zanCount;
        @BindView(R.id.bottom_line)
        View bottom_line;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The list is kept, not copied; addData appends into it.
     */
    public void setData(List<Comment> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Appends to the list given by setData, or to the initial ArrayList, then rebinds every row,
     * not only the new ones.
     */
    public void addData(List<Comment> data) {
        this.data.addAll(data);
        notifyDataSetChanged();
    }
}
