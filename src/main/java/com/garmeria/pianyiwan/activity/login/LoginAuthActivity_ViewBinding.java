/*
 * ButterKnife binding for LoginAuthActivity: it finds the auth button in the view tree, stores it
 * in btnAuth and sends its clicks to onViewClicked. unbind reverses both and may run only once.
 */
package com.garmeria.pianyiwan.activity.login;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmeria.pianyiwan.R;

public class LoginAuthActivity_ViewBinding implements Unbinder {
  private LoginAuthActivity target;

  private View btnAuthView;

  @UiThread
  public LoginAuthActivity_ViewBinding(LoginAuthActivity target) {
    // Binds against the window's decor view, so setContentView must already have run or the
    // required-view lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginAuthActivity_ViewBinding(final LoginAuthActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_auth, "field 'btnAuth' and method 'onViewClicked'");
    target.btnAuth = Utils.castView(view, R.id.btn_auth, "field 'btnAuth'", Button.class);
    btnAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginAuthActivity target = this.target;
    // A second call throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAuth = null;

    // Removing the listener drops its reference to the activity.
    btnAuthView.setOnClickListener(null);
    btnAuthView = null;
  }
}
