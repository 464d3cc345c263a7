/*
 * Looks up the view with id webView and stores it in H5GameActivity.webView, throwing if it is
 * missing or of another class; unbind nulls the field and may run only once.
 */
package com.garmeria.pianyiwan.activity.game;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmeria.pianyiwan.R;

public class H5GameActivity_ViewBinding implements Unbinder {
  private H5GameActivity target;

  @UiThread
  public H5GameActivity_ViewBinding(H5GameActivity target) {
    // Searches from the window's decor view, which holds the content view once it is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H5GameActivity_ViewBinding(H5GameActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H5GameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
