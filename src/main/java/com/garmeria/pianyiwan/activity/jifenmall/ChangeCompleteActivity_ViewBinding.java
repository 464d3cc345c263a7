/*
 * Looks up the five views ChangeCompleteActivity uses and stores them in its fields, then resets
 * them in unbind(). No click handlers are attached here, so unbind() has only fields to clear, and
 * a second call throws IllegalStateException.
 */
package com.garmeria.pianyiwan.activity.jifenmall;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmeria.pianyiwan.R;

public class ChangeCompleteActivity_ViewBinding implements Unbinder {
  private ChangeCompleteActivity target;

  @UiThread
  public ChangeCompleteActivity_ViewBinding(ChangeCompleteActivity target) {
    // The decor view is the root of the window, so this works only once setContentView has put the
    // layout into it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeCompleteActivity_ViewBinding(ChangeCompleteActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when the id is missing or the view
    // has another type, so a layout change shows up at bind time rather than as a later null.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.right_text = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'right_text'", TextView.class);
    target.barMore = Utils.findRequiredViewAsType(source, R.id.bar_more, "field 'barMore'", TextView.class);
    target.btnComplete = Utils.findRequiredViewAsType(source, R.id.btn_complete, "field 'btnComplete'", TextView.class);
    target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeCompleteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.right_text = null;
    target.barMore = null;
    target.btnComplete = null;
    target.tv_hint = null;
  }
}
