/*
 * Connects a TabAdapter row holder to its layout: the constructor looks up the icon and name views
 * by id in the inflated row and stores them in the holder, and unbind clears them and the target,
 * so a second unbind throws.
 */
package com.garmeria.pianyiwan.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmeria.pianyiwan.R;

public class TabAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TabAdapter.ViewHolder target;

  @UiThread
  public TabAdapter$ViewHolder_ViewBinding(TabAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row or the view there is not the
    // requested class.
    target.tabIcon = Utils.findRequiredViewAsType(source, R.id.tab_icon, "field 'tabIcon'", ImageView.class);
    target.tabName = Utils.findRequiredViewAsType(source, R.id.tab_name, "field 'tabName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabIcon = null;
    target.tabName = null;
  }
}
