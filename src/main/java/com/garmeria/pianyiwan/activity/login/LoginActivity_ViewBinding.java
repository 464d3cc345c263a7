/*
 * Looks up LoginActivity's views by id and assigns them to its fields; a missing view or one of
 * the wrong type fails with the quoted field description. Only btn_sms_code gets a click listener,
 * which forwards to LoginActivity.onViewClicked through a debouncing wrapper. unbind clears every
 * field and that listener, and it may run only once.
 */
package com.garmeria.pianyiwan.activity.login;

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

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Holds the btn_sms_code view so that unbind can detach its click listener.
   */
  private View view7f0a00ce;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.right_text = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'right_text'", TextView.class);
    target.barMore = Utils.findRequiredViewAsType(source, R.id.bar_more, "field 'barMore'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", TextView.class);
    target.qq = Utils.findRequiredViewAsType(source, R.id.qq, "field 'qq'", ImageView.class);
    target.wechat = Utils.findRequiredViewAsType(source, R.id.wechat, "field 'wechat'", ImageView.class);
    target.blog = Utils.findRequiredViewAsType(source, R.id.blog, "field 'blog'", ImageView.class);
    target.forgetPassword = Utils.findRequiredViewAsType(source, R.id.forget_password, "field 'forgetPassword'", TextView.class);
    view7f0a00ce = Utils.findRequiredView(source, R.id.btn_sms_code, "field 'btnSmsCode' and method 'onViewClicked'");
    target.btnSmsCode = Utils.castView(view7f0a00ce, R.id.btn_sms_code, "field 'btnSmsCode'", TextView.class);
    // DebouncingOnClickListener drops rapid repeat taps so that onViewClicked is not fired twice
    // for one gesture.
    view7f0a00ce.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_register = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tv_register'", TextView.class);
    target.login_type = Utils.findRequiredViewAsType(source, R.id.login_type, "field 'login_type'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.right_text = null;
    target.barMore = null;
    target.etPhone = null;
    target.etPassword = null;
    target.btnLogin = null;
    target.qq = null;
    target.wechat = null;
    target.blog = null;
    target.forgetPassword = null;
    target.btnSmsCode = null;
    target.tv_register = null;
    target.login_type = null;

    // Removing the listener drops the view's reference to the activity through the anonymous
    // listener.
    view7f0a00ce.setOnClickListener(null);
    view7f0a00ce = null;
  }
}
