/*
 * Fills the two text fields of a NewGiftAdapter.ViewHolder from its row view and nulls them in
 * unbind. The lookups fail if either id is missing, and a second unbind throws
 * IllegalStateException because target is already null.
 */
package com.garmeria.pianyiwan.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmeria.pianyiwan.R;

public class NewGiftAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewGiftAdapter.ViewHolder target;

  @UiThread
  public NewGiftAdapter$ViewHolder_ViewBinding(NewGiftAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvRmb = Utils.findRequiredViewAsType(source, R.id.tv_rmb, "field 'tvRmb'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewGiftAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRmb = null;
    target.tv_count = null;
  }
}
