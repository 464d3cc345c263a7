/*
 * Binds MyChangeActivity's back button and title text, and routes back clicks to its
 * onViewClicked, which finishes the page. The back view is kept so unbind, which may run only
 * once, can remove its listener.
 */
package com.garmeria.pianyiwan.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmeria.pianyiwan.R;

/**
 * ButterKnife binding for MyChangeActivity's title bar; the back button calls onViewClicked.
 */
public class MyChangeActivity_ViewBinding implements Unbinder {
  private MyChangeActivity target;

  /**
   * Only reference to the back view left after unbind nulls the activity's field; it is used to
   * detach the listener.
   */
  private View backBtnView;

  @UiThread
  public MyChangeActivity_ViewBinding(MyChangeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyChangeActivity_ViewBinding(final MyChangeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    // Further taps are ignored until the main thread re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.right_text = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'right_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyChangeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind fails at the null check above.
    this.target = null;

    target.backBtn = null;
    target.right_text = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
