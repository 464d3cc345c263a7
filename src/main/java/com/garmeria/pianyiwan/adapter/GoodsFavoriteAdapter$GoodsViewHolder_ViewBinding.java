/*
 * Looks up the views of a favorite goods row holder by resource id and stores them in its fields,
 * then clears them on unbind. Any missing id or wrong view type makes the constructor throw at
 * bind time. unbind nulls every field and the holder reference, so a second call throws
 * IllegalStateException.
 */
package com.garmeria.pianyiwan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.garmeria.pianyiwan.R;

public class GoodsFavoriteAdapter$GoodsViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; null after unbind, and the unbind check relies on that.
   */
  private GoodsFavoriteAdapter.GoodsViewHolder target;

  @UiThread
  public GoodsFavoriteAdapter$GoodsViewHolder_ViewBinding(GoodsFavoriteAdapter.GoodsViewHolder target,
      View source) {
    this.target = target;

    // The image must be a RoundedImageView in the layout, not just any ImageView.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.remarkCount = Utils.findRequiredViewAsType(source, R.id.remark_count, "field 'remarkCount'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    // tv_down is bound as an ImageView, so the layout must place an ImageView under that id.
    target.tvDown = Utils.findRequiredViewAsType(source, R.id.tv_down, "field 'tvDown'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsFavoriteAdapter.GoodsViewHolder target = this.target;
    // A second unbind finds target already null and stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.tvName = null;
    target.remarkCount = null;
    target.tv1 = null;
    target.tvDown = null;
  }
}
