/*
 * Finds the back button, title text and WebView declared on the abstract PayHtmlActivity and
 * writes them into its fields, which the WeChat, UnionPay and QQ wallet pay screens inherit. A
 * back-button click calls onViewClicked(), which goes through onBackPressed, so it reports
 * isSuccess like the back key does. unbind() clears the fields and the listener, and it works only
 * once.
 */
package com.garmeria.pianyiwan.activity.pay;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmeria.pianyiwan.R;

public class PayHtmlActivity_ViewBinding implements Unbinder {
  private PayHtmlActivity target;

  private View view_back_btn;

  @UiThread
  public PayHtmlActivity_ViewBinding(PayHtmlActivity target) {
    // Searches the decor view; onCreate sets the content view before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayHtmlActivity_ViewBinding(final PayHtmlActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    view_back_btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.right_text = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'right_text'", TextView.class);
    // Required, so a pay layout without the webView id throws here.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayHtmlActivity target = this.target;
    // Throws if unbind was already called.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.right_text = null;
    target.webView = null;

    view_back_btn.setOnClickListener(null);
    view_back_btn = null;
  }
}
