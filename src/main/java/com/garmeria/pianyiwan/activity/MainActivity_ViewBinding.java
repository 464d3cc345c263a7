/*
 * Binds MainActivity's FragmentTabHost and its center tab image, and forwards taps on the center
 * tab to onViewClicked, which takes no argument. unbind may run only once; it clears both fields
 * and removes the listener.
 */
package com.garmeria.pianyiwan.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.view.FragmentTabHost;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Kept so that unbind can remove the center tab's listener after the field is nulled.
   */
  private View tabCenterView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Looks views up from the window's decor view, so setContentView must come first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // The tab host is found by the platform id android.R.id.tabhost, not by an app id.
    target.fragmentTabHost = Utils.findRequiredViewAsType(source, android.R.id.tabhost, "field 'fragmentTabHost'", FragmentTabHost.class);
    view = Utils.findRequiredView(source, R.id.tab_center, "field 'tabCenter' and method 'onViewClicked'");
    target.tabCenter = Utils.castView(view, R.id.tab_center, "field 'tabCenter'", ImageView.class);
    tabCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // There is only one clickable view, so the handler needs no view argument to tell clicks
        // apart.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentTabHost = null;
    target.tabCenter = null;

    tabCenterView.setOnClickListener(null);
    tabCenterView = null;
  }
}
