/*
 * Shows member-center entries in a grid, each cell built from one UserColumns item with an image
 * loaded by xUtils, a name and a red dot. setData swaps in the list and refreshes the grid.
 * getView reuses recycled cells through a ViewHolder kept in the view tag.
 */
package com.fenrero.sdk.ui.membercenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrero.sdk.ui.membercenter.entity.UserColumns;
import com.fenrero.sdk.util.TSYResourceUtil;

import java.util.ArrayList;

import org.xutils.x;

public class MemberCenterGridAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private ArrayList<UserColumns> data;

	public MemberCenterGridAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	public void setData(ArrayList<UserColumns> data) {
		this.data = data;
		notifyDataSetChanged();
	}

	public void isHasNew(boolean isHasNew){
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		// Until setData is called the grid reports zero cells, so getView is never asked for a row
		// while data is null.
		return data == null?0:data.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	public UserColumns getItemData(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means no recycled cell is free, so the layout is inflated and its
		// three views are looked up once and cached in the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(TSYResourceUtil.getLayoutId(context, "tsy_sdk_member_center_grid_item"), null);
			holder.img = (ImageView) convertView.findViewById(TSYResourceUtil.getId(context, "img"));
			holder.circle_red_img = (ImageView) convertView.findViewById(TSYResourceUtil.getId(context, "circle_red_img"));
			holder.text = (TextView) convertView.findViewById(TSYResourceUtil.getId(context, "text"));
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}
		// The red dot shows only when has_new is exactly "1"; any other value, such as "0", hides
		// it with GONE.
		holder.circle_red_img.setVisibility(data.get(position).has_new.equals("1")?View.VISIBLE:View.GONE);
		x.image().bind(holder.img,data.get(position).pic);
		holder.text.setText(data.get(position).name);
		return convertView;
	}

	class ViewHolder {
		ImageView img,circle_red_img;
		TextView text;
	}
}
