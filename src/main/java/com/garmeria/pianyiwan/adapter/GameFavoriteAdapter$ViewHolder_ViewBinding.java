/*
 * Fills a GameFavoriteAdapter row holder's image view and its four TextViews from the row's item
 * view, and nulls them again on unbind. Each of the five lookups throws if its id is missing or
 * the view has another class. unbind is allowed only once per binding.
 */
package com.garmeria.pianyiwan.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.garmeria.pianyiwan.R;

/**
 * ButterKnife binding for the favourite game row.
 * Each view is looked up once per holder; a missing id or another view class throws.
 */
public class GameFavoriteAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A null here means the fields have already been released.
   */
  private GameFavoriteAdapter.ViewHolder target;

  @UiThread
  public GameFavoriteAdapter$ViewHolder_ViewBinding(GameFavoriteAdapter.ViewHolder target, View source) {
    this.target = target;

    // Unlike the text fields, iv is looked up as a RoundedImageView, so the view with this id must
    // be one.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    target.tvRatio = Utils.findRequiredViewAsType(source, R.id.tv_ratio, "field 'tvRatio'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameFavoriteAdapter.ViewHolder target = this.target;
    // Stops a repeated unbind before it touches fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The image view is released together with the text views, so after unbind the holder keeps no
    // view from its row.
    target.iv = null;
    target.tvName = null;
    target.tvType = null;
    target.tvSize = null;
    target.tvRatio = null;
  }
}
