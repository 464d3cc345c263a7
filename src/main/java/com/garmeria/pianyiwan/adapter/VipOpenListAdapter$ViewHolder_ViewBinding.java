/*
 * Fills the five view fields of VipOpenListAdapter.ViewHolder from the card row when it is
 * constructed, and unbind nulls them again. ButterKnife.bind reaches this class through the
 * holder's name.
 */
package com.garmeria.pianyiwan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmeria.pianyiwan.R;

/**
 * ButterKnife binding for the VIP card row.
 * Each view is looked up once per holder; a missing id or another view class throws.
 */
public class VipOpenListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VipOpenListAdapter.ViewHolder target;

  @UiThread
  public VipOpenListAdapter$ViewHolder_ViewBinding(VipOpenListAdapter.ViewHolder target, View source) {
    this.target = target;

    // The background container must be a LinearLayout; the adapter sets its selected state.
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipOpenListAdapter.ViewHolder target = this.target;
    // target is cleared on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBg = null;
    target.tvName = null;
    target.tvIntro = null;
    target.tvPrice = null;
    target.ivCheck = null;
  }
}
