/*
 * Copies each view of an affiche_item row into the matching AfficheAdapter.ViewHolder field, and
 * clears those fields again in unbind. The constructor runs from ButterKnife.bind in the holder's
 * constructor, which finds this class by the holder's class name plus "_ViewBinding".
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

public class AfficheAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only until unbind. After that it is null, which marks the bindings as cleared.
   */
  private AfficheAdapter.ViewHolder target;

  @UiThread
  public AfficheAdapter$ViewHolder_ViewBinding(AfficheAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is absent or the view has another
    // class, so the layout must contain all six ids.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivGo = Utils.findRequiredViewAsType(source, R.id.iv_go, "field 'ivGo'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTags = Utils.findRequiredViewAsType(source, R.id.tv_tags, "field 'tvTags'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AfficheAdapter.ViewHolder target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivGo = null;
    target.tvContent = null;
    target.tvTags = null;
    target.tvTime = null;
    target.bottomLine = null;
  }
}
