/*
 * Fills the fourteen view fields of a MyReMarkAdapter.ViewHolder from its row view and clears them
 * again. The constructor looks up each id under source through ButterKnife's Utils, which fails
 * with an error naming the field if a view is missing or has the wrong type. unbind nulls every
 * one of those fields and can run once per binding. MyReMarkAdapter reads these fields on each
 * bind, so a field left unset here would fail there.
 */
package com.garmeria.pianyiwan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmeria.pianyiwan.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyReMarkAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyReMarkAdapter.ViewHolder target;

  @UiThread
  public MyReMarkAdapter$ViewHolder_ViewBinding(MyReMarkAdapter.ViewHolder target, View source) {
    this.target = target;

    target.userImg = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'userImg'", CircleImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.tv_size = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tv_size'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    // top_line is a plain View, so it needs only the lookup and no type check.
    target.top_line = Utils.findRequiredView(source, R.id.top_line, "field 'top_line'");
    target.zanCount = Utils.findRequiredViewAsType(source, R.id.zan_count, "field 'zanCount'", TextView.class);
    target.zanIv = Utils.findRequiredViewAsType(source, R.id.zan_iv, "field 'zanIv'", ImageView.class);
    target.remakeCount = Utils.findRequiredViewAsType(source, R.id.remake_count, "field 'remakeCount'", TextView.class);
    target.tb_count = Utils.findRequiredViewAsType(source, R.id.tb_count, "field 'tb_count'", TextView.class);
    target.ll_tb_count = Utils.findRequiredViewAsType(source, R.id.ll_tb_count, "field 'll_tb_count'", LinearLayout.class);
    target.ll_container_img = Utils.findRequiredViewAsType(source, R.id.ll_container_img, "field 'll_container_img'", LinearLayout.class);
    target.replyIv = Utils.findRequiredViewAsType(source, R.id.reply_iv, "field 'replyIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyReMarkAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws IllegalStateException, because target
    // is cleared before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userImg = null;
    target.userName = null;
    target.content = null;
    target.time = null;
    target.tv_size = null;
    target.tv_type = null;
    target.top_line = null;
    target.zanCount = null;
    target.zanIv = null;
    target.remakeCount = null;
    target.tb_count = null;
    target.ll_tb_count = null;
    target.ll_container_img = null;
    target.replyIv = null;
  }
}
