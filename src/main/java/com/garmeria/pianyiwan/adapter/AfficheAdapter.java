/*
 * Shows NoticeData items as rows with a title, message, type name and formatted time. Rows are
 * inflated from affiche_item and bound through ViewHolder. Each row's item view carries its
 * NoticeData as a tag, so one shared click listener can pass the clicked notice to the activity's
 * onNoticeClickListener. setData replaces the list and addData extends it, and both redraw every
 * row.
 */
package com.garmeria.pianyiwan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.base.BaseActivity;
import com.garmeria.pianyiwan.base.BaseRecyclerViewAdapter;
import com.garmeria.pianyiwan.model.NoticeData;
import com.garmeria.pianyiwan.tools.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class AfficheAdapter extends BaseRecyclerViewAdapter {
    private List<NoticeData> data = new ArrayList<>();
    private final LayoutInflater inflater;
    /**
     * Typed as BaseActivity rather than Context because the click listener calls
     * onNoticeClickListener on it.
     */
    private BaseActivity context;

    public AfficheAdapter(BaseActivity context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.affiche_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        NoticeData noticeData = data.get(position);
        viewHolder.tvTitle.setText(noticeData.getTitle());
        viewHolder.tvContent.setText(noticeData.getMessage());
        viewHolder.tvTags.setText(noticeData.getType_name());
        viewHolder.tvTime.setText(TimeUtils.getDotTime(noticeData.getAddtime()));
        // The tag is read back in onClickListener. It must be reset on every bind because recycled
        // rows move between notices.
        viewHolder.itemView.setTag(noticeData);

        viewHolder.itemView.setOnClickListener(onClickListener);
        // The divider is hidden only under the last row. The else branch restores it when a holder
        // that was last is reused at another position.
        if (position == data.size() - 1) {
            viewHolder.bottomLine.setVisibility(View.GONE);
        } else {
            viewHolder.bottomLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * One listener instance is shared by all rows and knows the row only through the view's tag.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NoticeData o = (NoticeData) v.getTag();
            context.onNoticeClickListener(context,o);
        }
    };


    @Override
    public int getItemCount() {
        return data.size();
    }

    public void addData(List<NoticeData> d) {
        // Appends to whatever list the adapter currently holds, which after setData is the
        // caller's own list.
        data.addAll(d);
        notifyDataSetChanged();
    }

    public void setData(List<NoticeData> data) {
        // Keeps the caller's list reference, not a copy.
        this.data = data;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView tvTitle;

        @BindView(R.id.iv_go)
        ImageView ivGo;

        @BindView(R.id.tv_content)
        TextView tvContent;

        @BindView(R.id.tv_tags)
        TextView tvTags;

        @BindView(R.id.tv_time)
        TextView tvTime;

        @BindView(R.id.bottom_line)
        View bottomLine;

        ViewHolder(View view) {
            super(view);
            // Fills the annotated fields through AfficheAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, view);
        }
    }
}
