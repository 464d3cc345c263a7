/*
 * Shows the replies to a comment in a RecyclerView. onCreateViewHolder inflates item_reply, and
 * its ViewHolder binds the row views through ButterKnife. onBindViewHolder fills those views from
 * the ReplyData at that position and shows the divider on every row except the last. setData
 * replaces the backing list and addData appends to it; both redraw every row.
 */
package com.garmeria.pianyiwan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.base.BaseRecyclerViewAdapter;
import com.garmeria.pianyiwan.model.ReplyData;
import com.garmeria.pianyiwan.tools.GlideUtils;
import com.garmeria.pianyiwan.tools.TimeUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists all replies to one comment: avatar, name, text and time.
 */
public class ReplyAdapter extends BaseRecyclerViewAdapter {

    private Context context;
    private final LayoutInflater inflater;
    /**
     * Starts empty, so getItemCount is 0 and nothing is drawn until setData or addData is called.
     */
    private List<ReplyData> data = new ArrayList<>();

    public ReplyAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_reply, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        ReplyData bean = data.get(position);
        GlideUtils.loadImageView(context, bean.getUserpic(), viewHolder.userImg);
        viewHolder.userName.setText(bean.getNickname());
        viewHolder.content.setText(bean.getContent());
        viewHolder.time.setText(TimeUtils.getTEndMD(bean.getAddtime()));
        // Hides the divider under the last row only. With 3 replies, rows 0 and 1 show it and row
        // 2 hides it. The else branch is needed because holders are recycled: a holder that last
        // showed the final row must get its divider back.
        if (position == data.size() - 1) {
            viewHolder.bottom_line.setVisibility(View.GONE);
        } else {
            viewHolder.bottom_line.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.user_img)
        CircleImageView userImg;
        @BindView(R.id.user_name)
        TextView userName;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.bottom_line)
        View bottom_line;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Keeps the given list itself, so a later addData appends into the caller's list.
     */
    public void setData(List<ReplyData> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void addData(List<ReplyData> data) {
        this.data.addAll(data);
        // A full refresh is needed here rather than an insert notice. The row that was last before
        // the append must be rebound so its divider shows again.
        notifyDataSetChanged();
    }
}
