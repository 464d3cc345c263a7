/*
 * Looks up a goods row's image and two TextViews by id and stores them into the holder, then on
 * unbind drops the holder and nulls each field. The constructor binds once, and a second unbind
 * throws because target is already null.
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

public class GoodsImgAdapter$ViewHolderType1_ViewBinding implements Unbinder {
  private GoodsImgAdapter.ViewHolderType1 target;

  @UiThread
  public GoodsImgAdapter$ViewHolderType1_ViewBinding(GoodsImgAdapter.ViewHolderType1 target,
      View source) {
    this.target = target;

    // A missing id, or a view of another class, makes the lookup throw with the field named in the
    // message.
    target.ivGoods1 = Utils.findRequiredViewAsType(source, R.id.iv_goods_1, "field 'ivGoods1'", ImageView.class);
    target.jifen_tv = Utils.findRequiredViewAsType(source, R.id.jifen_tv, "field 'jifen_tv'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsImgAdapter.ViewHolderType1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGoods1 = null;
    target.jifen_tv = null;
    target.name = null;
  }
}
