/*
 * Fills the four TextView fields of an ExchangeLogAdapter row holder from the row's item view, and
 * nulls them again on unbind. The constructor binds once per holder. unbind is allowed only once.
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
 * ButterKnife binding for the withdrawal row.
 * Each view is looked up once per holder; a missing id or another view class throws.
 */
public class ExchangeLogAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. Nulled by unbind, which is how a repeated unbind is detected.
   */
  private ExchangeLogAdapter.ViewHolder target;

  @UiThread
  public ExchangeLogAdapter$ViewHolder_ViewBinding(ExchangeLogAdapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted text names the holder field in the error raised for this view.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeLogAdapter.ViewHolder target = this.target;
    // A second unbind finds the reference already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.tvType = null;
    target.tvState = null;
    target.tvTime = null;
  }
}
