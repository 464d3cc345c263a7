/*
 * Connects the ad row holder to its layout: the constructor finds the view with id iv in the row
 * as a GifImgV and stores it on the holder, and unbind clears that field.
 */
package com.garmeria.pianyiwan.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.widget.GifImgV;

public class HomeTypeAdapter$AdViewHolder_ViewBinding implements Unbinder {
  private HomeTypeAdapter.AdViewHolder target;

  @UiThread
  public HomeTypeAdapter$AdViewHolder_ViewBinding(HomeTypeAdapter.AdViewHolder target,
      View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", GifImgV.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTypeAdapter.AdViewHolder target = this.target;
    // Unbinding a second time throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
  }
}
