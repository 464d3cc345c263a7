/*
 * Wires a MyAwardActivity to its layout and later releases the views. The two-argument constructor
 * finds each view under the given root, casts it and stores it in the activity; an absent id or a
 * mismatched type throws during binding. Four views get a debounced listener: the back button,
 * btn_request and the rl_bind_account and rl_c_log rows. Each listener passes the clicked view to
 * one onViewClicked(View), which has to branch on it. The one-argument constructor uses the
 * window's decor view. unbind nulls the ten activity fields and the four listeners, and it throws
 * if called again.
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

public class MyAwardActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is null after unbind, which makes a repeated unbind throw.
   */
  private MyAwardActivity target;

  private View backBtnView;

  /**
   * This view and the next two stored views are kept only so unbind can detach their listeners.
   */
  private View btnRequestView;

  private View rlBindAccountView;

  private View rlCLogView;

  @UiThread
  public MyAwardActivity_ViewBinding(MyAwardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAwardActivity_ViewBinding(final MyAwardActivity target, View source) {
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
    // Three count text views are fetched for display, with no click handling.
    target.countAward = Utils.findRequiredViewAsType(source, R.id.count_award, "field 'countAward'", TextView.class);
    target.tvUseCount = Utils.findRequiredViewAsType(source, R.id.tv_use_count, "field 'tvUseCount'", TextView.class);
    target.tvDepositCount = Utils.findRequiredViewAsType(source, R.id.tv_deposit_count, "field 'tvDepositCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_request, "field 'btnRequest' and method 'onViewClicked'");
    // btn_request is cast to TextView, so the view under that id must be a TextView or a subclass
    // of it.
    target.btnRequest = Utils.castView(view, R.id.btn_request, "field 'btnRequest'", TextView.class);
    btnRequestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bind_account, "field 'rlBindAccount' and method 'onViewClicked'");
    target.rlBindAccount = Utils.castView(view, R.id.rl_bind_account, "field 'rlBindAccount'", RelativeLayout.class);
    rlBindAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_c_log, "field 'rlCLog' and method 'onViewClicked'");
    target.rlCLog = Utils.castView(view, R.id.rl_c_log, "field 'rlCLog'", RelativeLayout.class);
    rlCLogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivPhoneGo and tvPhone are bound without listeners of their own.
    target.ivPhoneGo = Utils.findRequiredViewAsType(source, R.id.iv_phone_go, "field 'ivPhoneGo'", ImageView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAwardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.barTitle = null;
    target.countAward = null;
    target.tvUseCount = null;
    target.tvDepositCount = null;
    target.btnRequest = null;
    target.rlBindAccount = null;
    target.rlCLog = null;
    target.ivPhoneGo = null;
    target.tvPhone = null;

    // Each listener is removed from the stored view rather than from the activity field, which was
    // nulled just above.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    btnRequestView.setOnClickListener(null);
    btnRequestView = null;
    rlBindAccountView.setOnClickListener(null);
    rlBindAccountView = null;
    rlCLogView.setOnClickListener(null);
    rlCLogView = null;
  }
}
