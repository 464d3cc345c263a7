/*
 * Wires the server-opening row holder to its layout by looking up an ImageView and three TextViews
 * by id, each checked for presence and type, and unbind releases all four references.
 */
package com.garmeria.pianyiwan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmeria.pianyiwan.R;

public class KaiFuAdapter$ViewHolder_ViewBinding implements Unbinder {
  private KaiFuAdapter.ViewHolder target;

  @UiThread
  public KaiFuAdapter$ViewHolder_ViewBinding(KaiFuAdapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted field names appear only in the exception raised when a required view is missing,
    // which points to the holder field whose id no longer matches the kaifu_item layout.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.kaifuDate = Utils.findRequiredViewAsType(source, R.id.kaifu_date, "field 'kaifuDate'", TextView.class);
    target.isToday = Utils.findRequiredViewAsType(source, R.id.is_today, "field 'isToday'", TextView.class);
    target.tvQufu = Utils.findRequiredViewAsType(source, R.id.tv_qufu, "field 'tvQufu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KaiFuAdapter.ViewHolder target = this.target;
    // Unbinding twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.kaifuDate = null;
    target.isToday = null;
    target.tvQufu = null;
  }
}
