/*
 * Fills the five view fields of a MyGameAchievementAdapter.ViewHolder from its row view and clears
 * them again. The constructor looks up each id under source through ButterKnife's Utils, which
 * fails if a view is missing or has the wrong type. unbind nulls the same fields.
 */
package com.garmeria.pianyiwan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmeria.pianyiwan.R;

public class MyGameAchievementAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyGameAchievementAdapter.ViewHolder target;

  @UiThread
  public MyGameAchievementAdapter$ViewHolder_ViewBinding(
      MyGameAchievementAdapter.ViewHolder target, View source) {
    this.target = target;

    target.achIv = Utils.findRequiredViewAsType(source, R.id.ach_iv, "field 'achIv'", ImageView.class);
    target.achTvNorm = Utils.findRequiredViewAsType(source, R.id.ach_tv_norm, "field 'achTvNorm'", TextView.class);
    target.btnAchGet = Utils.findRequiredViewAsType(source, R.id.btn_ach_get, "field 'btnAchGet'", TextView.class);
    target.tvAchHint = Utils.findRequiredViewAsType(source, R.id.tv_ach_hint, "field 'tvAchHint'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGameAchievementAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means that a second unbind finds it null at the check above and throws
    // instead of clearing twice.
    this.target = null;

    target.achIv = null;
    target.achTvNorm = null;
    target.btnAchGet = null;
    target.tvAchHint = null;
    target.tv2 = null;
  }
}
