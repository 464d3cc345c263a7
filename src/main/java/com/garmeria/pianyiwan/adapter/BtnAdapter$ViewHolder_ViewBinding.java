/*
 * Connects the home button holder to its layout. The constructor finds five views by ID, which are
 * the icon, the tag text, the name text, the button container and the tag container, and stores
 * them in the holder. unbind clears them all again.
 */
package com.garmeria.pianyiwan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmeria.pianyiwan.R;

public class BtnAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BtnAdapter.ViewHolder target;

  @UiThread
  public BtnAdapter$ViewHolder_ViewBinding(BtnAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its ID is missing from the layout or the view has a different class,
    // and the quoted field name appears in the error.
    target.iv = Utils.findRequiredViewAsType(source, R.id.ivbt, "field 'iv'", ImageView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_bt_tag, "field 'tvTag'", TextView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv_bt, "field 'tv'", TextView.class);
    target.rlbtn = Utils.findRequiredViewAsType(source, R.id.rl_bt, "field 'rlbtn'", RelativeLayout.class);
    target.ll_tag = Utils.findRequiredViewAsType(source, R.id.ll_tag, "field 'll_tag'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BtnAdapter.ViewHolder target = this.target;
    // Nulling the target first means unbind succeeds once and throws on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field means the holder no longer holds any of the row's views.
    target.iv = null;
    target.tvTag = null;
    target.tv = null;
    target.rlbtn = null;
    target.ll_tag = null;
  }
}
