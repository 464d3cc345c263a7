/*
 * Fills the five view fields of TogethPlayAdapter.ViewHolder from the group row when it is
 * constructed. unbind nulls them again. ButterKnife.bind reaches this class through the holder's
 * name.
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
 * ButterKnife binding for the QQ group row.
 * Each view is looked up once per holder; a missing id or another view class throws.
 */
public class TogethPlayAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TogethPlayAdapter.ViewHolder target;

  @UiThread
  public TogethPlayAdapter$ViewHolder_ViewBinding(TogethPlayAdapter.ViewHolder target, View source) {
    this.target = target;

    // The image must be a RoundedImageView; a plain ImageView under this id would fail the class
    // check.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TogethPlayAdapter.ViewHolder target = this.target;
    // target is cleared on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.tvName = null;
    target.tvContent = null;
    target.tvCount = null;
    target.tvAdd = null;
  }
}
