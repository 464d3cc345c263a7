/*
 * Binds the title, tag image and intro views of an ad row to SeekAdapter.ViewHolder, and clears
 * them in unbind. Each lookup throws if its id is missing from the row or the view has the wrong
 * type. A second unbind throws IllegalStateException because the target is already null.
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

public class SeekAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SeekAdapter.ViewHolder target;

  @UiThread
  public SeekAdapter$ViewHolder_ViewBinding(SeekAdapter.ViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", ImageView.class);
    target.tvIntr = Utils.findRequiredViewAsType(source, R.id.tv_intr, "field 'tvIntr'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeekAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the fields are cleared, which is what makes a repeated unbind
    // throw.
    this.target = null;

    target.title = null;
    target.ivTag = null;
    target.tvIntr = null;
  }
}
