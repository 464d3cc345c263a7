/*
 * Looks up the views of a notice row holder by resource id and stores them in its fields, then
 * clears them on unbind. The constructor fails at once if an id is missing or a view has the wrong
 * type, and unbind can run only once, because it nulls the holder reference that it checks.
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

public class GameNoticeAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; null after unbind, which marks the binding as cleared.
   */
  private GameNoticeAdapter.ViewHolder target;

  @UiThread
  public GameNoticeAdapter$ViewHolder_ViewBinding(GameNoticeAdapter.ViewHolder target, View source) {
    this.target = target;

    // The tv_type_name id is bound as an ImageView, and the lookup throws if the layout puts
    // another view type there.
    target.tvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'tvTypeName'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTags = Utils.findRequiredViewAsType(source, R.id.tv_tags, "field 'tvTags'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    // findRequiredView checks only that the id exists and does not check the type, matching the
    // holder's plain View field.
    target.bottom_line = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottom_line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GameNoticeAdapter.ViewHolder target = this.target;
    // Reached on a second unbind call, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTypeName = null;
    target.tvTitle = null;
    target.tvTags = null;
    target.tv_time = null;
    target.bottom_line = null;
  }
}
