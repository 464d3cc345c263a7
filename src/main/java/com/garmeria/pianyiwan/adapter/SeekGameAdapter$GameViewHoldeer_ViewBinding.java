/*
 * Connects the eleven view fields of a SeekGameAdapter.GameViewHoldeer row to the views found by
 * id in its item layout. unbind sets those fields back to null. The constructor runs once per
 * holder on the UI thread, and unbind may run only once afterwards.
 */
package com.garmeria.pianyiwan.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.garmeria.pianyiwan.R;

public class SeekGameAdapter$GameViewHoldeer_ViewBinding implements Unbinder {
  private SeekGameAdapter.GameViewHoldeer target;

  @UiThread
  public SeekGameAdapter$GameViewHoldeer_ViewBinding(SeekGameAdapter.GameViewHoldeer target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has a different type.
    // bottom_line1, for example, must be a TextView in the layout. The quoted field name appears
    // in the exception message.
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", RoundedImageView.class);
    target.giftTag1 = Utils.findRequiredViewAsType(source, R.id.gift_tag1, "field 'giftTag1'", ImageView.class);
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tvName1'", TextView.class);
    target.tvZhe1 = Utils.findRequiredViewAsType(source, R.id.tv_zhe1, "field 'tvZhe1'", TextView.class);
    target.tvSize1 = Utils.findRequiredViewAsType(source, R.id.tv_size1, "field 'tvSize1'", TextView.class);
    target.topadType1 = Utils.findRequiredViewAsType(source, R.id.topad_type1, "field 'topadType1'", TextView.class);
    target.topadPalyCount1 = Utils.findRequiredViewAsType(source, R.id.topad_paly_count1, "field 'topadPalyCount1'", TextView.class);
    target.llSizeType1 = Utils.findRequiredViewAsType(source, R.id.ll_size_type1, "field 'llSizeType1'", LinearLayout.class);
    target.tvCashback1 = Utils.findRequiredViewAsType(source, R.id.tv_cashback1, "field 'tvCashback1'", TextView.class);
    target.tvDown1 = Utils.findRequiredViewAsType(source, R.id.tv_down1, "field 'tvDown1'", TextView.class);
    target.bottomLine1 = Utils.findRequiredViewAsType(source, R.id.bottom_line1, "field 'bottomLine1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and then the field is cleared before the views are released.
    // A repeated unbind therefore hits the null check and throws IllegalStateException.
    SeekGameAdapter.GameViewHoldeer target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references keeps the holder from holding on to views after unbinding.
    target.iv1 = null;
    target.giftTag1 = null;
    target.tvName1 = null;
    target.tvZhe1 = null;
    target.tvSize1 = null;
    target.topadType1 = null;
    target.topadPalyCount1 = null;
    target.llSizeType1 = null;
    target.tvCashback1 = null;
    target.tvDown1 = null;
    target.bottomLine1 = null;
  }
}
