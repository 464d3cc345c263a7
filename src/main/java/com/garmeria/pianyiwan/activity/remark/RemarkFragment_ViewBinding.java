/*
 * Finds RemarkFragment's empty-state text, empty layout, remark list and refresh layout in the
 * view it is given, and sends clicks on the empty-state text to onViewClicked(). Lookups throw if
 * an id is missing or has the wrong type. unbind() clears the fields and the listener, and it can
 * run only once.
 */
package com.garmeria.pianyiwan.activity.remark;

import android.view.View;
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

public class RemarkFragment_ViewBinding implements Unbinder {
  private RemarkFragment target;

  private View noTvView;

  /**
   * This is the only constructor, since a fragment has no window of its own. The caller passes the
   * view that holds these ids as source.
   */
  @UiThread
  public RemarkFragment_ViewBinding(final RemarkFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.no_tv, "field 'noTv' and method 'onViewClicked'");
    target.noTv = Utils.castView(view, R.id.no_tv, "field 'noTv'", TextView.class);
    // noTvView keeps the clickable view so unbind can still remove its listener after noTv is
    // nulled.
    noTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", RelativeLayout.class);
    target.recyclerRemark = Utils.findRequiredViewAsType(source, R.id.recycler_remark, "field 'recyclerRemark'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemarkFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noTv = null;
    target.layoutEmpty = null;
    target.recyclerRemark = null;
    target.refreshLayout = null;

    // The listener captured the fragment, so it is removed to release that reference.
    noTvView.setOnClickListener(null);
    noTvView = null;
  }
}
