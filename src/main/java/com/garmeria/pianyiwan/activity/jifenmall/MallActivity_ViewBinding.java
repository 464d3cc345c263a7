/*
 * Binds MallActivity's back button and title text and routes back-button clicks to its
 * onViewClicked; unbind undoes both.
 */
package com.garmeria.pianyiwan.activity.jifenmall;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmeria.pianyiwan.R;

public class MallActivity_ViewBinding implements Unbinder {
  private MallActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view after the activity's field has
   * been nulled.
   */
  private View backBtnView;

  @UiThread
  public MallActivity_ViewBinding(MallActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallActivity_ViewBinding(final MallActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    // The debouncing listener filters rapid repeat taps before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallActivity target = this.target;
    // Calling unbind a second time throws here, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.rightText = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
