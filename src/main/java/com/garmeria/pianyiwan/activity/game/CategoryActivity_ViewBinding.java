/*
 * Looks up five views of a CategoryActivity's layout by id and stores them in its fields; unbind
 * clears them again. No click listeners are attached here, so unbind only nulls fields and this
 * class keeps no views of its own.
 */
package com.garmeria.pianyiwan.activity.game;

import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.garmeria.pianyiwan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CategoryActivity_ViewBinding implements Unbinder {
  private CategoryActivity target;

  @UiThread
  public CategoryActivity_ViewBinding(CategoryActivity target) {
    // Uses the window's decor view as the search root; setContentView must have run before this,
    // or each required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CategoryActivity_ViewBinding(CategoryActivity target, View source) {
    this.target = target;

    // Each lookup throws at once if the id is missing or the view is not of the given class, with
    // the quoted field name in the message.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refreshview = Utils.findRequiredViewAsType(source, R.id.refreshview, "field 'refreshview'", SmartRefreshLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", HorizontalScrollView.class);
    target.stick = Utils.findRequiredViewAsType(source, R.id.stick, "field 'stick'", CommonTabLayout.class);
    target.stick_tab = Utils.findRequiredViewAsType(source, R.id.stick_tab, "field 'stick_tab'", CommonTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.refreshview = null;
    target.scrollView = null;
    target.stick = null;
    target.stick_tab = null;
  }
}
