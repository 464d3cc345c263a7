/*
 * Wires OpenServiceListFragment's tab strip and pager to the views of its inflated layout and
 * releases them on unbind.
 */
package com.garmeria.pianyiwan.fragment.game;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.garmeria.pianyiwan.R;

/**
 * Binds the tab strip and the pager of OpenServiceListFragment.
 */
public class OpenServiceListFragment_ViewBinding implements Unbinder {
  private OpenServiceListFragment target;

  @UiThread
  public OpenServiceListFragment_ViewBinding(OpenServiceListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class, so a layout
    // change fails at bind time.
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenServiceListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so only the first unbind succeeds.
    this.target = null;

    target.tablayout = null;
    target.viewPager = null;
  }
}
