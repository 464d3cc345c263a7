/*
 * Finds MyRemarkActivity's back button, title text, SuperRecyclerView list and refresh layout,
 * writes them into its fields, and sends back-button clicks to onViewClicked(). Every lookup is
 * required and throws on a missing id or wrong type. unbind() clears the four fields and the
 * listener, and it can run only once.
 */
package com.garmeria.pianyiwan.activity.remark;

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

public class MyRemarkActivity_ViewBinding implements Unbinder {
  private MyRemarkActivity target;

  private View backBtnView;

  @UiThread
  public MyRemarkActivity_ViewBinding(MyRemarkActivity target) {
    // Searches the window's decor view, so the layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyRemarkActivity_ViewBinding(final MyRemarkActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    // Kept so unbind can detach the listener after target.backBtn is nulled.
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.right_text = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'right_text'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", SuperRecyclerView.class);
    // The field is named refreshview here, matching the id; the other remark screens call their
    // field refreshLayout.
    target.refreshview = Utils.findRequiredViewAsType(source, R.id.refreshview, "field 'refreshview'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRemarkActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.right_text = null;
    target.recycler = null;
    target.refreshview = null;

    // Removing the listener drops its captured reference to the activity.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
