/*
 * Shows a list of AdsBean entries, one row each with title, subtitle and an image loaded through
 * GlideUtils.loadGifImage. Tapping a row passes that row's AdsBean to the activity's
 * onBannerListener, which decides what the ad does. setData replaces the list and redraws it. The
 * ViewHolder's views are filled by ButterKnife.bind in its constructor, before any bind.
 */
package com.garmeria.pianyiwan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.base.BaseActivity;
import com.garmeria.pianyiwan.model.AdsBean;
import com.garmeria.pianyiwan.tools.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class SeekAdapter extends RecyclerView.Adapter {
    private final LayoutInflater inflater;
    private List<AdsBean> ads = new ArrayList<>();
    private BaseActivity activity;

    public SeekAdapter(BaseActivity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.seek_ad_item, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The ad is final so the click listener captures this row's AdsBean. A new listener is set
        // on every bind, so a recycled row never opens the ad it showed before.
        final AdsBean adsBean = ads.get(i);
        viewHolder.title.setText(adsBean.getTitle());
        viewHolder.tvIntr.setText(adsBean.getStitle());
        GlideUtils.loadGifImage(activity, adsBean.getPicurl(), viewHolder.ivTag);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBannerListener(activity, adsBean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return ads.size();
    }

    /**
     * Keeps the caller's list itself rather than a copy, then redraws every row.
     */
    public void setData(List<AdsBean> ads) {
        this.ads = ads;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.iv_tag)
        ImageView ivTag;
        @BindView(R.id.tv_intr)
        TextView tvIntr;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
