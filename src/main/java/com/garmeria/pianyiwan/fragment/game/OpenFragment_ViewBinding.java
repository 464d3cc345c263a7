/*
 * Fills OpenFragment's recycler and refreshview fields from the inflated view and nulls them on
 * unbind, which OpenFragment calls from onDestroyView.
 */
package com.garmeria.pianyiwan.fragment.game;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.garmeria.pianyiwan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds OpenFragment's list and refresh layout from fragment_recyeler.
 */
public class OpenFragment_ViewBinding implements Unbinder {
  private OpenFragment target;

  @UiThread
  public OpenFragment_ViewBinding(OpenFragment target, View source) {
    this.target = target;

    // Both views are required: an absent id or a wrong class throws at bind time, naming the field
    // in the message.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", SuperRecyclerView.class);
    target.refreshview = Utils.findRequiredViewAsType(source, R.id.refreshview, "field 'refreshview'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target nulled here, a repeated unbind hits the check above and throws.
    this.target = null;

    target.recycler = null;
    target.refreshview = null;
  }
}
