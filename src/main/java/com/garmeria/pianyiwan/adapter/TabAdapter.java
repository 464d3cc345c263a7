/*
 * Shows mall categories as a list of tabs, each row holding a category's icon and name, and routes
 * a click by the category id. setData swaps in the list and redraws every row, and
 * onBindViewHolder reads the entry for the position and attaches a new click listener. Ids "-1"
 * and "-2" mark two special entries whose navigation is handed to the activity's loginGoOn as an
 * Action, while any other id opens that category's goods column and records an analytics event.
 */
package com.garmeria.pianyiwan.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmeria.pianyiwan.Config;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.activity.HtmlActivity;
import com.garmeria.pianyiwan.activity.jifenmall.GoodsColumnActivity;
import com.garmeria.pianyiwan.activity.task.TaskActivity;
import com.garmeria.pianyiwan.base.BaseActivity;
import com.garmeria.pianyiwan.base.BaseRecyclerViewAdapter;
import com.garmeria.pianyiwan.libaction.action.Action;
import com.garmeria.pianyiwan.model.MallHomeBean;
import com.garmeria.pianyiwan.tools.GlideUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class TabAdapter extends BaseRecyclerViewAdapter {
    /**
     * Kept as BaseActivity rather than a plain Context because the click handlers call its
     * loginGoOn and start screens from it.
     */
    private BaseActivity context;
    private final LayoutInflater inflater;
    /**
     * Starts empty so getItemCount returns 0 before setData; setData replaces the reference with
     * the caller's list, which must not be null.
     */
    private List<MallHomeBean.CategoryBean> data = new ArrayList<>();

    public TabAdapter(BaseActivity context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.tab_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns this adapter's ViewHolder.
        ViewHolder viewHolder = (ViewHolder) holder;
        final MallHomeBean.CategoryBean categoryBean = data.get(position);
        viewHolder.tabName.setText(categoryBean.getName());
        GlideUtils.loadImageView(context, categoryBean.getIcon(), viewHolder.tabIcon);

        // A listener is set on every bind, not once per holder, because RecyclerView reuses
        // holders: overwriting it here keeps a reused row from opening the previous category. Ids
        // are compared as strings, so getId must be non-null.
        if (categoryBean.getId().equals("-1")) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.loginGoOn(context, new Action() {
                        @Override
                        public void call() {
                            TaskActivity.openActivity(context);
                        }
                    });

                }
            });
        } else if (categoryBean.getId().equals("-2")) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.loginGoOn(context, new Action() {
                        @Override
                        public void call() {
                            HtmlActivity.openHtmlActivity(context, Config.SCORE_RULE, "T币规则");
                        }
                    });

                }
            });
        } else {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // categoryBean is final so the anonymous listener can capture it; the id
                    // opened and the category name used as the event label are those bound at this
                    // position.
                    GoodsColumnActivity.openActivity(context, categoryBean.getId());
                    MobclickAgent.onEvent(context.getApplicationContext(), "event_GoodsSearchCategory", categoryBean.getName());
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tab_icon)
        ImageView tabIcon;
        @BindView(R.id.tab_name)
        TextView tabName;

        ViewHolder(View view) {
            super(view);
            // Fills tabIcon and tabName through the binding class, so both ids must exist in
            // tab_item.
            ButterKnife.bind(this, itemView);
        }
    }


    public void setData(List<MallHomeBean.CategoryBean> data) {
        this.data = data;
        // Every row is rebound because no finer-grained change is reported.
        notifyDataSetChanged();
    }
}
