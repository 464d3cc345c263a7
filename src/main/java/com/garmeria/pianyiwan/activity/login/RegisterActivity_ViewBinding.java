/*
 * Binds twelve views of RegisterActivity: the phone, password, image-code and SMS-code inputs, the
 * code image, the protocol text, the register and code buttons, and the bar widgets. Nothing gets
 * a click listener here, unlike BindPhoneActivity's binding for a similar set of views. Taps on
 * btnRegister, btnIvCode or ivCode are therefore handled only if the activity sets listeners
 * itself.
 */
package com.garmeria.pianyiwan.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmeria.pianyiwan.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // The lookups search the whole window, bar views included. If an id appears twice, the view
    // met first in the traversal is the one returned.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // Lookups run in the order written, and the first one that fails stops the constructor. The
    // fields set up to that point stay assigned on the activity.
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
    target.etIvCode = Utils.findRequiredViewAsType(source, R.id.et_iv_code, "field 'etIvCode'", EditText.class);
    target.right_text = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'right_text'", TextView.class);
    target.btnRegister = Utils.findRequiredViewAsType(source, R.id.btn_register, "field 'btnRegister'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.smsIvCode = Utils.findRequiredViewAsType(source, R.id.sms_iv_code, "field 'smsIvCode'", EditText.class);
    target.btnIvCode = Utils.findRequiredViewAsType(source, R.id.btn_iv_code, "field 'btnIvCode'", TextView.class);
    target.tvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    target.barMore = Utils.findRequiredViewAsType(source, R.id.bar_more, "field 'barMore'", TextView.class);
    target.barImage = Utils.findRequiredViewAsType(source, R.id.barImage, "field 'barImage'", ImageView.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // The first unbind() sets this.target to null, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCode = null;
    target.etIvCode = null;
    target.right_text = null;
    target.btnRegister = null;
    target.etPhone = null;
    target.backBtn = null;
    target.smsIvCode = null;
    target.btnIvCode = null;
    target.tvProtocol = null;
    target.barMore = null;
    target.barImage = null;
    target.etPassword = null;
  }
}
