/*
 * Fills the fields of an ItmeViewHolder with the views found in its row layout, and clears them
 * again on unbind. Each field is looked up by resource id inside the row's root view. unbind nulls
 * the same set of fields, so the holder no longer references those views. target links the two
 * steps: the constructor sets it and the first unbind clears it.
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

public class GameSAdapter2$ItmeViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null state is how a repeated unbind is detected.
   */
  private GameSAdapter2.ItmeViewHolder target;

  @UiThread
  public GameSAdapter2$ItmeViewHolder_ViewBinding(GameSAdapter2.ItmeViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view of another class, makes the lookup throw with the quoted field name
    // in the message. A row layout that lacks any one of these ids therefore cannot be bound.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", GifImgV.class);
    target.giftTag = Utils.findRequiredViewAsType(source, R.id.gift_tag, "field 'giftTag'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvBt = Utils.findRequiredViewAsType(source, R.id.tv_bt, "field 'tvBt'", TextView.class);
    target.tvQuan = Utils.findRequiredViewAsType(source, R.id.tv_quan, "field 'tvQuan'", TextView.class);
    target.tvZhe = Utils.findRequiredViewAsType(source, R.id.tv_zhe, "field 'tvZhe'", TextView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", TextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    target.zs_line_1 = Utils.findRequiredViewAsType(source, R.id.zs_line_1, "field 'zs_line_1'", TextView.class);
    target.tvPalyCount = Utils.findRequiredViewAsType(source, R.id.tv_paly_count, "field 'tvPalyCount'", TextView.class);
    target.llSizeType = Utils.findRequiredViewAsType(source, R.id.ll_size_type, "field 'llSizeType'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // bottomLine is bound to the bottom_line1 id, not to an id matching its own name.
    target.bottomLine = Utils.findRequiredViewAsType(source, R.id.bottom_line1, "field 'bottomLine'", TextView.class);
    target.rlItme = Utils.findRequiredViewAsType(source, R.id.rl_itme, "field 'rlItme'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameSAdapter2.ItmeViewHolder target = this.target;
    // Throws on any call after the first, since the next line clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.giftTag = null;
    target.tvName = null;
    target.tvBt = null;
    target.tvQuan = null;
    target.tvZhe = null;
    target.ivType = null;
    target.tvSize = null;
    target.zs_line_1 = null;
    target.tvPalyCount = null;
    target.llSizeType = null;
    target.tvTime = null;
    target.bottomLine = null;
    target.rlItme = null;
  }
}
