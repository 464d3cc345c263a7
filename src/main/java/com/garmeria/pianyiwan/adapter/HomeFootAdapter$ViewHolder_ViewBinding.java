/*
 * Looks up the category row's single TextView by id into the holder and nulls it on unbind. Unbind
 * works once and throws on a second call because target is then null.
 */
package com.garmeria.pianyiwan.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmeria.pianyiwan.R;

public class HomeFootAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeFootAdapter.ViewHolder target;

  @UiThread
  public HomeFootAdapter$ViewHolder_ViewBinding(HomeFootAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is missing or the view is not a TextView.
    target.tagTv = Utils.findRequiredViewAsType(source, R.id.tag_tv, "field 'tagTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFootAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tagTv = null;
  }
}
