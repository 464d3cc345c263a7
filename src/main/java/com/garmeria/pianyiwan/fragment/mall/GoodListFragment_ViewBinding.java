/*
 * Binds GoodListFragment's list and refresh layout and releases them on unbind.
 */
package com.garmeria.pianyiwan.fragment.mall;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmeria.pianyiwan.R;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GoodListFragment_ViewBinding implements Unbinder {
  private GoodListFragment target;

  @UiThread
  public GoodListFragment_ViewBinding(GoodListFragment target, View source) {
    this.target = target;

    // These ids are recyclerView and refreshLayout, unlike the recycler and refreshview ids the
    // other list bindings look up, so the fragment's layout must supply these names.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SuperRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind throws, since target is already null.
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
