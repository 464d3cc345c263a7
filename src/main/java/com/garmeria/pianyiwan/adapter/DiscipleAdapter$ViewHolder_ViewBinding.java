/*
 * Fills the name and time TextViews of a DiscipleAdapter row holder from the row's item view, and
 * nulls them on unbind. A missing id or a view of another class makes the lookup throw.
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
 * ButterKnife binding for the referred user's row.
 */
public class DiscipleAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a second unbind throw IllegalStateException.
   */
  private DiscipleAdapter.ViewHolder target;

  @UiThread
  public DiscipleAdapter$ViewHolder_ViewBinding(DiscipleAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscipleAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first marks this binding as used up.
    this.target = null;

    target.tvName = null;
    target.tvTime = null;
  }
}
