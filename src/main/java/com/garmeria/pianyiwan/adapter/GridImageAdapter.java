/*
 * Shows picked image files in a grid, followed by an add tile while fewer than selectMax files are
 * held. The add tile calls onAddPicClickListener, and each picture tile loads its file through
 * GlideUtils and shows a delete icon. Removing a file is left to the caller: a delete tap only
 * reports the position through OnDelClickListener, and the caller changes its list and passes it
 * back through setList.
 */
package com.garmeria.pianyiwan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.tools.GlideUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 说明：自定义选择图片的适配器
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    private Context context;
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;
    private LayoutInflater mInflater;
    private onAddPicClickListener mOnAddPicClickListener;

    private List<File> pahtslist = new ArrayList<>();
    /**
     * Defaults to 4 files.
     */
    private int selectMax = 4;

    /**
     * Does not rebind, so a new limit shows only after the next setList or notify.
     */
    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(List<File> pahtslist) {
        this.pahtslist = pahtslist;
        notifyDataSetChanged();
    }

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public GridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    /**
     * One extra position is kept for the add tile until the limit is reached. With 2 files and a
     * limit of 4 there are 3 items, the last one being the add tile; 4 files give 4 items and no
     * add tile.
     */
    @Override
    public int getItemCount() {
        if (pahtslist.size() < selectMax) {
            return pahtslist.size() + 1;
        } else {
            return pahtslist.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowAddItem(position)) {
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.gv_filter_image, parent, false);
        return new ViewHolder(view);
    }

    /**
     * The add tile sits just past the last file, so with 2 files it is at position 2; when the
     * list is full, no position reaches size and no add tile is shown.
     */
    private boolean isShowAddItem(int position) {
        int size = pahtslist.size() == 0 ? 0 : pahtslist.size();
        return position == size;
    }


    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int i) {
        if (getItemViewType(i) == TYPE_CAMERA) {
            viewHolder.mImg.setImageResource(R.drawable.addimg_1x);
            viewHolder.mImg.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnAddPicClickListener.onAddPicClick();
                }
            });
            // INVISIBLE rather than GONE keeps the icon's space in the tile.
            viewHolder.iv_del.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.iv_del.setVisibility(View.VISIBLE);
            viewHolder.iv_del.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at tap time because i can be out of date after items
                    // move; a tap that gets NO_POSITION, while layout is pending, is dropped.
                    int position = viewHolder.getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        // delClickListener is called without a null check, so it must be set
                        // before any delete icon can be tapped.
                        delClickListener.onItemClick(position, view);
                    }
                }
            });
            File file = pahtslist.get(i);

            GlideUtils.loadImageView(context, file.getAbsolutePath(), viewHolder.mImg);
            // Item taps are wired only if a listener was set before this bind.
            if (mItemClickListener != null) {
                viewHolder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int position = viewHolder.getAdapterPosition();
                        mItemClickListener.onItemClick(position, view);
                    }
                });
            }
        }

    }


    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        ImageView iv_del;

        public ViewHolder(View view) {
            super(view);
            mImg = view.findViewById(R.id.fiv);
            iv_del = view.findViewById(R.id.iv_del);
        }
    }

    protected OnItemClickListener mItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.mItemClickListener = l;
    }

    protected OnDelClickListener delClickListener;

    /**
     * Has the same shape as OnItemClickListener but is a separate type, so delete taps and tile
     * taps get their own setters.
     */
    public interface OnDelClickListener {
        void onItemClick(int position, View v);
    }

    public void setOnDelClickListener(OnDelClickListener delClickListener) {
        this.delClickListener = delClickListener;
    }
}
