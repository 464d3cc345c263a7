/*
 * Connects a record tab to its inflated layout. The constructor finds recycler and refreshview in
 * source, checks their types and stores them in the tab's fields. unbind clears both fields and
 * forgets the tab.
 */
package com.garmeria.pianyiwan.fragment.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.garmeria.pianyiwan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds a record tab's list and refresh layout from fragment_recyeler.
 */
public class FragmentCoinRecord_ViewBinding implements Unbinder {
  private FragmentCoinRecord target;

  @UiThread
  public FragmentCoinRecord_ViewBinding(FragmentCoinRecord target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time rather than leaving null when the id is missing or
    // the view has another type.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", SuperRecyclerView.class);
    target.refreshview = Utils.findRequiredViewAsType(source, R.id.refreshview, "field 'refreshview'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentCoinRecord target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.refreshview = null;
  }
}
