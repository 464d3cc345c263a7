/*
 * Fills RealNameActivity's ten view fields from the layout: the title bar views, the name and
 * ID-number inputs, two LinearLayout/ImageView pairs and the commit button. No click listeners are
 * attached here, so unbind only nulls the fields. Each lookup throws IllegalStateException, naming
 * the field, if its id is missing from the layout or the view has a different class.
 */
package com.garmeria.pianyiwan.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmeria.pianyiwan.R;

public class RealNameActivity_ViewBinding implements Unbinder {
  private RealNameActivity target;

  @UiThread
  public RealNameActivity_ViewBinding(RealNameActivity target) {
    // Binds against the decor view, so this must run after setContentView has inflated the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealNameActivity_ViewBinding(RealNameActivity target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.bar_title, "field 'barTitle'", TextView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etCardNumber = Utils.findRequiredViewAsType(source, R.id.et_card_number, "field 'etCardNumber'", EditText.class);
    // btnIv1 and btnIv2 are bound as LinearLayout. If the layout used another container class,
    // castView would throw here.
    target.btnIv1 = Utils.findRequiredViewAsType(source, R.id.btn_iv1, "field 'btnIv1'", LinearLayout.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.btnIv2 = Utils.findRequiredViewAsType(source, R.id.btn_iv2, "field 'btnIv2'", LinearLayout.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RealNameActivity target = this.target;
    // Calling unbind twice throws. The first call drops the target reference before clearing its
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.barTitle = null;
    target.rightText = null;
    target.etName = null;
    target.etCardNumber = null;
    target.btnIv1 = null;
    target.iv1 = null;
    target.btnIv2 = null;
    target.iv2 = null;
    target.btnCommit = null;
  }
}
