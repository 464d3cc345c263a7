/*
 * Turns a list of HomeCardGameData into home screen rows, inflating one row layout per item and
 * filling it in onBindViewHolder. Each row shows a cover image, a flow of attribute tags and a
 * badge chosen by the publish code: "3" shows a discount, "2" shows recharge text and a capped tag
 * list, and any other code shows the comment text. Rows with a play URL get a button that opens
 * the game in H5GameActivity through the activity's loginGoOn. The row's root view carries the
 * game id as its tag and forwards taps to one listener shared by all rows. Holders are recycled,
 * so the branches reset visibility, text, typefaces and click state left over from earlier items.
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

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.activity.game.H5GameActivity;
import com.garmeria.pianyiwan.base.BaseActivity;
import com.garmeria.pianyiwan.base.BaseRecyclerViewAdapter;
import com.garmeria.pianyiwan.libaction.action.Action;
import com.garmeria.pianyiwan.model.HomeCardGameData;
import com.garmeria.pianyiwan.tools.GlideUtils;
import com.garmeria.pianyiwan.widget.GifImgV;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

class HomeItemAdapter extends BaseRecyclerViewAdapter {

    private LayoutInflater inflater;
    /**
     * Held by reference rather than copied, so the caller's later changes show up on the next bind
     * or count.
     */
    private List<HomeCardGameData> gameList;
    private BaseActivity context;
    /**
     * One listener for all rows; it can tell rows apart only through the game id set as the rl1
     * tag.
     */
    View.OnClickListener onClickListener;

    public HomeItemAdapter(BaseActivity context, List<HomeCardGameData> list, View.OnClickListener onClickListener) {
        this.context = context;
        this.gameList = list;
        inflater = LayoutInflater.from(context);
        this.onClickListener = onClickListener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false lets RecyclerView attach the row itself while the parent's layout params
        // still apply.
        View v = inflater.inflate(R.layout.home_item_game, parent, false);
        ViewHolder holder = new ViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        // A null entry skips every step below, so the holder keeps whatever an earlier bind put
        // into it.
        final HomeCardGameData gameData = gameList.get(position);
        if (gameData != null) {
            GlideUtils.loadBigImageView(context, gameData.getPic(), viewHolder.iv1);
            // getPublish() is dereferenced, so a null publish code throws NullPointerException.
            if (gameData.getPublish().equals("2")) {

                // At most three tags; the third one is shown as "..."
                List<HomeCardGameData.AttrsBean> giftAttrs = gameData.getGift_attrs();
                // getGift_attrs() must not be null. With five attributes the adapter gets the
                // first three and shows two names then "..."; with two attributes both names are
                // shown and no "..." appears.
                TagAdapter tagAdapter = new TagAdapter<HomeCardGameData.AttrsBean>(giftAttrs.subList(0, Math.min(3, giftAttrs.size()))) {

                    @Override
                    public View getView(FlowLayout parent, int position, HomeCardGameData.AttrsBean attrsBean) {
                        TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.bt_flag_item1, parent, false);
                        // Position counts within the capped sublist, so it reaches 2 only when
                        // there are at least three attributes.
                        if (position == 2) {
                            tv.setText("...");
                        } else {
                            tv.setText(attrsBean.getName());
                        }
                        tv.setGravity(Gravity.CENTER);
                        return tv;
                    }
                };
                viewHolder.tagLayout.setAdapter(tagAdapter);
            } else {
                // Outside publish code "2" the full getAttrs() list is shown, with no cap and no
                // "..." entry.
                TagAdapter tagAdapter = new TagAdapter<HomeCardGameData.AttrsBean>(gameData.getAttrs()) {

                    @Override
                    public View getView(FlowLayout parent, int position, HomeCardGameData.AttrsBean attrsBean) {
                        TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.bt_flag_item1, parent, false);
                        tv.setText(attrsBean.getName());
                        tv.setGravity(Gravity.CENTER);
                        return tv;
                    }
                };
                viewHolder.tagLayout.setAdapter(tagAdapter);
            }

            if (gameData.getPublish().equals("3")) { //折扣
                viewHolder.iv_type.setVisibility(View.VISIBLE);
                viewHolder.iv_type.setImageResource(R.mipmap.type_tag_2);
                viewHolder.topadType1.setTextColor(context.getResources().getColor(R.color.ff_red));

                // getDiscountratio() must parse as a number, or parseDouble throws
                // NumberFormatException. Example: "85" becomes 8.5 and is shown as "8.5" followed
                // by "折".
                double doubleSubTwoScle = Double.parseDouble(gameData.getDiscountratio());
                doubleSubTwoScle = doubleSubTwoScle / 10;
                // The double is turned into text by concatenation, so a whole value still shows a
                // decimal: "80" gives 8.0 and is shown as "8.0".
                viewHolder.topadType1.setText(doubleSubTwoScle + "");
                viewHolder.topadType1.setVisibility(View.VISIBLE);
                viewHolder.topadPalyCount1.setVisibility(View.VISIBLE);
                viewHolder.topadPalyCount1.setText("折");
                viewHolder.topadPalyCount1.setTextColor(context.getResources().getColor(R.color.gg_d));

                viewHolder.topadType1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                viewHolder.topadPalyCount1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

            } else if (gameData.getPublish().equals("2")) { //充值
                viewHolder.iv_type.setVisibility(View.VISIBLE);
                viewHolder.iv_type.setImageResource(R.mipmap.type_tag_1);
                viewHolder.topadType1.setVisibility(View.VISIBLE);
                viewHolder.topadPalyCount1.setVisibility(View.VISIBLE);

                viewHolder.topadType1.setText("充值");
                viewHolder.topadType1.setTextColor(context.getResources().getColor(R.color.gg_d));
                viewHolder.topadPalyCount1.setTextColor(context.getResources().getColor(R.color.ff_red));

                viewHolder.topadPalyCount1.setText(gameData.getTags());

                viewHolder.topadPalyCount1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                viewHolder.topadType1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            } else {
                // Typefaces are reset because a recycled holder may still carry bold text from a
                // discount or recharge row.
                viewHolder.topadPalyCount1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                viewHolder.topadType1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                viewHolder.topadType1.setVisibility(View.GONE);
                viewHolder.iv_type.setVisibility(View.GONE);
                viewHolder.topadPalyCount1.setText(gameData.getComment());
                viewHolder.topadPalyCount1.setTextColor(context.getResources().getColor(R.color.gg_d));
            }


            // A non-empty play URL makes the button "秒玩"; an empty or null URL makes it "安装" and
            // takes away its click handling.
            if (!TextUtils.isEmpty(gameData.getPlayurl())) {

                viewHolder.tvDown1.setText("秒玩");
                viewHolder.tvDown1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The launch is wrapped in an Action and handed to loginGoOn instead of
                        // being started directly from the click.
                        context.loginGoOn(context, new Action() {
                            @Override
                            public void call() {
                                // gameData is final, so each listener opens the game that was
                                // bound when the listener was set, not whatever the holder shows
                                // later.
                                H5GameActivity.openH5GameActivity(context, gameData.getPlayurl(), gameData.getAppid());
                            }
                        });
                    }
                });
            } else {
                viewHolder.tvDown1.setText("安装");
                // Removes a listener left by an earlier bind of this holder. On Android,
                // setOnClickListener makes the view clickable even when given null, so
                // setClickable(false) must come after it.
                viewHolder.tvDown1.setOnClickListener(null);
                viewHolder.tvDown1.setClickable(false);
            }

            // A gift count of zero or less hides the gift icon.
            if (gameData.getGift_count() > 0) {
                viewHolder.giftTag1.setVisibility(View.VISIBLE);
            } else {
                viewHolder.giftTag1.setVisibility(View.GONE);

            }
            viewHolder.tvName1.setText(gameData.getName());


            // The shared listener reads this tag to learn which game was tapped.
            viewHolder.rl1.setTag(gameData.getId());
            viewHolder.rl1.setOnClickListener(onClickListener);

            viewHolder.rl1.setVisibility(View.VISIBLE);

            // Only the last row hides its bottom divider: with four games, the row at position 3
            // hides it and positions 0 to 2 show it.
            if (gameList.size() - 1 == position) {
                viewHolder.bottomLine1.setVisibility(View.GONE);
            } else {
                viewHolder.bottomLine1.setVisibility(View.VISIBLE);
            }


        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no holders are bound.
        return null == gameList ? 0 : gameList.size();
    }

    /**
     * Fields stay null until ButterKnife.bind runs in the constructor; the names match the ids in
     * the home_item_game layout.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rl_1)
        RelativeLayout rl1;

        @BindView(R.id.iv1)
        GifImgV iv1;
        @BindView(R.id.gift_tag1)
        ImageView giftTag1;
        @BindView(R.id.tv_name1)
        TextView tvName1;
        @BindView(R.id.tv_zhe1)
        TextView tvZhe1;
        @BindView(R.id.iv_type)
        ImageView iv_type;
        @BindView(R.id.topad_type1)
        TextView topadType1;
        @BindView(R.id.topad_paly_count1)
        TextView topadPalyCount1;
        @BindView(R.id.ll_size_type1)
        LinearLayout llSizeType1;
        @BindView(R.id.tv_down1)
        TextView tvDown1;
        @BindView(R.id.bottom_line1)
        TextView bottomLine1;

        @BindView(R.id.tag_layout)
        TagFlowLayout tagLayout;

        ViewHolder(View itemView) {
            super(itemView);
            // Binding in the constructor guarantees that every field is set before
            // onBindViewHolder first reads it.
            ButterKnife.bind(this, itemView);


        }
    }
}
