/*
 * Fills the four TextView fields of a CoinLogAdapter row holder from the row's item view, and
 * clears them on unbind. Each lookup throws if the id is missing or the view is not a TextView.
 * unbind is allowed once per binding.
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
 * ButterKnife binding for the record row of CoinLogAdapter.
 */
public class CoinLogAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A null here means the fields have already been cleared.
   */
  private CoinLogAdapter.ViewHolder target;

  @UiThread
  public CoinLogAdapter$ViewHolder_ViewBinding(CoinLogAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'tvCoin'", TextView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoinLogAdapter.ViewHolder target = this.target;
    // Stops a repeated unbind before it touches fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first marks this binding as used up.
    this.target = null;

    target.tvName = null;
    target.tvTime = null;
    target.tvCoin = null;
    target.tvResult = null;
  }
}
