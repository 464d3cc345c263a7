/*
 * Binds the fifteen views of BindPhoneActivity: phone, code and password inputs, the tab strip and
 * tab images, a hint and the buttons. Taps on back_btn, iv_code, btn_iv_code and btn_register all
 * go to the single onViewClicked(View), where the activity tells them apart by the view. Each of
 * those four views is kept in a field so unbind() can take its listener off. unbind() then leaves
 * the activity with null fields, and a second call throws.
 */
package com.garmeria.pianyiwan.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.garmeria.pianyiwan.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  /**
   * There is one field per view that has a listener; adding a click target means adding a field
   * here and a matching reset in unbind().
   */
  private View backBtnView;

  private View ivCodeView;

  private View btnIvCodeView;

  private View btnRegisterView;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView only checks that the view exists; castView then checks that it is an
    // ImageView. Both fail with the description text given.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.right_text = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'right_text'", TextView.class);
    target.etIvCode = Utils.findRequiredViewAsType(source, R.id.et_iv_code, "field 'etIvCode'", EditText.class);
    // iv_code is both a bound ImageView and a click target, so its taps reach onViewClicked the
    // same way the buttons' taps do.
    view = Utils.findRequiredView(source, R.id.iv_code, "field 'ivCode' and method 'onViewClicked'");
    target.ivCode = Utils.castView(view, R.id.iv_code, "field 'ivCode'", ImageView.class);
    ivCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_iv_code, "field 'btnIvCode' and method 'onViewClicked'");
    target.btnIvCode = Utils.castView(view, R.id.btn_iv_code, "field 'btnIvCode'", TextView.class);
    btnIvCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.smsIvCode = Utils.findRequiredViewAsType(source, R.id.sms_iv_code, "field 'smsIvCode'", EditText.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    // tablayout is a CommonTabLayout; its tabs and any tab listener are set up by the activity,
    // not here.
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", CommonTabLayout.class);
    target.tab_1 = Utils.findRequiredViewAsType(source, R.id.tab_1, "field 'tab_1'", ImageView.class);
    target.tab_2 = Utils.findRequiredViewAsType(source, R.id.tab_2, "field 'tab_2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onViewClicked'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", TextView.class);
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.password_line = Utils.findRequiredViewAsType(source, R.id.password_line, "field 'password_line'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.ll_password = Utils.findRequiredViewAsType(source, R.id.ll_password, "field 'll_password'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneActivity target = this.target;
    // The local copy lets this check catch a repeated unbind(), because the first call has already
    // set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.right_text = null;
    target.etIvCode = null;
    target.ivCode = null;
    target.btnIvCode = null;
    target.etPassword = null;
    target.smsIvCode = null;
    target.tvHint = null;
    target.tablayout = null;
    target.tab_1 = null;
    target.tab_2 = null;
    target.btnRegister = null;
    target.password_line = null;
    target.etPhone = null;
    target.ll_password = null;

    // Clearing the listeners matters because each anonymous listener captured the activity;
    // without it the views would still reach the activity after unbind().
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    ivCodeView.setOnClickListener(null);
    ivCodeView = null;
    btnIvCodeView.setOnClickListener(null);
    btnIvCodeView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
  }
}
