/*
 * Looks up each view that the game list row holder needs inside the inflated row and stores it in
 * the holder's fields, then clears them again on unbind. The constructor resolves every field by
 * resource id on the source view and casts it to the field's declared type, so a row layout
 * without one of these ids fails at once rather than at first use. unbind nulls the same fields
 * and drops the holder reference, so a binding can be cleared only once.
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
import com.zhy.view.flowlayout.TagFlowLayout;

public class GameHomeAdapter$GameViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields were filled; set to null by unbind, which is what marks the binding as
   * cleared.
   */
  private GameHomeAdapter.GameViewHolder target;

  @UiThread
  public GameHomeAdapter$GameViewHolder_ViewBinding(GameHomeAdapter.GameViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", GifImgV.class);
    // The layout id gift_tag1 is stored in the field giftTag, so the id and field names differ
    // here.
    target.giftTag = Utils.findRequiredViewAsType(source, R.id.gift_tag1, "field 'giftTag'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvZhe = Utils.findRequiredViewAsType(source, R.id.tv_zhe, "field 'tvZhe'", TextView.class);
    target.iv_type = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'iv_type'", ImageView.class);
    target.tv_tag2 = Utils.findRequiredViewAsType(source, R.id.tv_tag2, "field 'tv_tag2'", TextView.class);
    target.tv_tag3 = Utils.findRequiredViewAsType(source, R.id.tv_tag3, "field 'tv_tag3'", TextView.class);
    target.llSizeType = Utils.findRequiredViewAsType(source, R.id.ll_size_type, "field 'llSizeType'", LinearLayout.class);
    target.tagLayout = Utils.findRequiredViewAsType(source, R.id.tag_layout, "field 'tagLayout'", TagFlowLayout.class);
    target.tvDown = Utils.findRequiredViewAsType(source, R.id.tv_down, "field 'tvDown'", TextView.class);
    target.bottomLine = Utils.findRequiredViewAsType(source, R.id.bottom_line, "field 'bottomLine'", TextView.class);
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.rl_1, "field 'rl1'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameHomeAdapter.GameViewHolder target = this.target;
    // A second unbind call lands here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is nulled so the holder keeps no references to the row's views after unbinding.
    target.iv = null;
    target.giftTag = null;
    target.tvName = null;
    target.tvZhe = null;
    target.iv_type = null;
    target.tv_tag2 = null;
    target.tv_tag3 = null;
    target.llSizeType = null;
    target.tagLayout = null;
    target.tvDown = null;
    target.bottomLine = null;
    target.rl1 = null;
  }
}
