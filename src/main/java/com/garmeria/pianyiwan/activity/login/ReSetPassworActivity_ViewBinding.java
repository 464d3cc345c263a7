/*
 * Stores the five views of ReSetPassworActivity in its fields and resets them in unbind(); these
 * include the etresetpassword input and the showPwd image. No listener is attached here.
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

public class ReSetPassworActivity_ViewBinding implements Unbinder {
  private ReSetPassworActivity target;

  @UiThread
  public ReSetPassworActivity_ViewBinding(ReSetPassworActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReSetPassworActivity_ViewBinding(ReSetPassworActivity target, View source) {
    this.target = target;

    target.right_text = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'right_text'", TextView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.etresetpassword = Utils.findRequiredViewAsType(source, R.id.et_resetpassword, "field 'etresetpassword'", EditText.class);
    target.btnComplete = Utils.findRequiredViewAsType(source, R.id.btn_complete, "field 'btnComplete'", TextView.class);
    // showPwd is only looked up; changing the password's visibility on a tap is left to the
    // activity.
    target.showPwd = Utils.findRequiredViewAsType(source, R.id.show_pwd, "field 'showPwd'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReSetPassworActivity target = this.target;
    // As in the other bindings, the local copy lets this check catch a repeated unbind() call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.right_text = null;
    target.backBtn = null;
    target.etresetpassword = null;
    target.btnComplete = null;
    target.showPwd = null;
  }
}
