/*
 * Binds the picture, name, score and sale-count views of NewGoodsAdapter's card holder, and clears
 * them again on unbind.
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
 * ButterKnife binding for the goods card.
 * Each view is looked up once per holder; a missing id or another view class throws.
 */
public class NewGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set when constructed and nulled by the first unbind.
   */
  private NewGoodsAdapter.ViewHolder target;

  @UiThread
  public NewGoodsAdapter$ViewHolder_ViewBinding(NewGoodsAdapter.ViewHolder target, View source) {
    this.target = target;

    // The lookup throws if the id is missing or the view is not a RoundedImageView.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvSalenum = Utils.findRequiredViewAsType(source, R.id.tv_salenum, "field 'tvSalenum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewGoodsAdapter.ViewHolder target = this.target;
    // Unbinding an already cleared binding throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first means a repeat call fails at the null check above.
    this.target = null;

    target.iv = null;
    target.tvName = null;
    target.tvScore = null;
    target.tvSalenum = null;
  }
}
