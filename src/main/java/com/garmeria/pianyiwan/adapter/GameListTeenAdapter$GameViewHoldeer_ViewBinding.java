/*
 * Binds the seven view fields of a teen-mode game-row holder to views in its item layout, and
 * clears them on unbind. The constructor is reached through ButterKnife.bind in the holder. It
 * looks up each id, casts the view to the field's widget type, and fails at bind time if one is
 * missing. unbind nulls the fields and the stored target.
 */
package com.garmeria.pianyiwan.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.garmeria.pianyiwan.R;

public class GameListTeenAdapter$GameViewHoldeer_ViewBinding implements Unbinder {
  private GameListTeenAdapter.GameViewHoldeer target;

  @UiThread
  public GameListTeenAdapter$GameViewHoldeer_ViewBinding(GameListTeenAdapter.GameViewHoldeer target,
      View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvSTLine = Utils.findRequiredViewAsType(source, R.id.tv_s_t_line, "field 'tvSTLine'", TextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    target.llSizeType = Utils.findRequiredViewAsType(source, R.id.ll_size_type, "field 'llSizeType'", LinearLayout.class);
    target.tvDown = Utils.findRequiredViewAsType(source, R.id.tv_down, "field 'tvDown'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameListTeenAdapter.GameViewHoldeer target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind hits the null check above and throws, instead of
    // running again.
    this.target = null;

    target.iv = null;
    target.tvName = null;
    target.tvType = null;
    target.tvSTLine = null;
    target.tvSize = null;
    target.llSizeType = null;
    target.tvDown = null;
  }
}
