/*
 * Stores the recycler and refreshview views found in source into a FragmentCoupon's fields, and
 * unbind clears both. A lookup fails in the constructor if an id is absent or the view has a
 * different type.
 */
package com.garmeria.pianyiwan.fragment.game;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmeria.pianyiwan.R;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentCoupon_ViewBinding implements Unbinder {
  private FragmentCoupon target;

  @UiThread
  public FragmentCoupon_ViewBinding(FragmentCoupon target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", SuperRecyclerView.class);
    target.refreshview = Utils.findRequiredViewAsType(source, R.id.refreshview, "field 'refreshview'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentCoupon target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind throw.
    this.target = null;

    target.recycler = null;
    target.refreshview = null;
  }
}
