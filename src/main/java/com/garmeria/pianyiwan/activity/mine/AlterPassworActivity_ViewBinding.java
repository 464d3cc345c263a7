/*
 * Binds AlterPassworActivity's title bar, phone label, password and SMS-code inputs and three
 * buttons to its fields. Clicks on back_btn, btn_alter and btn_iv_code all go to one handler,
 * onViewClicked(View), which receives the clicked view and can branch on its id. The three clicked
 * views are also kept here so unbind can detach their listeners after nulling the activity's
 * fields.
 */
package com.garmeria.pianyiwan.activity.mine;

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

public class AlterPassworActivity_ViewBinding implements Unbinder {
  private AlterPassworActivity target;

  /**
   * Kept only so unbind can still reach the view and remove its listener after the activity's
   * field is nulled.
   */
  private View backBtnView;

  private View btnAlterView;

  private View btnIvCodeView;

  @UiThread
  public AlterPassworActivity_ViewBinding(AlterPassworActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlterPassworActivity_ViewBinding(final AlterPassworActivity target, View source) {
    this.target = target;

    View view;
    // The lookup is split into findRequiredView and castView so the same raw view can carry a
    // listener; either step throws IllegalStateException if the id is absent or the type differs.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    // The debouncing listener ignores further clicks until the main thread has re-enabled them, so
    // a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.right_text = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'right_text'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // The view with id btn_alter is stored in the field btnRegister.
    view = Utils.findRequiredView(source, R.id.btn_alter, "field 'btnRegister' and method 'onViewClicked'");
    target.btnRegister = Utils.castView(view, R.id.btn_alter, "field 'btnRegister'", TextView.class);
    btnAlterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.smsIvCode = Utils.findRequiredViewAsType(source, R.id.sms_iv_code, "field 'smsIvCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_iv_code, "field 'btnIvCode' and method 'onViewClicked'");
    target.btnIvCode = Utils.castView(view, R.id.btn_iv_code, "field 'btnIvCode'", TextView.class);
    btnIvCodeView = view;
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
    AlterPassworActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail at the check above instead of touching
    // fields that are already null.
    this.target = null;

    target.backBtn = null;
    target.right_text = null;
    target.tvPhone = null;
    target.btnRegister = null;
    target.etPassword = null;
    target.smsIvCode = null;
    target.btnIvCode = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer keep it reachable.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    btnAlterView.setOnClickListener(null);
    btnAlterView = null;
    btnIvCodeView.setOnClickListener(null);
    btnIvCodeView = null;
  }
}
