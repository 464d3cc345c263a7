/*
 * Lays out a list of games three to a page in a ViewPager. getCount rounds the game count up to
 * whole pages, and instantiateItem inflates a new page, fills up to three slots from consecutive
 * list entries with image, labels and a badge text, and hides slots that have no game. Each filled
 * slot's row carries the game's id as its tag and shares a single click listener that parses the
 * id and opens the game's detail screen. The page view doubles as the pager key, so
 * isViewFromObject compares by identity and destroyItem removes that view.
 */
package com.garmeria.pianyiwan.adapter;

import android.content.Context;
import androidx.viewpager.widget.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.activity.game.NewBTDetailActivity;
import com.garmeria.pianyiwan.model.HomeCardGameData;
import com.garmeria.pianyiwan.tools.GlideUtils;

import java.util.List;

/**
 * Pages are inflated anew on every instantiateItem call and not recycled; the pager asks for
 * positions from 0 up to getCount minus one.
 */
public class TopViewPagerAdapter extends PagerAdapter {
    private Context mContext;
    /**
     * Held by reference and read on every page build, so it must stay non-null and match the count
     * the pager last saw.
     */
    List<HomeCardGameData> games;

    public TopViewPagerAdapter(Context mContext, List<HomeCardGameData> games) {
        this.mContext = mContext;
        this.games = games;
    }

    @Override
    public int getCount() {
        // Rounds up to whole pages of three: 6 games give 6 % 3 == 0 so 2 pages, and 7 games give
        // 7 / 3 + 1 = 3 pages, the last holding only index 6. An empty list gives 0 pages.
        return games.size() % 3 == 0 ? games.size() / 3 : (games.size() / 3 + 1);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without a parent; container.addView at the end attaches it.
        final View view = View.inflate(mContext, R.layout.home1_top_viewpager_item, null);
        ViewHolder viewHolder = new ViewHolder(view);
        // Slot 1 reads index position * 3, which is inside the list for every position below
        // getCount; slots 2 and 3 are read only when their index is in range and stay null
        // otherwise. For 7 games, page 2 reads index 6 and leaves slots 2 and 3 null.
        final HomeCardGameData gamesBean1 = games.get(position * 3);
        HomeCardGameData gamesBean2 = null;
        if (position * 3 + 1 < games.size()) {
            gamesBean2 = games.get(position * 3 + 1);
        }
        HomeCardGameData gamesBean3 = null;
        if (position * 3 + 2 < games.size()) {
            gamesBean3 = games.get(position * 3 + 2);
        }
        // A null entry, whether past the end or stored as null in the list, hides that slot's
        // whole row instead of filling it.
        if (gamesBean1 != null) {
            GlideUtils.loadImageView(mContext, gamesBean1.getPic(), viewHolder.iv1);
            // The gift tag is shown only for a positive gift count; 0 hides it.
            if (gamesBean1.getGift_count() > 0) {
                viewHolder.giftTag1.setVisibility(View.VISIBLE);
            } else {
                viewHolder.giftTag1.setVisibility(View.GONE);
            }
            viewHolder.tvName1.setText(gamesBean1.getName());
            // Size and download count are shown by string concatenation with a fixed suffix, with
            // no number formatting.
            viewHolder.tvSize1.setText(gamesBean1.getSize() + "M");
            viewHolder.topadType1.setText(gamesBean1.getCategory());
            viewHolder.topadPalyCount1.setText(gamesBean1.getDownload_count() + "人在玩");
            // Publish values "1" and "2" choose their own labels; any other value falls to the
            // last label.
            if (gamesBean1.getPublish().equals("1")) {
                viewHolder.tvZhe1.setText("精选");
            } else if (gamesBean1.getPublish().equals("2")) {
                viewHolder.tvZhe1.setText("BT");
            } else {
                viewHolder.tvZhe1.setText("折扣");
            }

            // Made visible first because only the final branch hides it. Priority: non-empty tags,
            // then the discount ratio when its flag is not "0", then the sale label when that flag
            // is not "0", otherwise hidden.
            viewHolder.tvCashback1.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(gamesBean1.getTags())) {
                viewHolder.tvCashback1.setText(gamesBean1.getTags());
            } else if (!(gamesBean1.getIsshow_discount_ratio().equals("0"))) {
                // The ratio string must parse as a number and is divided by ten. For example, "85"
                // shows 8.5折 and "80" shows 8.0折.
                viewHolder.tvCashback1.setText(Double.parseDouble(gamesBean1.getDiscountratio()) / 10.0 + "折");
            } else if (!(gamesBean1.getIsshow_sale_ratio().equals("0"))) {
                viewHolder.tvCashback1.setText("保卖");
            } else {
                viewHolder.tvCashback1.setVisibility(View.GONE);
            }
            // The id travels in the tag because one shared listener serves every slot on every
            // page; the listener casts it back to String and parses it as a long.
            viewHolder.rl_1.setTag(gamesBean1.getId());
            viewHolder.rl_1.setOnClickListener(onClickListener);


        } else {
            viewHolder.rl_1.setVisibility(View.GONE);
        }

        // Slots 2 and 3 repeat slot 1's rules with their own views.
        if (gamesBean2 != null) {
            GlideUtils.loadImageView(mContext, gamesBean2.getPic(), viewHolder.iv2);
            if (gamesBean2.getGift_count() > 0) {
                viewHolder.giftTag2.setVisibility(View.VISIBLE);
            } else {
                viewHolder.giftTag2.setVisibility(View.GONE);
            }
            viewHolder.tvName2.setText(gamesBean2.getName());
            viewHolder.tvSize2.setText(gamesBean2.getSize() + "M");
            viewHolder.topadType2.setText(gamesBean2.getCategory());
            viewHolder.topadPalyCount2.setText(gamesBean2.getDownload_count() + "人在玩");
            if (gamesBean2.getPublish().equals("1")) {
                viewHolder.tvZhe2.setText("精选");
            } else if (gamesBean2.getPublish().equals("2")) {
                viewHolder.tvZhe2.setText("BT");
            } else {
                viewHolder.tvZhe2.setText("折扣");
            }

            viewHolder.tvCashback2.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(gamesBean2.getTags())) {
                viewHolder.tvCashback2.setText(gamesBean2.getTags());
            } else if (!(gamesBean2.getIsshow_discount_ratio().equals("0"))) {
                // Same parsing as slot 1: the ratio string must be numeric and is shown divided by
                // ten.
                viewHolder.tvCashback2.setText(Double.parseDouble(gamesBean2.getDiscountratio()) / 10.0 + "折");
            } else if (!(gamesBean2.getIsshow_sale_ratio().equals("0"))) {
                viewHolder.tvCashback2.setText("保卖");
            } else {
                viewHolder.tvCashback2.setVisibility(View.GONE);
            }
            viewHolder.rl_2.setTag(gamesBean2.getId());
            viewHolder.rl_2.setOnClickListener(onClickListener);

        } else {
            viewHolder.rl_2.setVisibility(View.GONE);
        }

        // For a page with only two games, this slot is null and its row is hidden below.
        if (gamesBean3 != null) {
            GlideUtils.loadImageView(mContext, gamesBean3.getPic(), viewHolder.iv3);
            if (gamesBean3.getGift_count() > 0) {
                viewHolder.giftTag3.setVisibility(View.VISIBLE);
            } else {
                viewHolder.giftTag3.setVisibility(View.GONE);
            }
            viewHolder.tvName3.setText(gamesBean3.getName());
            viewHolder.tvSize3.setText(gamesBean3.getSize() + "M");
            viewHolder.topadType3.setText(gamesBean3.getCategory());
            viewHolder.topadPalyCount3.setText(gamesBean3.getDownload_count() + "人在玩");
            if (gamesBean3.getPublish().equals("1")) {
                viewHolder.tvZhe3.setText("精选");
            } else if (gamesBean3.getPublish().equals("2")) {
                viewHolder.tvZhe3.setText("BT");
            } else {
                viewHolder.tvZhe3.setText("折扣");
            }

            viewHolder.tvCashback3.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(gamesBean3.getTags())) {
                viewHolder.tvCashback3.setText(gamesBean3.getTags());
            } else if (!(gamesBean3.getIsshow_discount_ratio().equals("0"))) {
                viewHolder.tvCashback3.setText(Double.parseDouble(gamesBean3.getDiscountratio()) / 10.0 + "折");
            } else if (!(gamesBean3.getIsshow_sale_ratio().equals("0"))) {
                viewHolder.tvCashback3.setText("保卖");
            } else {
                viewHolder.tvCashback3.setVisibility(View.GONE);
            }
            viewHolder.rl_3.setTag(gamesBean3.getId());
            viewHolder.rl_3.setOnClickListener(onClickListener);
        } else {
            viewHolder.rl_3.setVisibility(View.GONE);
        }

        // Adding the page to the container before returning it is what makes it appear in the
        // pager.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Initialized with the instance, before the pager can ask for any page, so every slot wired in
     * instantiateItem gets a non-null listener. An id tag that does not parse as a long throws
     * NumberFormatException on click.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String id = (String) v.getTag();
            NewBTDetailActivity.openActivity(mContext, Long.parseLong(id));
        }
    };

    /**
     * Inner rather than static, and filled through ButterKnife.bind, so every id below must exist
     * in home1_top_viewpager_item with the declared view class.
     */
    class ViewHolder {
        @BindView(R.id.iv1)
        RoundedImageView iv1;
        @BindView(R.id.gift_tag1)
        ImageView giftTag1;
        @BindView(R.id.tv_name1)
        TextView tvName1;
        @BindView(R.id.topad_type1)
        TextView topadType1;
        @BindView(R.id.topad_paly_count1)
        TextView topadPalyCount1;
        @BindView(R.id.tv_size1)
        TextView tvSize1;
        @BindView(R.id.tv_zhe1)
        TextView tvZhe1;
        @BindView(R.id.ll_size_type1)
        LinearLayout llSizeType1;
        @BindView(R.id.tv_cashback1)
        TextView tvCashback1;
        @BindView(R.id.tv_down1)
        TextView tvDown1;
        @BindView(R.id.rl_1)
        RelativeLayout rl_1;
        @BindView(R.id.bottom_line1)
        TextView bottomLine1;
        @BindView(R.id.iv2)
        RoundedImageView iv2;
        @BindView(R.id.gift_tag2)
        ImageView giftTag2;
        @BindView(R.id.tv_name2)
        TextView tvName2;
        @BindView(R.id.topad_type2)
        TextView topadType2;
        @BindView(R.id.topad_paly_count2)
        TextView topadPalyCount2;
        @BindView(R.id.tv_size2)
        TextView tvSize2;
        @BindView(R.id.tv_zhe2)
        TextView tvZhe2;
        @BindView(R.id.ll_size_type2)
        LinearLayout llSizeType2;
        @BindView(R.id.tv_cashback2)
        TextView tvCashback2;
        @BindView(R.id.tv_down2)
        TextView tvDown2;
        @BindView(R.id.rl_2)
        RelativeLayout rl_2;

        @BindView(R.id.tv_name3)
        TextView tvName3;
        @BindView(R.id.topad_type3)
        TextView topadType3;
        @BindView(R.id.topad_paly_count3)
        TextView topadPalyCount3;
        @BindView(R.id.tv_size3)
        TextView tvSize3;
        @BindView(R.id.tv_zhe3)
        TextView tvZhe3;
        @BindView(R.id.ll_size_type3)
        LinearLayout llSizeType3;
        @BindView(R.id.tv_cashback3)
        TextView tvCashback3;
        @BindView(R.id.tv_down3)
        TextView tvDown3;
        @BindView(R.id.rl_3)
        RelativeLayout rl_3;
        @BindView(R.id.iv3)
        RoundedImageView iv3;
        @BindView(R.id.gift_tag3)
        ImageView giftTag3;
        /**
         * bottomLine2 is declared apart from the slot 2 group; there is no bottom line field for
         * slot 3.
         */
        @BindView(R.id.bottom_line2)
        TextView bottomLine2;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
