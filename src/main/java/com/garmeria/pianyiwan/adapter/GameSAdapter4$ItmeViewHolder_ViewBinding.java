/*
 * Looks up each view of a GameSAdapter4.ItmeViewHolder row by id and stores it in the holder, then
 * releases the holder's fields on unbind. ButterKnife.bind in the holder's constructor finds this
 * class by its name and runs the constructor. unbind may run only once per binding. The field
 * lists in the constructor and in unbind mirror each other, so a field added to one must be added
 * to the other.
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

public class GameSAdapter4$ItmeViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; it becomes null after unbind.
   */
  private GameSAdapter4.ItmeViewHolder target;

  @UiThread
  public GameSAdapter4$ItmeViewHolder_ViewBinding(GameSAdapter4.ItmeViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup fail immediately, and the error
    // names the field.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", GifImgV.class);
    target.giftTag = Utils.findRequiredViewAsType(source, R.id.gift_tag, "field 'giftTag'", ImageView.class);
    target.tv_p = Utils.findRequiredViewAsType(source, R.id.tv_p, "field 'tv_p'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvBt = Utils.findRequiredViewAsType(source, R.id.tv_bt, "field 'tvBt'", TextView.class);
    target.tvQuan = Utils.findRequiredViewAsType(source, R.id.tv_quan, "field 'tvQuan'", TextView.class);
    target.tvZhe = Utils.findRequiredViewAsType(source, R.id.tv_zhe, "field 'tvZhe'", TextView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", TextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    target.zs_line_1 = Utils.findRequiredViewAsType(source, R.id.zs_line_1, "field 'zs_line_1'", TextView.class);
    target.tvPalyCount = Utils.findRequiredViewAsType(source, R.id.tv_paly_count, "field 'tvPalyCount'", TextView.class);
    target.llSizeType = Utils.findRequiredViewAsType(source, R.id.ll_size_type, "field 'llSizeType'", LinearLayout.class);
    target.tag_layout = Utils.findRequiredViewAsType(source, R.id.tag_layout, "field 'tag_layout'", TagFlowLayout.class);
    target.rlItme = Utils.findRequiredViewAsType(source, R.id.rl_itme, "field 'rlItme'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameSAdapter4.ItmeViewHolder target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target reference before nulling the fields lets the check above reject any
    // later call.
    this.target = null;

    target.iv = null;
    target.giftTag = null;
    target.tv_p = null;
    target.tvName = null;
    target.tvBt = null;
    target.tvQuan = null;
    target.tvZhe = null;
    target.ivType = null;
    target.tvSize = null;
    target.zs_line_1 = null;
    target.tvPalyCount = null;
    target.llSizeType = null;
    target.tag_layout = null;
    target.rlItme = null;
  }
}
