/*
 * Shows the user's own comments, one row per MyremarkData with the commented game's icon, name,
 * size and category, plus the comment text, time, like and reply counts, an optional score badge
 * and a strip of images. setData replaces the list and addData appends to it. Tapping an image
 * opens ImgPreviewActivity at that image, and tapping the row opens ReplyInfoActivity for the
 * comment through one shared listener that reads the row's tag.
 */
package com.garmeria.pianyiwan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.activity.ImgPreviewActivity;
import com.garmeria.pianyiwan.activity.remark.ReplyInfoActivity;
import com.garmeria.pianyiwan.base.BaseActivity;
import com.garmeria.pianyiwan.base.BaseRecyclerViewAdapter;
import com.garmeria.pianyiwan.model.MyremarkData;
import com.garmeria.pianyiwan.tools.GlideUtils;
import com.garmeria.pianyiwan.tools.TimeUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述： 我的评论
 */
public class MyReMarkAdapter extends BaseRecyclerViewAdapter {
    private final LayoutInflater inflater;
    /**
     * Game id passed to ReplyInfoActivity on every row tap; stays 0 until setGameId is called.
     */
    private long gameId;
    private BaseActivity context;

    public MyReMarkAdapter(BaseActivity context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    private List<MyremarkData> data = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.my_remark_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder holder1 = (ViewHolder) holder;
        final MyremarkData comment = data.get(position);

        holder1.userName.setText(comment.getGame_name());
        GlideUtils.loadImageView(context,comment.getGame_pic(),holder1.userImg);
        holder1.userImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Game size is shown with an "M" suffix, so a size of 120 shows as "120M".
        holder1.tv_size.setText(comment.getGame_size()+"M");
        holder1.tv_type.setText(comment.getGame_categoryname());
        holder1.zanCount.setText(comment.getLike());
        holder1.remakeCount.setText(comment.getReply()+"");
        holder1.zanCount.setText(comment.getLike());
        holder1.content.setText(comment.getContent());
        holder1.time.setText(TimeUtils.getTEndMD(comment.getAddtime()));
        // The score badge shows only when getHighlight is "1"; a score of 5 then reads "+5".
        // getHighlight must not be null.
        if (comment.getHighlight().equals("1")) {
            holder1.ll_tb_count.setVisibility(View.VISIBLE);
            holder1.tb_count.setText("+"+comment.getScore());
        } else {
            holder1.ll_tb_count.setVisibility(View.GONE);
        }

        // Recycled holders still hold the previous comment's images, so the strip is emptied
        // before this comment's images are added.
        holder1.ll_container_img.removeAllViews();

        for (int i = 0; i < comment.getImages().size(); i++) {
            RoundedImageView imageView = new RoundedImageView(context);
            // Each image is an 80dp square with a 10dp left margin and 10dp rounded corners.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(TimeUtils.dip2px(context, 80), TimeUtils.dip2px(context, 80));
            params.setMargins(TimeUtils.dip2px(context, 10), 0, 0, 0);
            imageView.setLayoutParams(params);
            imageView.setAdjustViewBounds(true);
            imageView.setCornerRadius(TimeUtils.dip2px(context, 10));

            GlideUtils.loadImageView(context,comment.getImages().get(i),imageView);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Copies the loop index into a final local so each listener opens the preview at its
            // own image.
            final int finalI = i;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cast needs getImages to return an ArrayList, or the tap throws
                    // ClassCastException.
                    ImgPreviewActivity.openActivity(context, (ArrayList<String>) comment.getImages(), finalI);
                }
            });
            holder1.ll_container_img.addView(imageView);
        }

        // The top_line view is hidden on the last row only.
        if (position == data.size() - 1) {
            holder1.top_line.setVisibility(View.GONE);
        } else {
            holder1.top_line.setVisibility(View.VISIBLE);
        }

        // The comment is stored as the row's tag so the single shared listener below can find
        // which comment was tapped.
        holder1.itemView.setTag(comment);
        holder1.itemView.setOnClickListener(itemOnClickListener);

    }
    private View.OnClickListener itemOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MyremarkData data = (MyremarkData) v.getTag();
            ReplyInfoActivity.openActivity(context, data.getId(), gameId,data.getGame_name());
        }
    };
    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Stores the given list itself, so addData later appends into the caller's list.
     */
    public void setData(List<MyremarkData> remarks) {
        this.data = remarks;
        notifyDataSetChanged();
    }

    public void setGameId(long gameId) {
        this.gameId = gameId;
    }

    /**
     * Appends into whatever list is currently held and refreshes the whole list, not just the new
     * range.
     */
    public void addData(List<MyremarkData> remarks) {
        this.data.addAll(remarks);
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.user_img)
        CircleImageView userImg;
        @BindView(R.id.user_name)
        TextView userName;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.tv_size)
        TextView tv_size;
        @BindView(R.id.tv_type)
        TextView tv_type;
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
        @BindView(R.id.ll_container_img)
        LinearLayout ll_container_img;

        @BindView(R.id.reply_iv)
        ImageView replyIv;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
