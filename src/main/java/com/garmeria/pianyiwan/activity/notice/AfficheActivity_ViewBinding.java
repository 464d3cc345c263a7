/*
 * Finds AfficheActivity's bar title, SuperRecyclerView list, back button and refresh layout,
 * writes them into the activity's fields, and sends back-button clicks to onViewClicked(). The
 * lookups throw if an id is missing or the view has the wrong type. unbind() releases the fields
 * and the listener once.
 */
package com.garmeria.pianyiwan.activity.notice;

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

public class AfficheActivity_ViewBinding implements Unbinder {
  private AfficheActivity target;

  private View backBtnView;

  @UiThread
  public AfficheActivity_ViewBinding(AfficheActivity target) {
    // Uses the window's decor view as the search root, so this runs only after the content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AfficheActivity_ViewBinding(final AfficheActivity target, View source) {
    this.target = target;

    View view;
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.bar_title, "field 'barTitle'", TextView.class);
    // The list field is a SuperRecyclerView found under the plain recycler id.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", SuperRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    // backBtnView keeps the clicked view so unbind can still reach it after target.backBtn is
    // cleared.
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshview, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AfficheActivity target = this.target;
    // Calling unbind twice throws, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barTitle = null;
    target.recyclerView = null;
    target.backBtn = null;
    target.refreshLayout = null;

    // Drops the listener that holds the activity, so a retained button no longer keeps the
    // activity alive.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
