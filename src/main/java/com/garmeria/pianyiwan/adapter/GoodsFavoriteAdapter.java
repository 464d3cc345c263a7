/*
 * Fills a RecyclerView with favorite goods from a list of GoodsBean. Each row shows the goods
 * image, name, stock label and total, and the row's tag holds its bean, so that one shared
 * listener can open GoodsDetailActivity with that goods id. setData replaces the list and addData
 * appends to it, and both redraw every row.
 */
package com.garmeria.pianyiwan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.activity.jifenmall.GoodsDetailActivity;
import com.garmeria.pianyiwan.base.BaseRecyclerViewAdapter;
import com.garmeria.pianyiwan.model.GoodsBean;
import com.garmeria.pianyiwan.tools.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class GoodsFavoriteAdapter extends BaseRecyclerViewAdapter {

	private List<GoodsBean> data = new ArrayList<>();
	private Context context;
	private LayoutInflater inflater;

	public GoodsFavoriteAdapter(Context context){
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// attachToRoot is false so the row keeps its layout params; the RecyclerView attaches it
		// itself.
		View itemView = inflater.inflate(R.layout.favorite_goods_item, parent, false);
		GoodsViewHolder gameViewHolder = new GoodsViewHolder(itemView);

		return gameViewHolder;
	}


	/**
	 * Returns the superclass's value unchanged, and onCreateViewHolder ignores viewType, so every
	 * row uses the same layout.
	 */
	@Override
	public int getItemViewType(int position) {
		return super.getItemViewType(position);
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		GoodsViewHolder viewHolder = (GoodsViewHolder) holder;
		GoodsBean goodsBean = data.get(position);
		GlideUtils.loadImageView(context, goodsBean.getPic(), viewHolder.iv);
		viewHolder.tvName.setText(goodsBean.getName());

		viewHolder.tv1.setText("库存 " + goodsBean.getSalenum());

		// Concatenating with an empty string passes text; if getTotalnum returns an int, a bare
		// int would call setText(int), which treats the number as a string resource id.
		viewHolder.remarkCount.setText(""+goodsBean.getTotalnum());
		// The whole bean is stored as the tag so the shared listener can read its id without
		// keeping a position.
		viewHolder.itemView.setTag(goodsBean);
		viewHolder.itemView.setOnClickListener(itemViewClickListener);

	}

	private View.OnClickListener itemViewClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Relies on the bean tag set in onBindViewHolder; a view without that tag makes getId
			// throw NullPointerException.
			GoodsBean goodsBean = (GoodsBean) v.getTag();
			GoodsDetailActivity.openActivity(context, goodsBean.getId());
		}
	};

	@Override
	public int getItemCount() {
		return data.size();
	}

	/**
	 * Keeps the caller's list by reference, so a later addData adds into that caller's list.
	 */
	public void setData(List<GoodsBean> data) {
		this.data = data;
		this.notifyDataSetChanged();
	}

	/**
	 * Appends into the current list and redraws all rows rather than only the new ones.
	 */
	public void addData(List<GoodsBean> data) {
		this.data.addAll(data);
		this.notifyDataSetChanged();
	}

	class GoodsViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.iv)
		RoundedImageView iv;
		@BindView(R.id.tv_name)
		TextView tvName;
		@BindView(R.id.remark_count)
		TextView remarkCount;
		@BindView(R.id.tv1)
		TextView tv1;
		@BindView(R.id.tv_down)
		ImageView tvDown;

		GoodsViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}


}
