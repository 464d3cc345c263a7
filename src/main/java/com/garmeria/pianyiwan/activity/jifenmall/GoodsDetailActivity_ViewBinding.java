/*
 * Looks up the views of a goods detail screen in the activity's view tree, stores them into twenty
 * GoodsDetailActivity fields, and clears them again on unbind. The one-argument constructor passes
 * the window's decor view to the two-argument one, so it has to run after the layout is set. Each
 * lookup throws if its id is missing or the view has another type, and the error message names the
 * field. unbind may be called at most once, because the first call clears the target.
 */
package com.garmeria.pianyiwan.activity.jifenmall;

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
import com.youth.banner.Banner;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the same activity; unbind sets it to null, which is how a second
   * call is detected.
   */
  private GoodsDetailActivity target;

  /**
   * Searches the whole window, so the activity's content view must already be inflated or the
   * first required lookup fails.
   */
  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fields are filled in the order the views are looked up; a failure part way leaves the earlier
   * fields set and the later ones untouched.
   */
  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.ivEnshrine = Utils.findRequiredViewAsType(source, R.id.iv_enshrine, "field 'ivEnshrine'", ImageView.class);
    target.ivQq = Utils.findRequiredViewAsType(source, R.id.iv_qq, "field 'ivQq'", ImageView.class);
    target.right_text = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'right_text'", TextView.class);
    target.barMore = Utils.findRequiredViewAsType(source, R.id.bar_more, "field 'barMore'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvJifen = Utils.findRequiredViewAsType(source, R.id.tv_jifen, "field 'tvJifen'", TextView.class);
    target.tv_inventory = Utils.findRequiredViewAsType(source, R.id.tv_inventory, "field 'tv_inventory'", TextView.class);
    target.inventory = Utils.findRequiredViewAsType(source, R.id.inventory, "field 'inventory'", TextView.class);
    target.tv_instructions = Utils.findRequiredViewAsType(source, R.id.tv_instructions, "field 'tv_instructions'", TextView.class);
    target.tvFJifen = Utils.findRequiredViewAsType(source, R.id.tv_f_jifen, "field 'tvFJifen'", TextView.class);
    target.rlAddress = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    target.btnChange = Utils.findRequiredViewAsType(source, R.id.btn_change, "field 'btnChange'", TextView.class);
    target.tv_change_style = Utils.findRequiredViewAsType(source, R.id.tv_change_style, "field 'tv_change_style'", TextView.class);
    target.tv_detail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tv_detail'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
    target.ll_images = Utils.findRequiredViewAsType(source, R.id.ll_images, "field 'll_images'", LinearLayout.class);
    target.detail_layout = Utils.findRequiredViewAsType(source, R.id.detail_layout, "field 'detail_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailActivity target = this.target;
    // A second call finds target already null and fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.ivEnshrine = null;
    target.ivQq = null;
    target.right_text = null;
    target.barMore = null;
    target.banner = null;
    target.tvName = null;
    target.tvJifen = null;
    target.tv_inventory = null;
    target.inventory = null;
    target.tv_instructions = null;
    target.tvFJifen = null;
    target.rlAddress = null;
    target.btnChange = null;
    target.tv_change_style = null;
    target.tv_detail = null;
    target.address = null;
    target.tv_unit = null;
    target.ll_images = null;
    target.detail_layout = null;
  }
}
