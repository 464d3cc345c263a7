/*
 * Fills the thirteen view fields of the featured game card holder from its inflated row, with one
 * required lookup per id and expected widget type, and unbind nulls every one of them again.
 * ButterKnife.bind in the holder's constructor creates this object, so the lookups run once per
 * holder, not once per bind.
 */
package com.garmeria.pianyiwan.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.widget.GifImgV;
import com.garmeria.pianyiwan.widget.ListVideoPlayer;

public class HomeTypeAdapter$GameImgViewHolder_ViewBinding implements Unbinder {
  private HomeTypeAdapter.GameImgViewHolder target;

  @UiThread
  public HomeTypeAdapter$GameImgViewHolder_ViewBinding(HomeTypeAdapter.GameImgViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is absent from the row or the view
    // is not of the given class, so a layout edit that drops or retypes a view breaks holder
    // creation.
    target.topadName = Utils.findRequiredViewAsType(source, R.id.topad_name, "field 'topadName'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", GifImgV.class);
    target.topadIv = Utils.findRequiredViewAsType(source, R.id.topad_iv, "field 'topadIv'", GifImgV.class);
    target.topadTvName = Utils.findRequiredViewAsType(source, R.id.topad_tv_name, "field 'topadTvName'", TextView.class);
    target.tv_zhe = Utils.findRequiredViewAsType(source, R.id.tv_zhe, "field 'tv_zhe'", TextView.class);
    target.topadCardview = Utils.findRequiredViewAsType(source, R.id.topad_cardview, "field 'topadCardview'", LinearLayout.class);
    target.ll_size_type = Utils.findRequiredViewAsType(source, R.id.ll_size_type, "field 'll_size_type'", LinearLayout.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.zs_line_1 = Utils.findRequiredViewAsType(source, R.id.zs_line_1, "field 'zs_line_1'", TextView.class);
    target.tv_size = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tv_size'", TextView.class);
    target.tv_paly_count = Utils.findRequiredViewAsType(source, R.id.tv_paly_count, "field 'tv_paly_count'", TextView.class);
    // detail_player must be the custom ListVideoPlayer, because the adapter uses its own members
    // such as iv_vioce.
    target.detail_player = Utils.findRequiredViewAsType(source, R.id.detail_player, "field 'detail_player'", ListVideoPlayer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTypeAdapter.GameImgViewHolder target = this.target;
    // The target reference is dropped before the fields are cleared, and a second call throws
    // instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topadName = null;
    target.tv_title = null;
    target.iv_bg = null;
    target.topadIv = null;
    target.topadTvName = null;
    target.tv_zhe = null;
    target.topadCardview = null;
    target.ll_size_type = null;
    target.tv_type = null;
    target.zs_line_1 = null;
    target.tv_size = null;
    target.tv_paly_count = null;
    target.detail_player = null;
  }
}
