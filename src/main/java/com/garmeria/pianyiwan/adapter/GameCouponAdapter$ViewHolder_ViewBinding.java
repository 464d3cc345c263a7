/*
 * Fills the five TextView fields of a GameCouponAdapter row holder from the row's item view, and
 * nulls them on unbind. The constructor runs once per holder. unbind is allowed only once, after
 * which the holder holds no views.
 */
package com.garmeria.pianyiwan.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmeria.pianyiwan.R;

/**
 * ButterKnife binding for the game coupon row.
 * Each view is looked up once per holder; a missing id or another view class throws.
 */
public class GameCouponAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private GameCouponAdapter.ViewHolder target;

  @UiThread
  public GameCouponAdapter$ViewHolder_ViewBinding(GameCouponAdapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted text names the holder field in the error raised for this view.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvTake = Utils.findRequiredViewAsType(source, R.id.tv_take, "field 'tvTake'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameCouponAdapter.ViewHolder target = this.target;
    // Stops a second unbind instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first marks this binding as used up.
    this.target = null;

    target.tvMoney = null;
    target.tvContent = null;
    target.tvName = null;
    target.tvDate = null;
    target.tvTake = null;
  }
}
