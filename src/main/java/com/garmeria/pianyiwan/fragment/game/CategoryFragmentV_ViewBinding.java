/*
 * Looks up the three views of a CategoryFragmentV by id in the source view and stores them in the
 * fragment's fields, and unbind nulls those fields again. A missing id or a view of another type
 * fails in the constructor. A second unbind throws because target is already cleared.
 */
package com.garmeria.pianyiwan.fragment.game;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmeria.pianyiwan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CategoryFragmentV_ViewBinding implements Unbinder {
  private CategoryFragmentV target;

  @UiThread
  public CategoryFragmentV_ViewBinding(CategoryFragmentV target, View source) {
    this.target = target;

    target.titleRecyclerView = Utils.findRequiredViewAsType(source, R.id.title_recyclerView, "field 'titleRecyclerView'", RecyclerView.class);
    target.contentRecyclerView = Utils.findRequiredViewAsType(source, R.id.content_recyclerView, "field 'contentRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryFragmentV target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleRecyclerView = null;
    target.contentRecyclerView = null;
    target.refreshLayout = null;
  }
}
