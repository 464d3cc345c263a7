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
 * ButterKnife binding for the recently played game cell.
 * Each view is looked up once per holder; a missing id or another view class throws.
 */
public class LatelyPlayAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LatelyPlayAdapter.ViewHolder target;

  @UiThread
  public LatelyPlayAdapter$ViewHolder_ViewBinding(LatelyPlayAdapter.ViewHolder target, View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LatelyPlayAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.tvName = null;
  }
}
