/*
 * Wires an ExchangeCompleteActivity to its layout and later releases the views. Each view is
 * looked up under the given root, or under the decor view for the one-argument constructor, then
 * cast and stored in the activity. A missing or wrongly typed view throws while binding. Only the
 * back button and tv_log take clicks, both through debounced listeners that pass the clicked view
 * to one onViewClicked(View). unbind nulls the activity's seven fields and both listeners, and it
 * may run only once.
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

public class ExchangeCompleteActivity_ViewBinding implements Unbinder {
  private ExchangeCompleteActivity target;

  private View backBtnView;

  /**
   * Kept so unbind can clear the listener on the tv_log view.
   */
  private View tvLogView;

  @UiThread
  public ExchangeCompleteActivity_ViewBinding(ExchangeCompleteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeCompleteActivity_ViewBinding(final ExchangeCompleteActivity target, View source) {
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
    // These four text views are looked up for display only and carry no listener.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvChannel = Utils.findRequiredViewAsType(source, R.id.tv_channel, "field 'tvChannel'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.tvResidue = Utils.findRequiredViewAsType(source, R.id.tv_residue, "field 'tvResidue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_log, "field 'tvLog' and method 'onViewClicked'");
    target.tvLog = Utils.castView(view, R.id.tv_log, "field 'tvLog'", TextView.class);
    tvLogView = view;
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
    ExchangeCompleteActivity target = this.target;
    // The target doubles as a flag: once it is null, the bindings are gone and a repeated unbind
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.barTitle = null;
    target.tvMoney = null;
    target.tvChannel = null;
    target.tvAccount = null;
    target.tvResidue = null;
    target.tvLog = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
    tvLogView.setOnClickListener(null);
    tvLogView = null;
  }
}
