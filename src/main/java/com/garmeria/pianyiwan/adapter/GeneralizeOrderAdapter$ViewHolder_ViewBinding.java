/*
 * Binds the five text views of GeneralizeOrderAdapter's row holder to their ids in the row view,
 * and clears them again on unbind.
 */
package com.garmeria.pianyiwan.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmeria.pianyiwan.R;

/**
 * ButterKnife binding for the referral order's row.
 */
public class GeneralizeOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set on construction and nulled on the first unbind; a null value marks the bindings as
   * cleared.
   */
  private GeneralizeOrderAdapter.ViewHolder target;

  @UiThread
  public GeneralizeOrderAdapter$ViewHolder_ViewBinding(GeneralizeOrderAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView. The quoted field name
    // goes into that error message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvGame = Utils.findRequiredViewAsType(source, R.id.tv_game, "field 'tvGame'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GeneralizeOrderAdapter.ViewHolder target = this.target;
    // A second unbind fails here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvGame = null;
    target.tvMoney = null;
    target.tvShare = null;
    target.tvTime = null;
  }
}
