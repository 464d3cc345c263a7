/*
 * Shows category names as rows from the list given to the constructor, and tapping a row opens
 * MainActivity with that category's id. The list is kept by reference and there is no setter, so
 * changes to it show only after the caller notifies the adapter. One listener serves every row and
 * reads the id from the row's tag.
 */
package com.garmeria.pianyiwan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.activity.MainActivity;
import com.garmeria.pianyiwan.base.BaseRecyclerViewAdapter;
import com.garmeria.pianyiwan.model.CategoryBean;

import java.util.ArrayList;
import java.util.List;

public class HomeFootAdapter extends BaseRecyclerViewAdapter {
    private Context context;
    private LayoutInflater inflater;
    List<CategoryBean> category = new ArrayList<>();

    public HomeFootAdapter(Context context, List<CategoryBean> data) {

        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.category = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.home_foot_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder holder1 = (ViewHolder) holder;
        holder1.tagTv.setText(category.get(position).getName());
        // The id is stored as the tag for the shared listener below, which casts it back to a
        // String.
        holder1.itemView.setTag(category.get(position).getId());
        holder1.itemView.setOnClickListener(onClickListener);
    }

    @Override
    public int getItemCount() {
        return category.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tag_tv)
        TextView tagTv;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }

    private OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {

            String id = (String) view.getTag();
            // Only the last argument comes from the row; the other values are the same for every
            // category.
            MainActivity.openActivity(context, 2, "0", "0", id);
        }
    };

}
