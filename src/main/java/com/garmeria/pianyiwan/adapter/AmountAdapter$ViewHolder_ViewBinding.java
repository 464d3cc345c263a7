/*
 * Connects the amount row holder to its layout. The constructor finds the checkbox by ID and
 * stores it in the holder, and unbind clears it again.
 */
package com.garmeria.pianyiwan.adapter;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmeria.pianyiwan.R;

public class AmountAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AmountAdapter.ViewHolder target;

  @UiThread
  public AmountAdapter$ViewHolder_ViewBinding(AmountAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if the layout has no view with this ID or the view is not a CheckBox. The quoted
    // field name appears in that error.
    target.check_money = Utils.findRequiredViewAsType(source, R.id.check_money, "field 'check_money'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AmountAdapter.ViewHolder target = this.target;
    // Because the target is nulled before the field is cleared, unbind works only once and a
    // second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.check_money = null;
  }
}
