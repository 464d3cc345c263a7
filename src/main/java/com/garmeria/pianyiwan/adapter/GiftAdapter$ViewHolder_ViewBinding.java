/*
 * Looks up the four TextViews of a gift row by id in the row view and stores them into the
 * holder's fields, then on unbind drops the holder and nulls each field. Binding happens once in
 * the constructor, and unbind can succeed only once.
 */
package com.garmeria.pianyiwan.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmeria.pianyiwan.R;

public class GiftAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GiftAdapter.ViewHolder target;

  @UiThread
  public GiftAdapter$ViewHolder_ViewBinding(GiftAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView, and the message names
    // the field.
    target.giftName = Utils.findRequiredViewAsType(source, R.id.gift_name, "field 'giftName'", TextView.class);
    target.btnAchGet = Utils.findRequiredViewAsType(source, R.id.btn_ach_get, "field 'btnAchGet'", TextView.class);
    target.giftContent = Utils.findRequiredViewAsType(source, R.id.gift_content, "field 'giftContent'", TextView.class);
    target.gift_use_way = Utils.findRequiredViewAsType(source, R.id.gift_use_way, "field 'gift_use_way'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.giftName = null;
    target.btnAchGet = null;
    target.giftContent = null;
    target.gift_use_way = null;
  }
}
