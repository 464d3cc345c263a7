/*
 * Connects the content row holder to its layout. The constructor finds nine views by ID, which are
 * a rounded image, five text views, a linear container and a relative container, and stores each
 * in the matching holder field. unbind releases them all again.
 */
package com.garmeria.pianyiwan.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.garmeria.pianyiwan.R;

public class ContentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ContentAdapter.ViewHolder target;

  @UiThread
  public ContentAdapter$ViewHolder_ViewBinding(ContentAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its ID is missing from the layout or the view has a different class.
    // The quoted field name appears in that error, which makes a layout mismatch easy to trace to
    // the field.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSize1 = Utils.findRequiredViewAsType(source, R.id.tv_size1, "field 'tvSize1'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.llSizeType1 = Utils.findRequiredViewAsType(source, R.id.ll_size_type1, "field 'llSizeType1'", LinearLayout.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.tvDown1 = Utils.findRequiredViewAsType(source, R.id.tv_down1, "field 'tvDown1'", TextView.class);
    target.bottomLine1 = Utils.findRequiredViewAsType(source, R.id.bottom_line1, "field 'bottomLine1'", TextView.class);
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.rl_1, "field 'rl1'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContentAdapter.ViewHolder target = this.target;
    // Nulling the target before clearing fields makes unbind a one-time call, and any repeat
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After every field is cleared, the holder keeps no reference to the row's views once unbound.
    target.iv = null;
    target.tvName = null;
    target.tvSize1 = null;
    target.tvTag = null;
    target.llSizeType1 = null;
    target.type = null;
    target.tvDown1 = null;
    target.bottomLine1 = null;
    target.rl1 = null;
  }
}
