/*
 * Connects an ImgViewHolder's fields to the views inside its row layout, and later disconnects
 * them. The constructor looks up each view by resource id within source and stores it in the
 * matching holder field. unbind reverses this by nulling every field the constructor set. target
 * links the two steps, so unbind succeeds once and only after construction.
 */
package com.garmeria.pianyiwan.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.widget.GifImgV;
import com.garmeria.pianyiwan.widget.ListVideoPlayer;

public class GameSAdapter2$ImgViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder that the constructor filled; unbind sets it to null, which marks the binding
   * as cleared.
   */
  private GameSAdapter2.ImgViewHolder target;

  @UiThread
  public GameSAdapter2$ImgViewHolder_ViewBinding(GameSAdapter2.ImgViewHolder target, View source) {
    this.target = target;

    // Each lookup searches only inside source, so the same ids in other rows do not clash. If a
    // view is missing or is not of the requested class, the lookup throws, and the quoted text
    // names the field in the error.
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", GifImgV.class);
    target.detail_player = Utils.findRequiredViewAsType(source, R.id.detail_player, "field 'detail_player'", ListVideoPlayer.class);
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tvName1'", TextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    target.zs_line_1 = Utils.findRequiredViewAsType(source, R.id.zs_line_1, "field 'zs_line_1'", TextView.class);
    target.tvPalyCount = Utils.findRequiredViewAsType(source, R.id.tv_paly_count, "field 'tvPalyCount'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.llSizeType = Utils.findRequiredViewAsType(source, R.id.ll_size_type, "field 'llSizeType'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.rl_1, "field 'rl1'", RelativeLayout.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", GifImgV.class);
    target.tvZhe = Utils.findRequiredViewAsType(source, R.id.tv_zhe, "field 'tvZhe'", TextView.class);
    target.tvIntr = Utils.findRequiredViewAsType(source, R.id.tv_intr, "field 'tvIntr'", TextView.class);
    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", LinearLayout.class);
    // line is typed as a plain View, so it is looked up without a class check.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GameSAdapter2.ImgViewHolder target = this.target;
    // A second unbind call fails here, because the first call nulled target on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv1 = null;
    target.detail_player = null;
    target.tvName1 = null;
    target.tvSize = null;
    target.zs_line_1 = null;
    target.tvPalyCount = null;
    target.tvType = null;
    target.llSizeType = null;
    target.tvTime = null;
    target.rl1 = null;
    target.ivBg = null;
    target.tvZhe = null;
    target.tvIntr = null;
    target.item = null;
    target.line = null;
  }
}
