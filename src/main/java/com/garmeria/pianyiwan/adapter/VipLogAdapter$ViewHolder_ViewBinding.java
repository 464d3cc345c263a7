/*
 * Fills the name, time and amount fields of VipLogAdapter.ViewHolder from the record row when it
 * is constructed, and unbind nulls them again. A missing id or a view of another class throws
 * during lookup.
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
 * ButterKnife binding for the row of VipLogAdapter.
 */
public class VipLogAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VipLogAdapter.ViewHolder target;

  @UiThread
  public VipLogAdapter$ViewHolder_ViewBinding(VipLogAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipLogAdapter.ViewHolder target = this.target;
    // target is cleared on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvTime = null;
    target.tvAmount = null;
  }
}
