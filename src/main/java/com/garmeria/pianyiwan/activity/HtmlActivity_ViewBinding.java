/*
 * Binds HtmlActivity's back button, title text, WebView and empty layout. Clicks on the back
 * button and on the no_rl retry view go to onViewClicked, which switches on the view id. Every
 * lookup happens in the constructor. unbind may run only once; it nulls the four fields and
 * removes both listeners.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmeria.pianyiwan.R;

public class HtmlActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as cleared.
   */
  private HtmlActivity target;

  private View view_back_btn;

  /**
   * HtmlActivity has no field for no_rl, so this reference exists only to let unbind remove its
   * listener.
   */
  private View view_no_rl;

  @UiThread
  public HtmlActivity_ViewBinding(HtmlActivity target) {
    // Uses the window's decor view as the lookup root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HtmlActivity_ViewBinding(final HtmlActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method, and it appears in the exception
    // message if the id is missing.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    view_back_btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.right_text = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'right_text'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", RelativeLayout.class);
    // The lookup is required even though no field is set, so a layout without no_rl makes the
    // constructor throw.
    view = Utils.findRequiredView(source, R.id.no_rl, "method 'onViewClicked'");
    view_no_rl = view;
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
    HtmlActivity target = this.target;
    // A second unbind throws instead of running on cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.right_text = null;
    target.webView = null;
    target.layoutEmpty = null;

    // Listeners are removed through the kept view references, because the fields are already null
    // at this point.
    view_back_btn.setOnClickListener(null);
    view_back_btn = null;
    view_no_rl.setOnClickListener(null);
    view_no_rl = null;
  }
}
