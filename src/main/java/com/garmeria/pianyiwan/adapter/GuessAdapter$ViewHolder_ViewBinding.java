/*
 * Connects GuessAdapter.ViewHolder's five view fields to views found by id in the item view.
 * unbind nulls those fields again. The constructor must run on the UI thread, once per holder.
 */
package com.garmeria.pianyiwan.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmeria.pianyiwan.R;

public class GuessAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GuessAdapter.ViewHolder target;

  @UiThread
  public GuessAdapter$ViewHolder_ViewBinding(GuessAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given type.
    // The quoted field name goes into that exception's message.
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tbPrice = Utils.findRequiredViewAsType(source, R.id.tb_price, "field 'tbPrice'", TextView.class);
    target.tv_ye = Utils.findRequiredViewAsType(source, R.id.tv_ye, "field 'tv_ye'", TextView.class);
    target.ivTb = Utils.findRequiredViewAsType(source, R.id.iv_tb, "field 'ivTb'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuessAdapter.ViewHolder target = this.target;
    // target is cleared before the fields, so a second unbind fails here with
    // IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGoods = null;
    target.tvName = null;
    target.tbPrice = null;
    target.tv_ye = null;
    target.ivTb = null;
  }
}
