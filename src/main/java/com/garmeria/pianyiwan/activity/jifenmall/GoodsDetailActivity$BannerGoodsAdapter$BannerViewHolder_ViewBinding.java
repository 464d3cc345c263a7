/*
 * Looks up the banner item's rounded image view by id in the item layout and stores it on the
 * holder, then drops that reference on unbind. The holder's constructor triggers this binding
 * through ButterKnife; a second unbind throws because the target was already cleared.
 */
package com.garmeria.pianyiwan.activity.jifenmall;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.garmeria.pianyiwan.R;

public class GoodsDetailActivity$BannerGoodsAdapter$BannerViewHolder_ViewBinding implements Unbinder {
  private GoodsDetailActivity.BannerGoodsAdapter.BannerViewHolder target;

  @UiThread
  public GoodsDetailActivity$BannerGoodsAdapter$BannerViewHolder_ViewBinding(
      GoodsDetailActivity.BannerGoodsAdapter.BannerViewHolder target, View source) {
    this.target = target;

    target.bIv = Utils.findRequiredViewAsType(source, R.id.b_iv, "field 'bIv'", RoundedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailActivity.BannerGoodsAdapter.BannerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bIv = null;
  }
}
