package com.garmeria.pianyiwan.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.garmeria.pianyiwan.R;

/**
 * ButterKnife binding for the screenshot cell.
 * Each view is looked up once per holder; a missing id or another view class throws.
 */
public class ImgHorAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ImgHorAdapter.ViewHolder target;

  @UiThread
  public ImgHorAdapter$ViewHolder_ViewBinding(ImgHorAdapter.ViewHolder target, View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", RoundedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImgHorAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
  }
}
