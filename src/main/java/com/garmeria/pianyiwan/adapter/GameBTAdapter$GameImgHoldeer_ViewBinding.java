/*
 * Connects an image-row holder to its layout: the constructor, reached through ButterKnife.bind,
 * looks up the required img view, casts it to RoundedImageView and stores it in iv. unbind clears
 * iv and the stored target, and throws if called a second time.
 */
package com.garmeria.pianyiwan.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.garmeria.pianyiwan.R;

public class GameBTAdapter$GameImgHoldeer_ViewBinding implements Unbinder {
  private GameBTAdapter.GameImgHoldeer target;

  @UiThread
  public GameBTAdapter$GameImgHoldeer_ViewBinding(GameBTAdapter.GameImgHoldeer target, View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.img, "field 'iv'", RoundedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameBTAdapter.GameImgHoldeer target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
  }
}
