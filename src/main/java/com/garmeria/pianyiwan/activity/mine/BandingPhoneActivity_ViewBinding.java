/*
 * Binds the nine views of BandingPhoneActivity's phone-binding page (title bar, phone label, image
 * code and its button, three inputs and the submit button) to the activity's fields, and clears
 * them on unbind. No listener is attached by this class, so clicks on these views are not wired
 * here.
 */
package com.garmeria.pianyiwan.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmeria.pianyiwan.R;

public class BandingPhoneActivity_ViewBinding implements Unbinder {
  private BandingPhoneActivity target;

  @UiThread
  public BandingPhoneActivity_ViewBinding(BandingPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BandingPhoneActivity_ViewBinding(BandingPhoneActivity target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.right_text = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'right_text'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // ivCode must be an ImageView and btnIvCode a TextView; a layout that changes either type
    // fails here with IllegalStateException.
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
    target.btnIvCode = Utils.findRequiredViewAsType(source, R.id.btn_iv_code, "field 'btnIvCode'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etIvCode = Utils.findRequiredViewAsType(source, R.id.et_iv_code, "field 'etIvCode'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.btnBanding = Utils.findRequiredViewAsType(source, R.id.btn_banding, "field 'btnBanding'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BandingPhoneActivity target = this.target;
    // A second unbind throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.right_text = null;
    target.tvPhone = null;
    target.ivCode = null;
    target.btnIvCode = null;
    target.etPhone = null;
    target.etIvCode = null;
    target.etCode = null;
    target.btnBanding = null;
  }
}
