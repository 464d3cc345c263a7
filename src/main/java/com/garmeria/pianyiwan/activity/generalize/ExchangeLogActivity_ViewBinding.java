/*
 * Wires an ExchangeLogActivity to its layout, finding its views under the given root or the
 * window's decor view. The list views are bound as a SmartRefreshLayout and a SuperRecyclerView.
 * Only the back button listens for clicks. unbind clears the four fields and that listener, and it
 * throws if called twice.
 */
package com.garmeria.pianyiwan.activity.generalize;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmeria.pianyiwan.R;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ExchangeLogActivity_ViewBinding implements Unbinder {
  private ExchangeLogActivity target;

  private View backBtnView;

  @UiThread
  public ExchangeLogActivity_ViewBinding(ExchangeLogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeLogActivity_ViewBinding(final ExchangeLogActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no argument here, so the clicked view is not passed on; the back
        // button is the only view routed to it.
        target.onViewClicked();
      }
    });
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.bar_title, "field 'barTitle'", TextView.class);
    // The view under refreshview must be a SmartRefreshLayout and the one under recycler a
    // SuperRecyclerView, or the cast fails during binding.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshview, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", SuperRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeLogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.barTitle = null;
    target.refreshLayout = null;
    target.recyclerView = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
