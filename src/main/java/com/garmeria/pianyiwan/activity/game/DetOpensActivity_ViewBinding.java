/*
 * Binds DetOpensActivity's fields to views found under a root view, failing through
 * Utils.findRequired* when a view is missing or of the wrong type. It also attaches debounced
 * click listeners: back_btn and bar_more call onViewClicked(View), and no_btn calls
 * onViewClicked(). unbind clears the fields and detaches the listeners, and calling it again
 * throws.
 */
package com.garmeria.pianyiwan.activity.game;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmeria.pianyiwan.R;

public class DetOpensActivity_ViewBinding implements Unbinder {
  private DetOpensActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View backBtnView;

  private View noBtnView;

  private View barMoreView;

  @UiThread
  public DetOpensActivity_ViewBinding(DetOpensActivity target) {
    // Uses the window's decor view as the root, so every view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetOpensActivity_ViewBinding(final DetOpensActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerOpens = Utils.findRequiredViewAsType(source, R.id.recycler_opens, "field 'recyclerOpens'", RecyclerView.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", RelativeLayout.class);
    target.no_tv = Utils.findRequiredViewAsType(source, R.id.no_tv, "field 'no_tv'", TextView.class);
    // One lookup supplies both the field and the click target; the description string appears in
    // the error if the view is missing.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.noIv = Utils.findRequiredViewAsType(source, R.id.no_iv, "field 'noIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.no_btn, "field 'noBtn' and method 'onViewClicked'");
    target.noBtn = Utils.castView(view, R.id.no_btn, "field 'noBtn'", TextView.class);
    noBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.noRl = Utils.findRequiredViewAsType(source, R.id.no_rl, "field 'noRl'", LinearLayout.class);
    // bar_more gets only a listener and no field.
    view = Utils.findRequiredView(source, R.id.bar_more, "method 'onViewClicked'");
    barMoreView = view;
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
    DetOpensActivity target = this.target;
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerOpens = null;
    target.layoutEmpty = null;
    target.no_tv = null;
    target.backBtn = null;
    target.rightText = null;
    target.noIv = null;
    target.noBtn = null;
    target.noRl = null;

    // Detaching the listeners drops their references to the activity.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    noBtnView.setOnClickListener(null);
    noBtnView = null;
    barMoreView.setOnClickListener(null);
    barMoreView = null;
  }
}
