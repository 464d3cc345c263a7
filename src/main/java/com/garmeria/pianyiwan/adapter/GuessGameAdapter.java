/*
 * Fills horizontal cells with a game's icon and name from a list of GuessGameData.
 * onBindViewHolder stores each game's id as the cell's tag, and the one shared click listener
 * casts that tag back to a Long to open the detail page. setData swaps in the caller's list and
 * redraws all cells.
 */
package com.garmeria.pianyiwan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.activity.game.NewBTDetailActivity;
import com.garmeria.pianyiwan.base.BaseRecyclerViewAdapter;
import com.garmeria.pianyiwan.model.GuessGameData;
import com.garmeria.pianyiwan.tools.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The horizontal "you may like" row of the game detail page: icon and name; a tap opens the game.
 */
public class GuessGameAdapter extends BaseRecyclerViewAdapter {

    /**
     * Used both for image loading and to start the detail activity.
     */
    private Context context;
    private final LayoutInflater inflater;
    /**
     * Empty until setData, so the row first shows no cells.
     */
    private List<GuessGameData> data = new ArrayList<>();

    public GuessGameAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_guess_game, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        GuessGameData bean = data.get(position);
        GlideUtils.loadImageView(context, bean.getPic(), viewHolder.iv);
        viewHolder.tvName.setText(bean.getName());
        // Only the id is tagged, not the bean. The listener casts it to Long, so the value stored
        // here must box to a Long.
        viewHolder.itemView.setTag(bean.getId());
        viewHolder.itemView.setOnClickListener(itemOnClickListener);
    }

    /**
     * One shared instance; the tag set during binding is what identifies the game.
     */
    private View.OnClickListener itemOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NewBTDetailActivity.openActivity(context, (Long) v.getTag());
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

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Stores the caller's list itself, not a copy.
     */
    public void setData(List<GuessGameData> data) {
        this.data = data;
        notifyDataSetChanged();
    }
}
