/*
 * Supplies a fixed list of content rows built from the content_list_item layout, with nine views
 * in each row bound through ButterKnife. No data list is held, getItemCount always reports 20
 * rows, and onBindViewHolder changes nothing, so every row shows the layout exactly as inflated.
 */
package com.garmeria.pianyiwan.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.base.BaseRecyclerViewAdapter;

public class ContentAdapter extends BaseRecyclerViewAdapter{
    private final LayoutInflater inflater;
    private  Activity activity;
    public  ContentAdapter(Activity activity){
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attach set to false gives the row layout params from the
        // RecyclerView, which attaches the view itself.
        View view = inflater.inflate(R.layout.content_list_item, parent,false);
        return new ViewHolder(view) ;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // The count is fixed at 20 and does not depend on any data.
        return 20;
    }

    /**
     * Being static, the holder keeps no reference to the adapter, and its fields are filled by the
     * bind call in its constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.iv)
        RoundedImageView iv;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_size1)
        TextView tvSize1;
        @BindView(R.id.tv_tag)
        TextView tvTag;
        @BindView(R.id.ll_size_type1)
        LinearLayout llSizeType1;
        @BindView(R.id.type)
        TextView type;
        @BindView(R.id.tv_down1)
        TextView tvDown1;
        @BindView(R.id.bottom_line1)
        TextView bottomLine1;
        @BindView(R.id.rl_1)
        RelativeLayout rl1;
        ViewHolder(View view) {
            super(view);
            // Finds and assigns every annotated view, and throws if any of them is missing from
            // the layout.
            ButterKnife.bind(this, view);
        }
    }
}
