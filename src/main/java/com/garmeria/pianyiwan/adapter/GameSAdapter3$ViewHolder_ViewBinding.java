/*
 * Copies each view of a GameSAdapter3.ViewHolder row into the holder's fields by resource id, and
 * releases those fields again on unbind. ButterKnife.bind in the holder's constructor finds this
 * class by its name and runs the constructor, which looks up every field at once from the row's
 * root view. unbind may run only once per binding. Each field set in the constructor is cleared in
 * unbind, so the two lists have to change together.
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
import com.garmeria.pianyiwan.widget.GifImgR;
import com.garmeria.pianyiwan.widget.GifImgV;
import com.zhy.view.flowlayout.TagFlowLayout;

public class GameSAdapter3$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; it becomes null once unbind has run, which is how a second unbind is
   * detected.
   */
  private GameSAdapter3.ViewHolder target;

  @UiThread
  public GameSAdapter3$ViewHolder_ViewBinding(GameSAdapter3.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at once if the row layout has no view with that id or the view has another
    // type, and the quoted field name appears in that error.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", GifImgR.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv'", GifImgV.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tvName'", TextView.class);
    target.tvZhe = Utils.findRequiredViewAsType(source, R.id.tv_zhe, "field 'tvZhe'", TextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    target.sz_line = Utils.findRequiredViewAsType(source, R.id.sz_line, "field 'sz_line'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.llSizeType = Utils.findRequiredViewAsType(source, R.id.ll_size_type, "field 'llSizeType'", LinearLayout.class);
    target.ivStar = Utils.findRequiredViewAsType(source, R.id.iv_star, "field 'ivStar'", ImageView.class);
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.rl_1, "field 'rl1'", RelativeLayout.class);
    target.tagLayout = Utils.findRequiredViewAsType(source, R.id.tag_layout, "field 'tagLayout'", TagFlowLayout.class);
    target.tvIntr = Utils.findRequiredViewAsType(source, R.id.tv_intr, "field 'tvIntr'", TextView.class);
    target.tvPalyCount = Utils.findRequiredViewAsType(source, R.id.tv_paly_count, "field 'tvPalyCount'", TextView.class);
    target.tvDown = Utils.findRequiredViewAsType(source, R.id.tv_down, "field 'tvDown'", TextView.class);
    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameSAdapter3.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before the fields are nulled lets the check above reject any later
    // call.
    this.target = null;

    target.ivBg = null;
    target.iv = null;
    target.tvName = null;
    target.tvZhe = null;
    target.tvSize = null;
    target.sz_line = null;
    target.tvType = null;
    target.llSizeType = null;
    target.ivStar = null;
    target.rl1 = null;
    target.tagLayout = null;
    target.tvIntr = null;
    target.tvPalyCount = null;
    target.tvDown = null;
    target.item = null;
  }
}
