/*
 * Finds ForgetPasswordActivity's nine views and stores them in its fields: the phone and SMS-code
 * inputs, the next and code buttons, rebind and the bar widgets. No click listener is set here, so
 * tap handling on btnNext or btnCode must be done by the activity itself. unbind() only resets the
 * fields.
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

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type stops binding with an IllegalStateException that
    // quotes the field. Every id listed must therefore exist in the layout passed as source.
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", TextView.class);
    target.btnCode = Utils.findRequiredViewAsType(source, R.id.btn_code, "field 'btnCode'", TextView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.rebind = Utils.findRequiredViewAsType(source, R.id.rebind, "field 'rebind'", TextView.class);
    target.right_text = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'right_text'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.smsEtCode = Utils.findRequiredViewAsType(source, R.id.sms_et_code, "field 'smsEtCode'", EditText.class);
    target.barMore = Utils.findRequiredViewAsType(source, R.id.bar_more, "field 'barMore'", TextView.class);
    target.barImage = Utils.findRequiredViewAsType(source, R.id.barImage, "field 'barImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // After the first unbind() this.target is null, so a second call fails here instead of
    // touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNext = null;
    target.btnCode = null;
    target.backBtn = null;
    target.rebind = null;
    target.right_text = null;
    target.etPhone = null;
    target.smsEtCode = null;
    target.barMore = null;
    target.barImage = null;
  }
}
