/*
 * Looks up each view of one home game row by its id, checks it against the expected view type and
 * stores it in the matching field of a HomeItemAdapter.ViewHolder. The constructor fills every
 * field at once, and unbind later clears the same fields and the held holder.
 */
package com.garmeria.pianyiwan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.widget.GifImgV;
import com.zhy.view.flowlayout.TagFlowLayout;

public class HomeItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this object fills; set to null by unbind, which marks the bindings as
   * cleared.
   */
  private HomeItemAdapter.ViewHolder target;

  @UiThread
  public HomeItemAdapter$ViewHolder_ViewBinding(HomeItemAdapter.ViewHolder target, View source) {
    this.target = target;

    // ButterKnife's required lookup throws an exception that names the quoted field when the id is
    // not in the row or the view is of another type, so a layout change breaks binding at holder
    // creation rather than later.
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", GifImgV.class);
    target.giftTag1 = Utils.findRequiredViewAsType(source, R.id.gift_tag1, "field 'giftTag1'", ImageView.class);
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tvName1'", TextView.class);
    target.tvZhe1 = Utils.findRequiredViewAsType(source, R.id.tv_zhe1, "field 'tvZhe1'", TextView.class);
    target.iv_type = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'iv_type'", ImageView.class);
    target.topadType1 = Utils.findRequiredViewAsType(source, R.id.topad_type1, "field 'topadType1'", TextView.class);
    target.topadPalyCount1 = Utils.findRequiredViewAsType(source, R.id.topad_paly_count1, "field 'topadPalyCount1'", TextView.class);
    target.llSizeType1 = Utils.findRequiredViewAsType(source, R.id.ll_size_type1, "field 'llSizeType1'", LinearLayout.class);
    target.tvDown1 = Utils.findRequiredViewAsType(source, R.id.tv_down1, "field 'tvDown1'", TextView.class);
    target.bottomLine1 = Utils.findRequiredViewAsType(source, R.id.bottom_line1, "field 'bottomLine1'", TextView.class);
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.rl_1, "field 'rl1'", RelativeLayout.class);
    target.tagLayout = Utils.findRequiredViewAsType(source, R.id.tag_layout, "field 'tagLayout'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeItemAdapter.ViewHolder target = this.target;
    // A second unbind call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields so that any repeated call is caught by the check above,
    // even if clearing the fields fails.
    this.target = null;

    // Each field set in the constructor is nulled here, so the holder no longer points at the
    // row's views.
    target.iv1 = null;
    target.giftTag1 = null;
    target.tvName1 = null;
    target.tvZhe1 = null;
    target.iv_type = null;
    target.topadType1 = null;
    target.topadPalyCount1 = null;
    target.llSizeType1 = null;
    target.tvDown1 = null;
    target.bottomLine1 = null;
    target.rl1 = null;
    target.tagLayout = null;
  }
}
