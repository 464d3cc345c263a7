/*
 * Binds the phone verification screen's views into VerificationPhoneActivity: a phone text, two
 * code inputs and a title text. It also binds four clickable views, btn_iv_code, iv_code,
 * btn_banding and the back button, and each of their taps calls onViewClicked with the tapped
 * view. Every lookup is required and typed, so the constructor throws for a missing id or a wrong
 * view type. unbind may run only once; it nulls the eight fields and removes the four listeners.
 */
package com.garmeria.pianyiwan.activity;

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

public class VerificationPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value means the bindings were already
   * cleared.
   */
  private VerificationPhoneActivity target;

  /**
   * There is one kept reference for each clickable view, and unbind uses them only to remove the
   * listeners.
   */
  private View btnIvCodeView;

  private View ivCodeView;

  private View btnBandingView;

  private View backBtnView;

  @UiThread
  public VerificationPhoneActivity_ViewBinding(VerificationPhoneActivity target) {
    // Looks views up from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerificationPhoneActivity_ViewBinding(final VerificationPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // etIvCode and etCode are two separate EditText inputs. Only their fields are set here, with
    // no listener.
    target.etIvCode = Utils.findRequiredViewAsType(source, R.id.et_iv_code, "field 'etIvCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_iv_code, "field 'btnIvCode' and method 'onViewClicked'");
    target.btnIvCode = Utils.castView(view, R.id.btn_iv_code, "field 'btnIvCode'", TextView.class);
    btnIvCodeView = view;
    // The four click targets share onViewClicked, which tells them apart by the id of the tapped
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_code, "field 'ivCode' and method 'onViewClicked'");
    // iv_code is bound as an ImageView and is clickable as well, so taps on the image also reach
    // onViewClicked.
    target.ivCode = Utils.castView(view, R.id.iv_code, "field 'ivCode'", ImageView.class);
    ivCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_banding, "field 'btnBanding' and method 'onViewClicked'");
    target.btnBanding = Utils.castView(view, R.id.btn_banding, "field 'btnBanding'", TextView.class);
    btnBandingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // right_text is for display only and gets no listener.
    target.right_text = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'right_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerificationPhoneActivity target = this.target;
    // A second unbind throws here instead of touching fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.etIvCode = null;
    target.btnIvCode = null;
    target.ivCode = null;
    target.etCode = null;
    target.btnBanding = null;
    target.backBtn = null;
    target.right_text = null;

    // Listeners are removed through the kept references, because the activity's fields were nulled
    // just above.
    btnIvCodeView.setOnClickListener(null);
    btnIvCodeView = null;
    ivCodeView.setOnClickListener(null);
    ivCodeView = null;
    btnBandingView.setOnClickListener(null);
    btnBandingView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
