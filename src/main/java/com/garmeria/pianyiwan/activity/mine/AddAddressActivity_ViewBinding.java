/*
 * Binds AddAddressActivity's name, phone and detail-address inputs, the tv_address text, the
 * iv_default image and the bar. Taps on back_btn, iv_default, ll_address and btn_save are sent to
 * onViewClicked(View). All four share that one handler, so the activity must branch on the tapped
 * view's id. unbind() nulls the nine activity fields, then removes the four listeners, and throws
 * IllegalStateException on a second call.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmeria.pianyiwan.R;

public class AddAddressActivity_ViewBinding implements Unbinder {
  private AddAddressActivity target;

  /**
   * This is one of four fields read only by unbind(); each must stay paired with a
   * setOnClickListener(null) there.
   */
  private View backBtnView;

  private View ivDefaultView;

  private View llAddressView;

  private View btnSaveView;

  @UiThread
  public AddAddressActivity_ViewBinding(AddAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
    this.target = target;

    View view;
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
    // iv_default is an ImageView whose taps share the handler with the buttons.
    view = Utils.findRequiredView(source, R.id.iv_default, "field 'ivDefault' and method 'onViewClicked'");
    target.ivDefault = Utils.castView(view, R.id.iv_default, "field 'ivDefault'", ImageView.class);
    ivDefaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_address is a LinearLayout, so the whole layout is the tap area; castView rejects any view
    // of another type.
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onViewClicked'");
    target.llAddress = Utils.castView(view, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    llAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_save is cast as a TextView, and castView accepts a TextView or any subclass.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", TextView.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_detail_address, "field 'etDetailAddress'", EditText.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAddressActivity target = this.target;
    // The local copy lets a repeated unbind() be caught here, because the first call has already
    // cleared this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.right_text = null;
    target.ivDefault = null;
    target.llAddress = null;
    target.btnSave = null;
    target.etName = null;
    target.etPhone = null;
    target.etDetailAddress = null;
    target.tv_address = null;

    // Each listener captured the activity through the final target parameter. Clearing this.target
    // alone would not release the activity, so the listeners must be removed too.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    ivDefaultView.setOnClickListener(null);
    ivDefaultView = null;
    llAddressView.setOnClickListener(null);
    llAddressView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
