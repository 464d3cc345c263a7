/*
 * Binds and clears the fourteen row views of OpenSerivceAdapter.ViewHolder. The constructor finds
 * each id under the row's root view and casts it to the holder's declared type: the custom GifImgV
 * for the image and a TextView for bottom_line. unbind nulls the same fields and throws if the
 * binding was already cleared. A missing id or a mismatched view type makes construction fail.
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
import com.garmeria.pianyiwan.widget.GifImgV;

public class OpenSerivceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OpenSerivceAdapter.ViewHolder target;

  @UiThread
  public OpenSerivceAdapter$ViewHolder_ViewBinding(OpenSerivceAdapter.ViewHolder target,
                                                   View source) {
    this.target = target;

    target.topLine = Utils.findRequiredView(source, R.id.top_line, "field 'topLine'");
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", GifImgV.class);
    target.giftTag1 = Utils.findRequiredViewAsType(source, R.id.gift_tag1, "field 'giftTag1'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvZhe = Utils.findRequiredViewAsType(source, R.id.tv_zhe, "field 'tvZhe'", TextView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    target.tvTag2 = Utils.findRequiredViewAsType(source, R.id.tv_tag2, "field 'tvTag2'", TextView.class);
    target.tvTag3 = Utils.findRequiredViewAsType(source, R.id.tv_tag3, "field 'tvTag3'", TextView.class);
    target.llSizeType = Utils.findRequiredViewAsType(source, R.id.ll_size_type, "field 'llSizeType'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvSerivce = Utils.findRequiredViewAsType(source, R.id.tv_serivce, "field 'tvSerivce'", TextView.class);
    target.tvDown = Utils.findRequiredViewAsType(source, R.id.tv_down, "field 'tvDown'", TextView.class);
    // The cast must match the TextView type declared for bottomLine in the holder. A view of
    // another class under bottom_line makes this lookup throw.
    target.bottomLine = Utils.findRequiredViewAsType(source, R.id.bottom_line, "field 'bottomLine'", TextView.class);
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.rl_1, "field 'rl1'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenSerivceAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind is caught by the check above
    // rather than nulling fields twice.
    this.target = null;

    target.topLine = null;
    target.iv = null;
    target.giftTag1 = null;
    target.tvName = null;
    target.tvZhe = null;
    target.ivType = null;
    target.tvTag2 = null;
    target.tvTag3 = null;
    target.llSizeType = null;
    target.tvTime = null;
    target.tvSerivce = null;
    target.tvDown = null;
    target.bottomLine = null;
    target.rl1 = null;
  }
}
