/*
 * Shows a list of notices in a RecyclerView and opens each one in HtmlActivity when its row is
 * tapped. Each NewsListData entry fills one news_item row with an icon and label chosen by its
 * type, a time and a title. The divider is hidden on the final row. setData swaps in a new list
 * and addData appends to it; both redraw the whole list.
 */
package com.garmeria.pianyiwan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.activity.HtmlActivity;
import com.garmeria.pianyiwan.base.BaseRecyclerViewAdapter;
import com.garmeria.pianyiwan.model.NewsListData;

import java.util.ArrayList;
import java.util.List;

public class NewsAdapter1 extends BaseRecyclerViewAdapter {

    private Context context;
    /**
     * Starts empty, so getItemCount returns 0 until setData or addData is called.
     */
    private List<NewsListData> data = new ArrayList<>();

    public NewsAdapter1(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.news_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates this adapter's own
        // ViewHolder.
        final ViewHolder viewHolder = (ViewHolder) holder;
        final NewsListData dataBean = data.get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The page title is chosen at tap time from the same type check used for the row
                // label. Type "1" gives the first title and every other value gives the second.
                String title = dataBean.getType().equals("1") ? "系统通知" : "系统消息";
                HtmlActivity.openHtmlActivity(context, dataBean.getHref(), title);

            }
        });
        // A null type makes equals throw. Both branches set the icon and the label, so a recycled
        // row never keeps the previous item's type.
        if (dataBean.getType().equals("1")) {
            viewHolder.iv_type.setImageResource(R.drawable.news_1);
            viewHolder.tvName.setText("系统公告");
        } else {
            viewHolder.tvName.setText("系统消息");
            viewHolder.iv_type.setImageResource(R.drawable.news_2);
        }
        viewHolder.tvCode.setText(dataBean.getAddtime());
        viewHolder.tvGift.setText(dataBean.getTitle());
        // Only the final row hides its divider. For example, with 5 items only position 4 hides
        // it. The else branch restores visibility on recycled rows that were last before more data
        // was appended.
        if (position == data.size() - 1) {
            viewHolder.bottom_line.setVisibility(View.GONE);
        } else {
            viewHolder.bottom_line.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Keeps the caller's list object itself, without copying it. Later addData calls therefore
     * append to that same list, so it must be mutable.
     */
    public void setData(List<NewsListData> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Appends onto whichever list setData last stored, then redraws every row instead of notifying
     * only the inserted range.
     */
    public void addData(List<NewsListData> beanList) {
        data.addAll(beanList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    /**
     * The annotated fields are filled by ButterKnife.bind through
     * NewsAdapter1$ViewHolder_ViewBinding, so every id must exist in news_item.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_unread)
        FrameLayout ivUnread;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_gift)
        TextView tvGift;
        @BindView(R.id.tv_code)
        TextView tvCode;
        @BindView(R.id.bottom_line)
        View bottom_line;
        @BindView(R.id.iv_type)
        ImageView iv_type;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
