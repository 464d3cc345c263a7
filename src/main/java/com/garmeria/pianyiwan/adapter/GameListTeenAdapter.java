/*
 * Lists games for teen mode in a RecyclerView using a single row layout. onBindViewHolder fills
 * each row with the game's icon, name, category and size. It tags the row with its GamelistBean
 * and attaches one shared listener, which opens the teen detail screen for that game's id. The
 * icon loads only while the inherited isScrolling flag is false; otherwise a placeholder is shown.
 * setData replaces the data and addData appends to it, and each triggers a full redraw.
 */
package com.garmeria.pianyiwan.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.base.BaseRecyclerViewAdapter;
import com.garmeria.pianyiwan.model.GamelistBean;
import com.garmeria.pianyiwan.teenager.TeenDetailActivity;
import com.garmeria.pianyiwan.tools.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 青少年模式游戏列表适配器
 */

public class GameListTeenAdapter extends BaseRecyclerViewAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<GamelistBean> data = new ArrayList<>();


    public GameListTeenAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every holder is a GameViewHoldeer, which makes the unchecked
        // cast in onBindViewHolder hold. With a null root the item is inflated without a parent,
        // so its root's layout_ attributes are not applied and RecyclerView assigns default layout
        // params.
        View view = inflater.inflate(R.layout.teen_list_game_item, null);
        return new GameViewHoldeer(view);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            GameViewHoldeer gameViewHolder = (GameViewHoldeer) holder;
            final GamelistBean gamelistBean = data.get(position);
            String size = gamelistBean.getSize();
            gameViewHolder.tvSize.setText(size + "M");
            gameViewHolder.tvSize.setVisibility(View.VISIBLE);
            gameViewHolder.tvDown.setText("下载");
            gameViewHolder.itemView.setTag(gamelistBean);
            gameViewHolder.itemView.setOnClickListener(itemViewClickListener);

            // 滑动中不加载图片，显示占位图
            if (!TextUtils.isEmpty(gamelistBean.getPic()) && !isScrolling) {
                GlideUtils.loadImageView(context, gamelistBean.getPic(), gameViewHolder.iv);
            }else {
                gameViewHolder.iv.setImageResource(R.drawable.no_game);
            }

            gameViewHolder.tvName.setText(gamelistBean.getName());
            gameViewHolder.tvType.setText(gamelistBean.getCategory());

    }

    private View.OnClickListener itemViewClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            GamelistBean gamelistBean = (GamelistBean) view.getTag();
            TeenDetailActivity.openActivity(context, gamelistBean.getGameid());

        }
    };

    @Override
    public int getItemCount() {
        return data.size();
    }


    class GameViewHoldeer extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_s_t_line)
        TextView tvSTLine;
        @BindView(R.id.iv)
        RoundedImageView iv;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_size)
        TextView tvSize;
        @BindView(R.id.ll_size_type)
        LinearLayout llSizeType;
        @BindView(R.id.tv_down)
        TextView tvDown;

        public GameViewHoldeer(final View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 重新绑定数据
     *
     * @param data
     */
    public void setData(List<GamelistBean> data) {
        // Keeps the caller's list itself, so addData and getData work on that same list.
        this.data = data;
        notifyDataSetChanged();
    }

    public List<GamelistBean> getData() {
        return data;

    }

    /**
     * 追加数据
     */
    public void addData(List<GamelistBean> glist) {
        data.addAll(glist);
        // Appending redraws all rows, not only the new range.
        notifyDataSetChanged();
    }


}
