/*
 * Connects FragmentGoodsFravorite's list and refresh layout to its inflated view and disconnects
 * them on unbind.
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

public class FragmentGoodsFravorite_ViewBinding implements Unbinder {
  private FragmentGoodsFravorite target;

  @UiThread
  public FragmentGoodsFravorite_ViewBinding(FragmentGoodsFravorite target, View source) {
    this.target = target;

    // The field recyclerView is filled from the id recycler; a missing view or a wrong class
    // throws here.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", SuperRecyclerView.class);
    target.refreshview = Utils.findRequiredViewAsType(source, R.id.refreshview, "field 'refreshview'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentGoodsFravorite target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first turns a second unbind into an IllegalStateException.
    this.target = null;

    target.recyclerView = null;
    // After this the fragment holds no references to the old views.
    target.refreshview = null;
  }
}
