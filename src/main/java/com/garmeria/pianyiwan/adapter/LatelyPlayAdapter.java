/*
 * Shows recently played games as icon-and-name cells, with the bean stored as each cell's tag. The
 * shared click listener decides per game: a non-empty play URL leads through the activity's
 * loginGoOn to the H5 game screen, and any other game opens its detail page. setData replaces the
 * list and refreshes every cell.
 */
package com.garmeria.pianyiwan.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.activity.game.H5GameActivity;
import com.garmeria.pianyiwan.activity.game.NewBTDetailActivity;
import com.garmeria.pianyiwan.base.BaseActivity;
import com.garmeria.pianyiwan.base.BaseRecyclerViewAdapter;
import com.garmeria.pianyiwan.libaction.action.Action;
import com.garmeria.pianyiwan.model.GamelistBean;
import com.garmeria.pianyiwan.tools.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The horizontal "recently played" row of the H5 channel. A tap starts a game that has a play
 * URL (after login) and opens the detail page of any other.
 */
public class LatelyPlayAdapter extends BaseRecyclerViewAdapter {

    /**
     * A BaseActivity is required, not just a Context, because clicks call its loginGoOn method.
     */
    private BaseActivity activity;
    private final LayoutInflater inflater;
    private List<GamelistBean> data = new ArrayList<>();

    public LatelyPlayAdapter(BaseActivity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_lately_play, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        GamelistBean bean = data.get(position);
        GlideUtils.loadImageView(activity, bean.getPic(), viewHolder.iv);
        viewHolder.tvName.setText(bean.getName());
        // The bean is tagged so the listener can read both the play URL and the game id.
        viewHolder.itemView.setTag(bean);
        viewHolder.itemView.setOnClickListener(itemOnClickListener);
    }

    private View.OnClickListener itemOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Declared final so the Action below can read it when it runs later.
            final GamelistBean game = (GamelistBean) v.getTag();
            // An empty or null play URL means the game has nothing to start directly, so control
            // falls to the detail page.
            if (!TextUtils.isEmpty(game.getPlayurl())) {
                // The game start is wrapped in an Action and handed to loginGoOn instead of being
                // started here.
                activity.loginGoOn(activity, new Action() {
                    @Override
                    public void call() {
                        // Both the play URL and the appid from the same bean are passed to the H5
                        // screen.
                        H5GameActivity.openH5GameActivity(activity, game.getPlayurl(), game.getAppid());
                    }
                });
            } else {
                NewBTDetailActivity.openActivity(activity, game.getGameid());
            }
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
     * Stores the caller's list reference and redraws all cells.
     */
    public void setData(List<GamelistBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }
}
