/*
 * Fills a RecyclerView of game rows from a list of GamelistBean, inflating every row from one
 * layout and setting its content in onBindViewHolder. The publish value of each game picks the
 * row's labels: 2 shows up to three gift tags plus a recharge label, 3 turns the button into
 * non-clickable discount text, and any other value shows the comment. Tapping a row or the install
 * button goes through one shared listener that reads the game id from the view tag and opens the
 * detail screen; the play button first goes through context.loginGoOn. setData, addData and
 * removeData replace, extend or reset the list, and each redraws every row.
 */
package com.garmeria.pianyiwan.adapter;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.activity.game.H5GameActivity;
import com.garmeria.pianyiwan.activity.game.NewBTDetailActivity;
import com.garmeria.pianyiwan.base.BaseActivity;
import com.garmeria.pianyiwan.libaction.action.Action;
import com.garmeria.pianyiwan.model.GamelistBean;
import com.garmeria.pianyiwan.tools.GlideUtils;
import com.garmeria.pianyiwan.widget.GifImgV;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class GameHomeAdapter extends RecyclerView.Adapter {

	/**
	 * Starts empty; after setData it is the caller's own list object, not a copy.
	 */
	private List<GamelistBean> data = new ArrayList<>();
	/**
	 * Kept as a BaseActivity rather than a plain Context because the play button calls loginGoOn
	 * on it.
	 */
	private BaseActivity context;
	private LayoutInflater inflater;

	public GameHomeAdapter(BaseActivity context){
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View itemView;
		// Passing parent with attachToRoot false keeps the row's layout params; the RecyclerView
		// attaches the row itself.
		itemView = inflater.inflate(R.layout.home_item_game1, parent, false);
		GameViewHolder gameViewHolder = new GameViewHolder(itemView);

		return gameViewHolder;
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		// A null entry skips all binding below, so a recycled holder keeps whatever it showed for
		// its previous game.
		final GamelistBean game = data.get(position);

		if (game != null) {
			GameViewHolder gameViewHolder = (GameViewHolder) holder;

			// The shared onClickListener unboxes the tag with a cast to long, so the tag has to be
			// a Long.
			gameViewHolder.itemView.setTag(Long.valueOf(game.getGameid()));
			gameViewHolder.itemView.setOnClickListener(onClickListener);

			GlideUtils.loadBigImageView(context, game.getPic(), gameViewHolder.iv);
			gameViewHolder.tvName.setText(game.getName());

			// Publish type 2 builds its tags from gift_attrs, every other type from attrs.
			if (game.getPublish() == 2) {
				List<GamelistBean.AttrsBean> list;
				//如果气泡标签的数量大于3，只取前三个，第三个显示为省略号
				if (game.getGift_attrs().size() > 3) {
					// The list is cut to its first three entries. Position 2 always prints "...",
					// so 5 attrs give "A", "B", "...", exactly 3 attrs also give "A", "B", "...",
					// and 2 attrs give both names.
					list = game.getGift_attrs().subList(0, 3);
				} else {
					list = game.getGift_attrs();
				}

				// A new TagAdapter is created on every bind, and each of its tags inflates its own
				// bt_flag_item1 TextView.
				TagAdapter attrsAdapter = new TagAdapter<GamelistBean.AttrsBean>(list) {
					@Override
					public View getView(FlowLayout parent, int position, GamelistBean.AttrsBean attrsBean) {
						TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.bt_flag_item1, parent, false);
						if (position == 2) {
							textView.setText("...");
						} else {
							textView.setText(attrsBean.getName());
						}
						textView.setGravity(Gravity.CENTER);
						return textView;
					}
				};
				gameViewHolder.tagLayout.setAdapter(attrsAdapter);
			} else {
				// Here every attr is shown by name, with no limit on the count.
				TagAdapter attrsAdapter = new TagAdapter<GamelistBean.AttrsBean>(game.getAttrs()) {
					@Override
					public View getView(FlowLayout parent, int position, GamelistBean.AttrsBean attrsBean) {
						TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.bt_flag_item1, parent, false);
						textView.setText(attrsBean.getName());
						textView.setGravity(Gravity.CENTER);
						return textView;
					}
				};

				gameViewHolder.tagLayout.setAdapter(attrsAdapter);
			}

			// Each branch sets visibility, typeface and color itself, because a recycled holder
			// can still show what another publish type left behind.
			if (game.getPublish() == 3) {
				gameViewHolder.tv_tag2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
				gameViewHolder.tv_tag3.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
				((GameViewHolder) holder).tvDown.setText(Double.parseDouble(game.getDiscountratio()) / 10 + "折");
				// Removes the play or install listener a recycled holder may still have, so the
				// discount text does nothing when tapped.
				gameViewHolder.tvDown.setOnClickListener(null);
				gameViewHolder.tvDown.setClickable(false);
				gameViewHolder.giftTag.setVisibility(View.GONE);
				gameViewHolder.tv_tag2.setVisibility(View.GONE);
				gameViewHolder.iv_type.setVisibility(View.GONE);
				gameViewHolder.tv_tag3.setText(game.getComment());
				gameViewHolder.tv_tag3.setTextColor(context.getResources().getColor(R.color.gg_d));
			} else if (game.getPublish() == 2) {
				// Type 2 is the only branch that shows iv_type and tv_tag2, so it has to make them
				// visible again after the other branches hid them.
				gameViewHolder.iv_type.setVisibility(View.VISIBLE);
				gameViewHolder.iv_type.setImageResource(R.mipmap.type_tag_1);
				gameViewHolder.tv_tag2.setVisibility(View.VISIBLE);
				gameViewHolder.tv_tag2.setText("充值");
				gameViewHolder.tv_tag2.setTextColor(context.getResources().getColor(R.color.gg_d));
				gameViewHolder.tv_tag3.setTextColor(context.getResources().getColor(R.color.ff_red));
				gameViewHolder.tv_tag3.setText(game.getTags());
				gameViewHolder.tv_tag2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
				// tv_tag3 is bold only for type 2; the other branches reset it to normal.
				gameViewHolder.tv_tag3.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
			} else {
				gameViewHolder.tv_tag2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
				gameViewHolder.tv_tag3.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
				gameViewHolder.tv_tag2.setVisibility(View.GONE);
				gameViewHolder.iv_type.setVisibility(View.GONE);
				gameViewHolder.tv_tag3.setText(game.getComment());
				gameViewHolder.tv_tag3.setTextColor(context.getResources().getColor(R.color.gg_d));
			}

			// When publish is 3, tvDown keeps the discount text from above, without a listener and
			// without the gift badge. The play or install text, its listener and the gift badge
			// are set only for the other types.
			if (game.getPublish() != 3) {
				// A non-empty play url turns the button into "秒玩", which starts the H5 game;
				// otherwise it becomes "安装", which opens the detail screen.
				if (!TextUtils.isEmpty(game.getPlayurl())) {
					GameViewHolder gameViewHolder1 = (GameViewHolder) holder;

					gameViewHolder1.tvDown.setText("秒玩");
					gameViewHolder1.tvDown.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The H5 game is opened only from inside the Action passed to
							// loginGoOn.
							context.loginGoOn(context, new Action() {
								@Override
								public void call() {
									H5GameActivity.openH5GameActivity(context, game.getPlayurl(), game.getAppid());
								}
							});
						}
					});
				} else {
					GameViewHolder gameViewHolder1 = (GameViewHolder) holder;
					// Same Long tag as on the row, so the shared listener opens the same game's
					// detail screen.
					gameViewHolder1.tvDown.setTag(Long.valueOf(game.getGameid()));
					gameViewHolder1.tvDown.setOnClickListener(onClickListener);
					gameViewHolder1.tvDown.setText("安装");
				}

				// The count is compared as a string. Any value other than "0" shows the badge, and
				// a null count throws NullPointerException.
				if (!game.getGift_count().equals("0")) {
					((GameViewHolder) holder).giftTag.setVisibility(View.VISIBLE);
				} else {
					((GameViewHolder) holder).giftTag.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * Shared by rows and install buttons. A view without a tag makes the cast to long throw
	 * NullPointerException, and a tag of another type throws ClassCastException.
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			long id = (long) v.getTag();
			NewBTDetailActivity.openActivity(GameHomeAdapter.this.context, id);
		}
	};

	@Override
	public int getItemCount() {
		return data.size();
	}

	/**
	 * Keeps the caller's list by reference, so a later addData also adds into that caller's list.
	 */
	public void setData(List<GamelistBean> data) {
		this.data = data;
		notifyDataSetChanged();
	}

	/**
	 * Appends to the current list, then redraws all rows instead of only the inserted range.
	 */
	public void addData(List<GamelistBean> data) {
		this.data.addAll(data);
		this.notifyDataSetChanged();
	}

	/**
	 * Assigns a fresh empty list rather than clearing the old one, so a list given to setData is
	 * left untouched.
	 */
	public void removeData() {
		this.data = new ArrayList<>();
		notifyDataSetChanged();
	}

	/**
	 * ButterKnife.bind in the constructor fills the annotated fields from the row view; every id
	 * must exist in home_item_game1.
	 */
	class GameViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.iv)
		GifImgV iv;
		@BindView(R.id.gift_tag1)
		ImageView giftTag;
		@BindView(R.id.tv_name)
		TextView tvName;
		@BindView(R.id.tv_zhe)
		TextView tvZhe;
		@BindView(R.id.iv_type)
		ImageView iv_type;
		@BindView(R.id.tv_tag2)
		TextView tv_tag2;
		@BindView(R.id.tv_tag3)
		TextView tv_tag3;
		@BindView(R.id.ll_size_type)
		LinearLayout llSizeType;
		@BindView(R.id.tag_layout)
		com.zhy.view.flowlayout.TagFlowLayout tagLayout;
		@BindView(R.id.tv_down)
		TextView tvDown;
		@BindView(R.id.bottom_line)
		TextView bottomLine;
		@BindView(R.id.rl_1)
		RelativeLayout rl1;

		GameViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}
}
