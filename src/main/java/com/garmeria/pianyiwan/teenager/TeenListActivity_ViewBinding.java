/*
 * Connects TeenListActivity's annotated fields and its close click to the views of its window. The
 * constructor looks up each required view and wires the debounced click handler. unbind later
 * clears all of these and can run only once.
 */
package com.garmeria.pianyiwan.teenager;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.garmeria.pianyiwan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * ButterKnife binding for TeenListActivity; btn_close_teen calls onViewClicked.
 */
public class TeenListActivity_ViewBinding implements Unbinder {
  private TeenListActivity target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View btnCloseTeenView;

  @UiThread
  public TeenListActivity_ViewBinding(TeenListActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeenListActivity_ViewBinding(final TeenListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has a different view type; the quoted
    // text names the field in that error.
    target.right_text = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'right_text'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", SuperRecyclerView.class);
    target.refreshview = Utils.findRequiredViewAsType(source, R.id.refreshview, "field 'refreshview'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_close_teen, "field 'btnCloseTeen' and method 'onViewClicked'");
    target.btnCloseTeen = Utils.castView(view, R.id.btn_close_teen, "field 'btnCloseTeen'", TextView.class);
    btnCloseTeenView = view;
    // The debouncing listener drops a repeated click until the current one has been handled, so a
    // double tap does not open the password screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TeenListActivity target = this.target;
    // A second unbind call fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are set to null so the activity no longer holds its views after unbinding.
    target.right_text = null;
    target.recycler = null;
    target.refreshview = null;
    target.btnCloseTeen = null;

    btnCloseTeenView.setOnClickListener(null);
    btnCloseTeenView = null;
  }
}
