/*
 * Wires an ExchangeLogDetailActivity to its layout and releases the views again. The two-argument
 * constructor looks up each view under the given root and stores it, throwing if an id is missing
 * or the type differs. The one-argument form uses the window's decor view. Only the back button is
 * clickable, and it calls the no-argument onViewClicked through a debounced listener. unbind nulls
 * all eight fields and that listener, and it throws on a second call.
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

public class ExchangeLogDetailActivity_ViewBinding implements Unbinder {
  private ExchangeLogDetailActivity target;

  /**
   * Stored so unbind can take the listener off the back button.
   */
  private View backBtnView;

  @UiThread
  public ExchangeLogDetailActivity_ViewBinding(ExchangeLogDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeLogDetailActivity_ViewBinding(final ExchangeLogDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.bar_title, "field 'barTitle'", TextView.class);
    // The six text views from tv_money to tv_balance are display targets only, with no listeners.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvOrderid = Utils.findRequiredViewAsType(source, R.id.tv_orderid, "field 'tvOrderid'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeLogDetailActivity target = this.target;
    // The target field is nulled on the first unbind, so this check stops a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.barTitle = null;
    target.tvMoney = null;
    target.tvType = null;
    target.tvState = null;
    target.tvTime = null;
    target.tvOrderid = null;
    target.tvBalance = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
