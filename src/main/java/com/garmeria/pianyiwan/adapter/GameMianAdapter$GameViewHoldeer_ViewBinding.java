/*
 * Connects the game list row's views to the holder's fields and later releases them. The
 * constructor, run by ButterKnife.bind from the holder, looks up sixteen views in the inflated row
 * by resource id and stores each one in the matching holder field. unbind clears those fields and
 * its own reference to the holder, so it can succeed only once per binding.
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

public class GameMianAdapter$GameViewHoldeer_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. It is kept only so unbind can clear them, and it is set to
   * null to mark the binding as cleared.
   */
  private GameMianAdapter.GameViewHoldeer target;

  @UiThread
  public GameMianAdapter$GameViewHoldeer_ViewBinding(GameMianAdapter.GameViewHoldeer target, View source) {
    this.target = target;

    // Each lookup is required. If the id is absent from the row, or the view has another type,
    // ButterKnife throws at once and names the field from the quoted text, instead of leaving the
    // field null.
    target.tv_cashback = Utils.findRequiredViewAsType(source, R.id.tv_cashback, "field 'tv_cashback'", TextView.class);
    target.bottom_line = Utils.findRequiredViewAsType(source, R.id.bottom_line, "field 'bottom_line'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvZhe = Utils.findRequiredViewAsType(source, R.id.tv_zhe, "field 'tvZhe'", TextView.class);
    target.tv_s_t_line = Utils.findRequiredViewAsType(source, R.id.tv_s_t_line, "field 'tv_s_t_line'", TextView.class);
    target.tvRatio = Utils.findRequiredViewAsType(source, R.id.tv_ratio, "field 'tvRatio'", TextView.class);
    target.imgTb = Utils.findRequiredViewAsType(source, R.id.img_tb, "field 'imgTb'", ImageView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.remark_count = Utils.findRequiredViewAsType(source, R.id.remark_count, "field 'remark_count'", TextView.class);
    target.llSizeType = Utils.findRequiredViewAsType(source, R.id.ll_size_type, "field 'llSizeType'", LinearLayout.class);
    target.tvDown = Utils.findRequiredViewAsType(source, R.id.tv_down, "field 'tvDown'", TextView.class);
    target.coupon_tv = Utils.findRequiredViewAsType(source, R.id.coupon_tv, "field 'coupon_tv'", TextView.class);
    target.activity_tv = Utils.findRequiredViewAsType(source, R.id.activity_tv, "field 'activity_tv'", TextView.class);
    target.gift_tag1 = Utils.findRequiredViewAsType(source, R.id.gift_tag1, "field 'gift_tag1'", ImageView.class);
  }

  /**
   * Subclasses that override this must call super so these fields are cleared too.
   */
  @Override
  @CallSuper
  public void unbind() {
    GameMianAdapter.GameViewHoldeer target = this.target;
    // A second call finds the reference already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the holder no longer refers to any of the row's views.
    target.tv_cashback = null;
    target.bottom_line = null;
    target.iv = null;
    target.tvName = null;
    target.tvZhe = null;
    target.tv_s_t_line = null;
    target.tvRatio = null;
    target.imgTb = null;
    target.tvSize = null;
    target.tvType = null;
    target.remark_count = null;
    target.llSizeType = null;
    target.tvDown = null;
    target.coupon_tv = null;
    target.activity_tv = null;
    target.gift_tag1 = null;
  }
}
