/*
 * Binds the six views of MallOrderAdapter's row holder to their ids in the row view, and clears
 * them again on unbind.
 */
package com.garmeria.pianyiwan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmeria.pianyiwan.R;

/**
 * ButterKnife binding for the exchange row of MallOrderAdapter.
 */
public class MallOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the row holder until unbind; null means the bindings are already cleared.
   */
  private MallOrderAdapter.ViewHolder target;

  @UiThread
  public MallOrderAdapter$ViewHolder_ViewBinding(MallOrderAdapter.ViewHolder target, View source) {
    this.target = target;

    // This picture is looked up as a plain ImageView; the lookup throws if the id is missing or
    // the view is of another class.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallOrderAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer keeps the
    // holder.
    this.target = null;

    target.iv = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvStatus = null;
    target.tvTime = null;
    target.tvCode = null;
  }
}
