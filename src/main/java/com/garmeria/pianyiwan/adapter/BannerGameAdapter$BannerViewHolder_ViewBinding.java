/*
 * Connects the game banner page holder to its layout. The constructor finds the rounded image by
 * ID and stores it, and unbind clears it again.
 */
package com.garmeria.pianyiwan.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.garmeria.pianyiwan.R;

public class BannerGameAdapter$BannerViewHolder_ViewBinding implements Unbinder {
  private BannerGameAdapter.BannerViewHolder target;

  @UiThread
  public BannerGameAdapter$BannerViewHolder_ViewBinding(BannerGameAdapter.BannerViewHolder target,
      View source) {
    this.target = target;

    // Throws if the layout has no b_iv view or that view is not a RoundedImageView.
    target.bIv = Utils.findRequiredViewAsType(source, R.id.b_iv, "field 'bIv'", RoundedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BannerGameAdapter.BannerViewHolder target = this.target;
    // Nulling the target first means unbind succeeds once and throws on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bIv = null;
  }
}
