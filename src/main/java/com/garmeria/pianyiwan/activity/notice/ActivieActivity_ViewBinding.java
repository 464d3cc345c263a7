/*
 * Finds ActivieActivity's back button, title text, list, refresh layout and empty-state layout in
 * a view tree, stores each into the activity's fields, and sends back-button clicks to
 * onViewClicked(). Every lookup is required, so a missing id or a view of another type throws
 * while binding. unbind() undoes all of it, and it can do so only once.
 */
package com.garmeria.pianyiwan.activity.notice;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmeria.pianyiwan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActivieActivity_ViewBinding implements Unbinder {
  private ActivieActivity target;

  private View view_back_btn;

  @UiThread
  public ActivieActivity_ViewBinding(ActivieActivity target) {
    // Searches from the window's decor view, so the layout must already be set with setContentView
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivieActivity_ViewBinding(final ActivieActivity target, View source) {
    this.target = target;

    View view;
    // The found view is also kept in view_back_btn, because unbind needs it to detach the listener
    // after the field is nulled.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    view_back_btn = view;
    // A debouncing listener ignores a repeat click that arrives before the first one is handled,
    // so a double tap finishes or navigates only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.right_text = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'right_text'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshview, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivieActivity target = this.target;
    // Clearing target first means a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.right_text = null;
    target.recycler = null;
    target.refreshLayout = null;
    target.layoutEmpty = null;

    // The listener captured the constructor's final target, so the activity stays reachable
    // through the button until the listener is removed.
    view_back_btn.setOnClickListener(null);
    view_back_btn = null;
  }
}
