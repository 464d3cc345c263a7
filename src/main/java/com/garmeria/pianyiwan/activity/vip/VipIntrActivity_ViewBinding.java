/*
 * Connects VipIntrActivity's five bound fields to views in its layout and removes those
 * connections on unbind. The constructor binds in layout-field order and keeps the three clickable
 * views in its own fields so unbind can detach their listeners. right_text and tv_vip_state are
 * bound without listeners. A binding can be unbound once.
 */
package com.garmeria.pianyiwan.activity.vip;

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
 * ButterKnife binding for VipIntrActivity. back_btn, bar_more and btn_open all call
 * onViewClicked(View).
 */
public class VipIntrActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first in unbind; null here marks the binding as spent.
   */
  private VipIntrActivity target;

  private View backBtnView;
  private View barMoreView;
  private View btnOpenView;

  @UiThread
  public VipIntrActivity_ViewBinding(VipIntrActivity target) {
    // Uses the decor view as the search root, so setContentView must have run before this.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipIntrActivity_ViewBinding(final VipIntrActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if back_btn is missing, so a layout that drops an id fails at
    // bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    // The debouncing listener passes the tapped view, which onViewClicked switches on by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.right_text = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'right_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bar_more, "field 'barMore' and method 'onViewClicked'");
    target.barMore = Utils.castView(view, R.id.bar_more, "field 'barMore'", TextView.class);
    barMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVipState = Utils.findRequiredViewAsType(source, R.id.tv_vip_state, "field 'tvVipState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_open, "field 'btnOpen' and method 'onViewClicked'");
    // Throws if the view under btn_open is not a TextView.
    target.btnOpen = Utils.castView(view, R.id.btn_open, "field 'btnOpen'", TextView.class);
    btnOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VipIntrActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.right_text = null;
    target.barMore = null;
    target.tvVipState = null;
    target.btnOpen = null;

    // The listeners are cleared through the views kept here, because the activity's fields were
    // nulled just above.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    barMoreView.setOnClickListener(null);
    barMoreView = null;
    btnOpenView.setOnClickListener(null);
    btnOpenView = null;
  }
}
