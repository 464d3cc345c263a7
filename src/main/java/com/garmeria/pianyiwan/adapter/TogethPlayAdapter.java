/*
 * Lists QQ groups in a RecyclerView. onBindViewHolder fills each row from the bean at that
 * position: image, name, description and an added/total count. The join button's text and enabled
 * state follow the bean's isfull flag. Two click paths leave each row. The join button hands its
 * bean, through the view tag, to the activity's own onClick. The row hands the group id to a
 * shared listener, which opens QQDetailInfoActivity. setData replaces the list and addData appends
 * to it.
 */
package com.garmeria.pianyiwan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.activity.QQDetailInfoActivity;
import com.garmeria.pianyiwan.activity.TogetherPlayActivity;
import com.garmeria.pianyiwan.base.BaseRecyclerViewAdapter;
import com.garmeria.pianyiwan.model.QQJoinBean;
import com.garmeria.pianyiwan.tools.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the play-together QQ groups. The join button carries its group as the tag and is handled
 * by TogetherPlayActivity; a tap on the row opens the group detail.
 */
public class TogethPlayAdapter extends BaseRecyclerViewAdapter {

    /**
     * Kept as TogetherPlayActivity, not a plain Context, because it is also the click listener for
     * the join buttons.
     */
    private TogetherPlayActivity activity;
    private final LayoutInflater inflater;
    private List<QQJoinBean.DataBean.QQBean> data = new ArrayList<>();

    public TogethPlayAdapter(TogetherPlayActivity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_togeth_play, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        QQJoinBean.DataBean.QQBean bean = data.get(position);
        GlideUtils.loadImageView(activity, bean.getPic(), viewHolder.iv);
        viewHolder.tvName.setText(bean.getQq_group_name());
        viewHolder.tvContent.setText(bean.getDescription());
        // Builds the count as added, a slash, total and a suffix. For example, 12 added of 50
        // gives "12/50人".
        viewHolder.tvCount.setText(bean.getAdded() + "/" + bean.getTotal() + "人");
        // A full group ("isfull" other than "0") takes no more members.
        if ("0".equals(bean.getIsfull())) {
            viewHolder.tvAdd.setText("加入");
            // The button is enabled for an open group and disabled for a full one. A disabled view
            // does not run its click listener, so the activity only gets taps on groups that are
            // not full.
            viewHolder.tvAdd.setEnabled(true);
        } else {
            viewHolder.tvAdd.setText("已满");
            viewHolder.tvAdd.setEnabled(false);
        }
        // The tag is the group bean itself, so the activity's onClick can read the whole group
        // from the tapped view.
        viewHolder.tvAdd.setTag(bean);
        viewHolder.tvAdd.setOnClickListener(activity);
        // The row's tag is the group id, which itemOnClickListener casts back to String.
        viewHolder.itemView.setTag(bean.getId());
        viewHolder.itemView.setOnClickListener(itemOnClickListener);
    }

    /**
     * One listener instance is shared by all rows. The row's tag is what tells them apart, so no
     * new object is needed per bind.
     */
    private View.OnClickListener itemOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            QQDetailInfoActivity.openActivity(activity, (String) v.getTag());
        }
    };

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv)
        RoundedImageView iv;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_count)
        TextView tvCount;
        @BindView(R.id.tv_add)
        TextView tvAdd;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Keeps the given list itself, so a later addData appends into the caller's list.
     */
    public void setData(List<QQJoinBean.DataBean.QQBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Appends and redraws all rows.
     */
    public void addData(List<QQJoinBean.DataBean.QQBean> data) {
        this.data.addAll(data);
        notifyDataSetChanged();
    }
}
