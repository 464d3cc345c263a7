/*
 * Fills the five view fields of ReplyAdapter.ViewHolder from the inflated reply row when it is
 * constructed. unbind later sets those fields back to null so the holder no longer refers to the
 * views. ButterKnife.bind finds this class by the holder's name and calls its constructor.
 */
package com.garmeria.pianyiwan.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmeria.pianyiwan.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * ButterKnife binding for the reply row.
 * Each view is looked up once per holder; a missing id or another view class throws.
 */
public class ReplyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReplyAdapter.ViewHolder target;

  @UiThread
  public ReplyAdapter$ViewHolder_ViewBinding(ReplyAdapter.ViewHolder target, View source) {
    this.target = target;

    target.userImg = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'userImg'", CircleImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    // bottom_line is kept as a plain View, so only the presence of the id is checked here, not the
    // view's class.
    target.bottom_line = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottom_line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplyAdapter.ViewHolder target = this.target;
    // target is cleared on the first unbind, so a second call fails here instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userImg = null;
    target.userName = null;
    target.time = null;
    target.content = null;
    target.bottom_line = null;
  }
}
