/*
 * Binds six views of a BindAccountActivity, among them the account input and the rlBindType
 * layout. Clicks on backBtn, rlBindType and btnBanding go to its onViewClicked through debounced
 * listeners. Those three views are also kept here so that unbind, which runs once, can detach
 * their listeners after it nulls the six activity fields.
 */
package com.garmeria.pianyiwan.activity.generalize;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmeria.pianyiwan.R;

public class BindAccountActivity_ViewBinding implements Unbinder {
  private BindAccountActivity target;

  private View backBtnView;

  private View rlBindTypeView;

  /**
   * Kept, like backBtnView and rlBindTypeView, only for unbind; none of them is read anywhere else
   * in this class.
   */
  private View btnBandingView;

  @UiThread
  public BindAccountActivity_ViewBinding(BindAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindAccountActivity_ViewBinding(final BindAccountActivity target, View source) {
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
    // A TextView at et_account would fail the cast to EditText, while the reverse, an EditText
    // where a TextView is expected, passes because EditText extends TextView.
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    // tvType gets no listener; the click is bound on rlBindType instead.
    view = Utils.findRequiredView(source, R.id.rl_bind_type, "field 'rlBindType' and method 'onViewClicked'");
    target.rlBindType = Utils.castView(view, R.id.rl_bind_type, "field 'rlBindType'", RelativeLayout.class);
    rlBindTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_banding, "field 'btnBanding' and method 'onViewClicked'");
    target.btnBanding = Utils.castView(view, R.id.btn_banding, "field 'btnBanding'", TextView.class);
    btnBandingView = view;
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
    BindAccountActivity target = this.target;
    // Rejects a second unbind, since the first one leaves this.target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.barTitle = null;
    target.etAccount = null;
    target.tvType = null;
    target.rlBindType = null;
    target.btnBanding = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
    rlBindTypeView.setOnClickListener(null);
    rlBindTypeView = null;
    // Listener removal comes last; clearing them drops the activity the listeners captured, which
    // the views would otherwise keep reachable.
    btnBandingView.setOnClickListener(null);
    btnBandingView = null;
  }
}
