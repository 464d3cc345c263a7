/*
 * Fills each of the fifteen view fields of a detailed game-row holder from its inflated item
 * layout, and clears them again on unbind. The constructor is reached through ButterKnife.bind in
 * the holder's constructor. It looks up each id, casts the view to the field's declared widget
 * type and stores it on the holder passed in. unbind nulls the same fields in the same order and
 * drops the target, so a binding can be released only once.
 */
package com.garmeria.pianyiwan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.garmeria.pianyiwan.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class GameBTAdapter$GameViewHoldeer_ViewBinding implements Unbinder {
  private GameBTAdapter.GameViewHoldeer target;

  @UiThread
  public GameBTAdapter$GameViewHoldeer_ViewBinding(GameBTAdapter.GameViewHoldeer target,
      View source) {
    this.target = target;

    // Each lookup is required: if an id is absent from the layout or its view is of another type,
    // ButterKnife throws at bind time and names the quoted field, rather than leaving the field
    // null.
    target.tv_cashback = Utils.findRequiredViewAsType(source, R.id.tv_cashback, "field 'tv_cashback'", TextView.class);
    target.bottom_line = Utils.findRequiredViewAsType(source, R.id.bottom_line, "field 'bottom_line'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvZhe = Utils.findRequiredViewAsType(source, R.id.tv_zhe, "field 'tvZhe'", TextView.class);
    target.tvRatio = Utils.findRequiredViewAsType(source, R.id.tv_ratio, "field 'tvRatio'", TextView.class);
    target.imgTb = Utils.findRequiredViewAsType(source, R.id.img_tb, "field 'imgTb'", ImageView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.llSizeType = Utils.findRequiredViewAsType(source, R.id.ll_size_type, "field 'llSizeType'", LinearLayout.class);
    target.flayout = Utils.findRequiredViewAsType(source, R.id.flayout, "field 'flayout'", TagFlowLayout.class);
    target.tvDown = Utils.findRequiredViewAsType(source, R.id.tv_down, "field 'tvDown'", TextView.class);
    target.tvWelfare = Utils.findRequiredViewAsType(source, R.id.tv_welfare, "field 'tvWelfare'", TextView.class);
    target.tv_sq_line = Utils.findRequiredViewAsType(source, R.id.tv_sq_line, "field 'tv_sq_line'", TextView.class);
    target.gift_tag1 = Utils.findRequiredViewAsType(source, R.id.gift_tag1, "field 'gift_tag1'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameBTAdapter.GameViewHoldeer target = this.target;
    // The target is read and checked before it is cleared. A repeated call therefore finds it null
    // and fails here, instead of nulling fields on a holder that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_cashback = null;
    target.bottom_line = null;
    target.iv = null;
    target.tvName = null;
    target.tvZhe = null;
    target.tvRatio = null;
    target.imgTb = null;
    target.tvSize = null;
    target.tvType = null;
    target.llSizeType = null;
    target.flayout = null;
    target.tvDown = null;
    target.tvWelfare = null;
    target.tv_sq_line = null;
    target.gift_tag1 = null;
  }
}
