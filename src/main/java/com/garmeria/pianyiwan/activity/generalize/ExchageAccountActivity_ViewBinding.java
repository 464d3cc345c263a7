/*
 * Wires an ExchageAccountActivity to the views of its layout and later cuts those links. The
 * two-argument constructor finds each view under the given root, casts it into the matching
 * activity field, and gives the back button and the rl_change row a debounced click listener. That
 * listener passes the clicked view to onViewClicked, so that one method must tell the two views
 * apart. The one-argument constructor uses the window's decor view as the root, so setContentView
 * must have run first. unbind nulls those fields and listeners and works only once.
 */
package com.garmeria.pianyiwan.activity.generalize;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmeria.pianyiwan.R;

public class ExchageAccountActivity_ViewBinding implements Unbinder {
  private ExchageAccountActivity target;

  /**
   * Held only so unbind can remove the listener set on this view.
   */
  private View backBtnView;

  private View rlChangeView;

  @UiThread
  public ExchageAccountActivity_ViewBinding(ExchageAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchageAccountActivity_ViewBinding(final ExchageAccountActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.bar_title, "field 'barTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_change, "field 'rlChange' and method 'onViewClicked'");
    target.rlChange = Utils.castView(view, R.id.rl_change, "field 'rlChange'", RelativeLayout.class);
    rlChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTpye = Utils.findRequiredViewAsType(source, R.id.tv_tpye, "field 'tvTpye'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchageAccountActivity target = this.target;
    // target is nulled on the first call, so a second unbind ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.barTitle = null;
    target.rlChange = null;
    target.tvTpye = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
    rlChangeView.setOnClickListener(null);
    rlChangeView = null;
  }
}
