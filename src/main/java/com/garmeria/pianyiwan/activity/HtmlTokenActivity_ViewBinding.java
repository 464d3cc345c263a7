/*
 * Copies view references from an HtmlTokenActivity layout into nine of its fields, and clears
 * those same fields again on unbind. The one-argument constructor searches the activity's whole
 * window, while the two-argument one searches whatever root view it is given.
 */
package com.garmeria.pianyiwan.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmeria.pianyiwan.R;

public class HtmlTokenActivity_ViewBinding implements Unbinder {
  private HtmlTokenActivity target;

  @UiThread
  public HtmlTokenActivity_ViewBinding(HtmlTokenActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run or
    // the required lookups below will fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HtmlTokenActivity_ViewBinding(HtmlTokenActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the field in its message, if the ID is
    // absent from source or the view is not of the given class.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.bar_title, "field 'barTitle'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.noIv = Utils.findRequiredViewAsType(source, R.id.no_iv, "field 'noIv'", ImageView.class);
    target.noTv = Utils.findRequiredViewAsType(source, R.id.no_tv, "field 'noTv'", TextView.class);
    target.noRl = Utils.findRequiredViewAsType(source, R.id.no_rl, "field 'noRl'", RelativeLayout.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", RelativeLayout.class);
    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", RelativeLayout.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HtmlTokenActivity target = this.target;
    // Nulling target before clearing the fields makes a second unbind call land here and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.barTitle = null;
    target.webView = null;
    target.noIv = null;
    target.noTv = null;
    target.noRl = null;
    target.layoutEmpty = null;
    target.bar = null;
    target.rightText = null;
  }
}
