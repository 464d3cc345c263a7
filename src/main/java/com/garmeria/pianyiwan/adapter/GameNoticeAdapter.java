/*
 * Shows a list of ArticleBean notices. Each row gets an icon chosen by the article's type string,
 * its title and its time, and tapping the row opens HtmlActivity with the article's address and
 * the title "活动公告". The last row hides its bottom divider. setData replaces the list and redraws
 * every row.
 */
package com.garmeria.pianyiwan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmeria.pianyiwan.Config;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.activity.HtmlActivity;
import com.garmeria.pianyiwan.base.BaseRecyclerViewAdapter;
import com.garmeria.pianyiwan.model.ArticleBean;

import java.util.ArrayList;
import java.util.List;

public class GameNoticeAdapter extends BaseRecyclerViewAdapter {

    private List<ArticleBean> data = new ArrayList<>();
    private final LayoutInflater inflater;
    private Context context;

    public GameNoticeAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root drops the layout_ attributes of the item's root view, so the
        // RecyclerView gives the row default layout params.
        View view = inflater.inflate(R.layout.game_notice_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder holder1 = (ViewHolder) holder;
        ArticleBean articleBean = data.get(position);

        // Types "4", "6" and "2" each get their own drawable and any other string gets n_02; a
        // null type makes the switch throw NullPointerException.
        switch (articleBean.getType()) {
            case "4":
                holder1.tvTypeName.setImageResource(R.drawable.n_01);
                break;

            case "6":
                holder1.tvTypeName.setImageResource(R.drawable.n_04);
                break;

            case "2":
                holder1.tvTypeName.setImageResource(R.drawable.n_03);
                break;

            default:
                holder1.tvTypeName.setImageResource(R.drawable.n_02);
                break;
        }

        holder1.tvTitle.setText(articleBean.getTitle());
        holder1.tv_time.setText(articleBean.getAddtime());
        // A new listener is made on every bind and captures this row's articleBean.
        holder1.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page address is Config.ARTICLE_ID with the article id appended as text.
                HtmlActivity.openHtmlActivity(context, Config.ARTICLE_ID + articleBean.getId(), "活动公告");
            }
        });

        // With 3 items, only position 2 hides the divider. Both cases are set because holders are
        // recycled, and after setData grows the list the old last row is bound again and gets its
        // divider back.
        if (position == data.size() - 1) {
            holder1.bottom_line.setVisibility(View.GONE);
        } else {
            holder1.bottom_line.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Stores the caller's list by reference and redraws all rows.
     */
    public void setData(List<ArticleBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_type_name)
        ImageView tvTypeName;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_tags)
        TextView tvTags;
        @BindView(R.id.tv_time)
        TextView tv_time;
        /**
         * Bound as a plain View, so any view type in the layout is accepted for the divider.
         */
        @BindView(R.id.bottom_line)
        View bottom_line;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
