/*
 * Wires an ExchangeActivity to the views of its layout and later releases them. The two-argument
 * constructor finds each view under the given root and stores it in the activity's field of the
 * same name. A missing id or a view of another type makes ButterKnife throw, so the layout and the
 * field types must agree. The three clickable views each get a debounced listener that hands the
 * clicked view to the single onViewClicked(View), which must branch on it. The one-argument
 * constructor binds against the decor view, so the content must already be set. unbind nulls every
 * field and listener and refuses a second call.
 */
package com.garmeria.pianyiwan.activity.generalize;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmeria.pianyiwan.R;

public class ExchangeActivity_ViewBinding implements Unbinder {
  private ExchangeActivity target;

  private View backBtnView;

  private View tvExchangeAllView;

  /**
   * Like the other stored views, this is kept only for detaching its listener in unbind.
   */
  private View btnBandingView;

  @UiThread
  public ExchangeActivity_ViewBinding(ExchangeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeActivity_ViewBinding(final ExchangeActivity target, View source) {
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
    // The input field is bound as a field only; it gets no listener here.
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_exchange_all, "field 'tvExchangeAll' and method 'onViewClicked'");
    target.tvExchangeAll = Utils.castView(view, R.id.tv_exchange_all, "field 'tvExchangeAll'", TextView.class);
    tvExchangeAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAccountResidue = Utils.findRequiredViewAsType(source, R.id.tv_account_residue, "field 'tvAccountResidue'", TextView.class);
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
    ExchangeActivity target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.barTitle = null;
    target.etNumber = null;
    target.tvExchangeAll = null;
    target.tvAccountResidue = null;
    target.btnBanding = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
    tvExchangeAllView.setOnClickListener(null);
    tvExchangeAllView = null;
    btnBandingView.setOnClickListener(null);
    btnBandingView = null;
  }
}
