/*
 * Connects a TopViewPagerAdapter page holder to its three-slot layout: the constructor looks up
 * thirty-five views by id in the inflated page, casting each to the type its holder field
 * declares, and unbind nulls exactly those fields. The first three lookups are the slot rows; the
 * rest come in three groups of image, gift tag, texts and containers, one per slot, and only the
 * first two groups include a bottom line. unbind clears the target reference first, so a second
 * call throws instead of touching the holder again.
 */
package com.garmeria.pianyiwan.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.garmeria.pianyiwan.R;

public class TopViewPagerAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind; its state is what tells unbind whether the bindings were already released.
   */
  private TopViewPagerAdapter.ViewHolder target;

  /**
   * Lookups walk the view tree of source, so they must run on the main thread as the annotation
   * requires.
   */
  @UiThread
  public TopViewPagerAdapter$ViewHolder_ViewBinding(TopViewPagerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view there is not the named
    // class, so a layout edit that drops or retypes any of these ids fails when the page is built
    // rather than later.
    target.rl_1 = Utils.findRequiredViewAsType(source, R.id.rl_1, "field 'rl_1'", RelativeLayout.class);
    target.rl_2 = Utils.findRequiredViewAsType(source, R.id.rl_2, "field 'rl_2'", RelativeLayout.class);
    target.rl_3 = Utils.findRequiredViewAsType(source, R.id.rl_3, "field 'rl_3'", RelativeLayout.class);
    // The image slots are cast to RoundedImageView, so the layout must declare that class at iv1,
    // iv2 and iv3.
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", RoundedImageView.class);
    target.giftTag1 = Utils.findRequiredViewAsType(source, R.id.gift_tag1, "field 'giftTag1'", ImageView.class);
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tvName1'", TextView.class);
    target.tvZhe1 = Utils.findRequiredViewAsType(source, R.id.tv_zhe1, "field 'tvZhe1'", TextView.class);
    target.tvSize1 = Utils.findRequiredViewAsType(source, R.id.tv_size1, "field 'tvSize1'", TextView.class);
    target.topadType1 = Utils.findRequiredViewAsType(source, R.id.topad_type1, "field 'topadType1'", TextView.class);
    target.topadPalyCount1 = Utils.findRequiredViewAsType(source, R.id.topad_paly_count1, "field 'topadPalyCount1'", TextView.class);
    target.llSizeType1 = Utils.findRequiredViewAsType(source, R.id.ll_size_type1, "field 'llSizeType1'", LinearLayout.class);
    target.tvCashback1 = Utils.findRequiredViewAsType(source, R.id.tv_cashback1, "field 'tvCashback1'", TextView.class);
    target.tvDown1 = Utils.findRequiredViewAsType(source, R.id.tv_down1, "field 'tvDown1'", TextView.class);
    target.bottomLine1 = Utils.findRequiredViewAsType(source, R.id.bottom_line1, "field 'bottomLine1'", TextView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", RoundedImageView.class);
    target.giftTag2 = Utils.findRequiredViewAsType(source, R.id.gift_tag2, "field 'giftTag2'", ImageView.class);
    target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tvName2'", TextView.class);
    target.tvZhe2 = Utils.findRequiredViewAsType(source, R.id.tv_zhe2, "field 'tvZhe2'", TextView.class);
    target.tvSize2 = Utils.findRequiredViewAsType(source, R.id.tv_size2, "field 'tvSize2'", TextView.class);
    target.topadType2 = Utils.findRequiredViewAsType(source, R.id.topad_type2, "field 'topadType2'", TextView.class);
    target.topadPalyCount2 = Utils.findRequiredViewAsType(source, R.id.topad_paly_count2, "field 'topadPalyCount2'", TextView.class);
    target.llSizeType2 = Utils.findRequiredViewAsType(source, R.id.ll_size_type2, "field 'llSizeType2'", LinearLayout.class);
    target.tvCashback2 = Utils.findRequiredViewAsType(source, R.id.tv_cashback2, "field 'tvCashback2'", TextView.class);
    target.tvDown2 = Utils.findRequiredViewAsType(source, R.id.tv_down2, "field 'tvDown2'", TextView.class);
    target.bottomLine2 = Utils.findRequiredViewAsType(source, R.id.bottom_line2, "field 'bottomLine2'", TextView.class);
    // The third group has no bottom line lookup, matching the holder, which declares only
    // bottomLine1 and bottomLine2.
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", RoundedImageView.class);
    target.giftTag3 = Utils.findRequiredViewAsType(source, R.id.gift_tag3, "field 'giftTag3'", ImageView.class);
    target.tvName3 = Utils.findRequiredViewAsType(source, R.id.tv_name3, "field 'tvName3'", TextView.class);
    target.tvZhe3 = Utils.findRequiredViewAsType(source, R.id.tv_zhe3, "field 'tvZhe3'", TextView.class);
    target.tvSize3 = Utils.findRequiredViewAsType(source, R.id.tv_size3, "field 'tvSize3'", TextView.class);
    target.topadType3 = Utils.findRequiredViewAsType(source, R.id.topad_type3, "field 'topadType3'", TextView.class);
    target.topadPalyCount3 = Utils.findRequiredViewAsType(source, R.id.topad_paly_count3, "field 'topadPalyCount3'", TextView.class);
    target.llSizeType3 = Utils.findRequiredViewAsType(source, R.id.ll_size_type3, "field 'llSizeType3'", LinearLayout.class);
    target.tvCashback3 = Utils.findRequiredViewAsType(source, R.id.tv_cashback3, "field 'tvCashback3'", TextView.class);
    target.tvDown3 = Utils.findRequiredViewAsType(source, R.id.tv_down3, "field 'tvDown3'", TextView.class);
  }

  /**
   * Subclasses that override unbind must call this one so every field is cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Reading the target into a local before nulling the field keeps the clearing below working on
    // the holder.
    TopViewPagerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears in the same order as the lookups; a field added to the holder needs a matching line
    // both here and in the constructor.
    target.rl_1 = null;
    target.rl_2 = null;
    target.rl_3 = null;
    target.iv1 = null;
    target.giftTag1 = null;
    target.tvName1 = null;
    target.tvZhe1 = null;
    target.tvSize1 = null;
    target.topadType1 = null;
    target.topadPalyCount1 = null;
    target.llSizeType1 = null;
    target.tvCashback1 = null;
    target.tvDown1 = null;
    target.bottomLine1 = null;
    target.iv2 = null;
    target.giftTag2 = null;
    target.tvName2 = null;
    target.tvZhe2 = null;
    target.tvSize2 = null;
    target.topadType2 = null;
    target.topadPalyCount2 = null;
    target.llSizeType2 = null;
    target.tvCashback2 = null;
    target.tvDown2 = null;
    target.bottomLine2 = null;
    target.iv3 = null;
    target.giftTag3 = null;
    target.tvName3 = null;
    target.tvZhe3 = null;
    target.tvSize3 = null;
    target.topadType3 = null;
    target.topadPalyCount3 = null;
    target.llSizeType3 = null;
    target.tvCashback3 = null;
    target.tvDown3 = null;
  }
}
