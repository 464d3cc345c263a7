/*
 * Binds six views of a FragmentHome1 from source. Debounced clicks on the sidebar close icon and
 * on the sidebar frame both go to the same onViewClicked(View), which receives the clicked view to
 * tell them apart. Both clickable views are also held in their own fields, so unbind can remove
 * their listeners after nulling the fragment's references.
 */
package com.garmeria.pianyiwan.fragment.game;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmeria.pianyiwan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentHome1_ViewBinding implements Unbinder {
  private FragmentHome1 target;

  private View sidebarCloseView;

  private View llSidebarView;

  @UiThread
  public FragmentHome1_ViewBinding(final FragmentHome1 target, View source) {
    this.target = target;

    View view;
    target.sidebarImg = Utils.findRequiredViewAsType(source, R.id.sidebar_img, "field 'sidebarImg'", ImageView.class);
    // The same found view becomes the sidebarClose field, is kept in sidebarCloseView and gets the
    // click listener.
    view = Utils.findRequiredView(source, R.id.sidebar_close, "field 'sidebarClose' and method 'onViewClicked'");
    target.sidebarClose = Utils.castView(view, R.id.sidebar_close, "field 'sidebarClose'", ImageView.class);
    sidebarCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sidebar, "field 'llSidebar' and method 'onViewClicked'");
    target.llSidebar = Utils.castView(view, R.id.ll_sidebar, "field 'llSidebar'", FrameLayout.class);
    llSidebarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Two refresh containers are bound: a SwipeRefreshLayout as refresh and a SmartRefreshLayout
    // as refreshLayout.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentHome1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sidebarImg = null;
    target.sidebarClose = null;
    target.llSidebar = null;
    target.refresh = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Listeners are removed through the kept views, because the fragment's fields are already null
    // at this point.
    sidebarCloseView.setOnClickListener(null);
    sidebarCloseView = null;
    llSidebarView.setOnClickListener(null);
    llSidebarView = null;
  }
}
