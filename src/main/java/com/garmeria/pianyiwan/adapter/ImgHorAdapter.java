/*
 * Shows a strip of images, each loaded by Glide from one string in the list. Tapping an image
 * opens the preview activity with a copy of the whole list and the tapped index, so the preview
 * can page through every picture starting at that one.
 */
package com.garmeria.pianyiwan.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.activity.ImgPreviewActivity;
import com.garmeria.pianyiwan.base.BaseRecyclerViewAdapter;
import com.garmeria.pianyiwan.tools.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The horizontal strip of game screenshots. A tap opens the full-screen preview at that picture.
 */
public class ImgHorAdapter extends BaseRecyclerViewAdapter {

    /**
     * An Activity, not a plain Context, is kept because the preview activity is opened from it.
     */
    private Activity activity;
    private final LayoutInflater inflater;
    /**
     * Each string is passed to the image loader as the picture source.
     */
    private List<String> data = new ArrayList<>();

    public ImgHorAdapter(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_img_hor, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        GlideUtils.loadImageView(activity, data.get(position), viewHolder.iv);
        // A new listener is made on every bind and set on the image view, not on the whole row.
        viewHolder.iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A copy of the list goes to the preview, and position picks the picture it opens
                // on; for example, tapping the third image opens it at index 2.
                ImgPreviewActivity.openActivity(activity, new ArrayList<>(data), position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv)
        RoundedImageView iv;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setData(List<String> data) {
        this.data = data;
        notifyDataSetChanged();
    }
}
