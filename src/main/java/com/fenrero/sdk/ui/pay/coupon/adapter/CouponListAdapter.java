/*
 * Binds a list of Coupon objects to a list view, showing either one coupon per row or two side by
 * side when setColumns(2) is used. setData stores the list, marks the coupon whose id matches the
 * given selection as checked, and refreshes the view. getCount and getView then map each row to
 * one or two list indices. Each coupon's outer layout carries the Coupon as its tag and receives
 * the shared click listener, and ticking a coupon's check box forwards to that layout's click.
 * Selection handling therefore sits in the listener passed to the constructor, while isFromCenter
 * hides check boxes and condition notice icons.
 */
package com.fenrero.sdk.ui.pay.coupon.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrero.sdk.ui.pay.coupon.entity.Coupon;
import com.fenrero.sdk.util.TSYResourceUtil;

import java.util.List;

public class CouponListAdapter extends BaseAdapter {

	/**
	 * Attached to the outer layout of each usable coupon; the listener reaches the coupon through
	 * that layout's tag.
	 */
	private View.OnClickListener clickListener;
	private Context context;
	private List<Coupon> data;

	/**
	 * When true, every coupon's check box and condition notice icon is hidden.
	 */
	private boolean isFromCenter = false;
	/**
	 * Only the value 2 switches to two coupons per row; any other value behaves as a single
	 * column.
	 */
	private int columns=1;

	public CouponListAdapter(Context context,
			View.OnClickListener clickListener, boolean isFromCenter) {
		this.context = context;
		this.clickListener = clickListener;
		this.isFromCenter =isFromCenter;

	}

	/**
	 * Only the first coupon whose id equals the selected one's gets isCheck set to true; flags
	 * already set on other items are left unchanged. A null list is tolerated because count
	 * becomes 0, but each compared item must have a non-null id.
	 */
	public void setData(List<Coupon> data, Coupon selected_coupon) {
		this.data = data;
		if (selected_coupon != null) {
			int count = data == null ? 0 : data.size();
			Coupon item;
			for (int i = 0; i < count; i++) {
				item = data.get(i);
				if (item.id.equals(selected_coupon.id)) {
					item.isCheck = true;
					break;
				}
			}
		}
		// Redraws the list so the new data and check state appear.
		this.notifyDataSetChanged();
	}
	
	/**
	 * This does not refresh the list, so the new layout shows only after the next refresh, such as
	 * the one setData triggers.
	 */
	public void setColumns(int columns) {
		this.columns = columns;
	}

	@Override
	public int getCount() {
		if(data==null)return 0;
		// Each two-column row holds two coupons, so the row count is the list size halved and
		// rounded up: 5 coupons give 5/2+1 = 3 rows, and 4 coupons give 2.
		if(columns==2){
			if(data.size()%2 ==0){
				return data.size()/2;
			}else{
				return data.size()/2 +1;
			}
			
		}else{
		return data.size();
		}
	}

	/**
	 * Indexes the coupon list directly, so in two-column mode the argument is a list index rather
	 * than a row number; getView does the row conversion itself.
	 */
	@Override
	public Coupon getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public boolean isEnabled(int position) {
		// 列表项本身不可点击，点击由各券面布局处理
		return false;
	}

	/**
	 * Caches one row's views. Unsuffixed fields belong to the first or only coupon, and fields
	 * ending in 1 belong to the second coupon of a two-column row.
	 */
	class ViewHolder {
		LinearLayout layout;
		LinearLayout left_layout;
		FrameLayout right_layout;
		TextView type;
		TextView amount;
		TextView name;
		TextView condition;
		TextView time;
		TextView limit;
		CheckBox checkBox;
		ImageView condition_notice_img;
		LinearLayout layout1;
		LinearLayout left_layout1;
		FrameLayout right_layout1;
		TextView type1;
		TextView amount1;
		TextView name1;
		TextView condition1;
		TextView time1;
		TextView limit1;
		CheckBox checkBox1;
		ImageView condition_notice_img1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder finalHolder;

		View view;
		// A new row is inflated and its views are looked up once, then kept in the view's tag; a
		// recycled convertView reuses its cached holder.
		if (convertView == null) {
			finalHolder = new ViewHolder();

			view = LayoutInflater.from(context)
					.inflate(TSYResourceUtil.getLayoutId(context,"tsy_sdk_layout_coupon_list_item"), null);
			finalHolder.layout = (LinearLayout) view.findViewById(TSYResourceUtil.getId(context,"layout"));
			finalHolder.left_layout = (LinearLayout) view
					.findViewById(TSYResourceUtil.getId(context,"left_layout"));
			finalHolder.right_layout = (FrameLayout) view
					.findViewById(TSYResourceUtil.getId(context,"right_layout"));


			finalHolder.type = (TextView) view.findViewById(TSYResourceUtil.getId(context,"type"));
			finalHolder.amount = (TextView) view.findViewById(TSYResourceUtil.getId(context,"amount"));
			finalHolder.name = (TextView) view.findViewById(TSYResourceUtil.getId(context,"name"));
			finalHolder.condition = (TextView) view
					.findViewById(TSYResourceUtil.getId(context,"condition"));
			finalHolder.time = (TextView) view.findViewById(TSYResourceUtil.getId(context,"time"));
			finalHolder.limit = (TextView) view.findViewById(TSYResourceUtil.getId(context,"limit"));
			finalHolder.checkBox = (CheckBox) view
					.findViewById(TSYResourceUtil.getId(context,"checkBox"));
			finalHolder.condition_notice_img = (ImageView) view.findViewById(TSYResourceUtil.getId(context,"condition_notice_img"));




			// The second coupon's views are looked up in both modes because the same layout serves
			// both, and layout1 is hidden later when there is one column.
			finalHolder.layout1 = (LinearLayout) view.findViewById(TSYResourceUtil.getId(context,"layout1"));
			finalHolder.left_layout1 = (LinearLayout) view
					.findViewById(TSYResourceUtil.getId(context,"left_layout1"));
			finalHolder.right_layout1 = (FrameLayout) view
					.findViewById(TSYResourceUtil.getId(context,"right_layout1"));


			finalHolder.type1 = (TextView) view.findViewById(TSYResourceUtil.getId(context,"type1"));
			finalHolder.amount1 = (TextView) view.findViewById(TSYResourceUtil.getId(context,"amount1"));
			finalHolder.name1 = (TextView) view.findViewById(TSYResourceUtil.getId(context,"name1"));
			finalHolder.condition1 = (TextView) view
					.findViewById(TSYResourceUtil.getId(context,"condition1"));
			finalHolder.time1 = (TextView) view.findViewById(TSYResourceUtil.getId(context,"time1"));
			finalHolder.limit1 = (TextView) view.findViewById(TSYResourceUtil.getId(context,"limit1"));
			finalHolder.checkBox1 = (CheckBox) view
					.findViewById(TSYResourceUtil.getId(context,"checkBox1"));
			finalHolder.condition_notice_img1 = (ImageView) view.findViewById(TSYResourceUtil.getId(context,"condition_notice_img1"));
			


			view.setTag(finalHolder);
		} else {
			view = convertView;
			finalHolder = (ViewHolder) view.getTag();
		}

		Coupon item;
		Coupon item1;
		// In two-column mode, row p shows coupons 2p and 2p+1, so row 2 shows indices 4 and 5. In
		// one column it shows coupon p.
		if(columns==2){
		 item = getItem(position*2);
		
		}else{
		item = getItem(position);
		}
		
		// A coupon is unusable when either status or condition_status is "0", and it is then
		// greyed out and made non-clickable. Usable coupons are colored by type "0" or "1".
		if ("0".equals(item.status)||"0".equals(item.condition_status)) {
			// 不可用
			finalHolder.left_layout.setBackgroundColor(Color
					.parseColor("#ffd7d7d7"));
			finalHolder.layout.setClickable(false);// 不可选择
		} else {
			if ("0".equals(item.type)) {
				// 返现
				finalHolder.left_layout.setBackgroundColor(Color
						.parseColor("#3BABFF"));
				finalHolder.layout.setClickable(true);

				if (clickListener != null) {
					finalHolder.layout.setOnClickListener(clickListener);
				}

			} else if ("1".equals(item.type)) {
				// 折扣
				finalHolder.left_layout.setBackgroundColor(Color
						.parseColor("#FF6928"));
				finalHolder.layout.setClickable(true);

				if (clickListener != null) {
					finalHolder.layout.setOnClickListener(clickListener);
				}

			}
		}
		// The notice icon appears only outside the center and when condition_status is not "1".
		finalHolder.condition_notice_img.setVisibility((isFromCenter || "1".equals(item.condition_status))?View.GONE:View.VISIBLE);
		// Type "0" shows a currency sign before the amount, and every other type shows the
		// discount character.
		finalHolder.type.setText("0".equals(item.type) ? "￥" : "折");
		finalHolder.amount.setText(item.value);
		// The old listener is removed first so that restoring a recycled row's check state does
		// not fire it and trigger a click.
		finalHolder.checkBox.setOnCheckedChangeListener(null);
		finalHolder.checkBox.setChecked(item.isCheck);
		// Hidden in the center and for unusable coupons, which are the same two cases that grey
		// the coupon out.
		finalHolder.checkBox.setVisibility(isFromCenter || "0".equals(item.status)||"0".equals(item.condition_status)?View.GONE:View.VISIBLE);	
		finalHolder.checkBox.setOnCheckedChangeListener( new CompoundButton.OnCheckedChangeListener() {
		    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			    
				// Only checking forwards to the layout's click; unchecking does nothing here.
				if(isChecked)finalHolder.layout.performClick();
		        }
		 		}
		);

		finalHolder.name.setText(item.name);
		finalHolder.time.setText("有效期至" + item.expire_time);

		finalHolder.limit.setText("0".equals(item.status) ? "该游戏不可用"
				: "该游戏可用");

		// 举例：满10元可用、满30元可用等，不设置表示消费任意金额可用。
		if (TextUtils.isEmpty(item.condition)) {
			finalHolder.condition.setText("消费任意金额可用");
		} else {
			finalHolder.condition.setText("满" + item.condition + "元可用");
		}

		// This tag is how the click listener finds out which coupon was tapped.
		finalHolder.layout.setTag(item);

		
		finalHolder.layout1.setVisibility(columns==2?View.VISIBLE:View.GONE);
		if(columns==2){
			int count = data.size();
		// With an odd coupon count the last row has no second coupon. For example, with 5 coupons,
		// row 2 would need index 5, which does not exist.
		if(count>position*2+1){//有数据需要显示
		int position1 = position*2+1;
		item1 = getItem(position1);
		// The second slot follows the same usability, color and click rules as the first slot.
		if ("0".equals(item1.status)||"0".equals(item1.condition_status)) {
			// 不可用
			finalHolder.left_layout1.setBackgroundColor(Color
					.parseColor("#d7d7d7"));
			finalHolder.layout1.setClickable(false);// 不可选择
		} else {
			if ("0".equals(item1.type)) {
				// 返现
				finalHolder.left_layout1.setBackgroundColor(Color
						.parseColor("#3BABFF"));
				finalHolder.layout1.setClickable(true);

				if (clickListener != null) {
					finalHolder.layout1.setOnClickListener(clickListener);
				}

			} else if ("1".equals(item1.type)) {
				// 折扣
				finalHolder.left_layout1.setBackgroundColor(Color
						.parseColor("#FF6928"));
				finalHolder.layout1.setClickable(true);

				if (clickListener != null) {
					finalHolder.layout1.setOnClickListener(clickListener);
				}

			}
		}
		finalHolder.condition_notice_img1.setVisibility((isFromCenter || "1".equals(item1.condition_status))?View.GONE:View.VISIBLE);
		finalHolder.type1.setText("0".equals(item1.type) ? "￥" : "折");
		finalHolder.amount1.setText(item1.value);
		finalHolder.checkBox1.setOnCheckedChangeListener(null);
		finalHolder.checkBox1.setChecked(item1.isCheck);
		finalHolder.checkBox1.setVisibility(isFromCenter || "0".equals(item1.status)||"0".equals(item1.condition_status)?View.GONE:View.VISIBLE);
		finalHolder.checkBox1.setOnCheckedChangeListener( new CompoundButton.OnCheckedChangeListener() {
		    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			    
			    if(isChecked)finalHolder.layout1.performClick();
		        }
		 		}
		);


		finalHolder.name1.setText(item1.name);
		finalHolder.time1.setText("有效期至" + item1.expire_time);

		finalHolder.limit1.setText("0".equals(item1.status) ? "该游戏不可用"
				: "该游戏可用");

		// 举例：满10元可用、满30元可用等，不设置表示消费任意金额可用。
		if (TextUtils.isEmpty(item1.condition)) {
			finalHolder.condition1.setText("消费任意金额可用");
		} else {
			finalHolder.condition1.setText("满" + item1.condition + "元可用");
		}

		finalHolder.layout1.setTag(item1);

		}else{
			// INVISIBLE rather than GONE keeps the empty slot's space in the row.
			finalHolder.layout1.setVisibility(View.INVISIBLE);
		}
		}

		return view;
	}

}
