/*
 * Binds the views of one comment row to the fields of a ReMarkAdapter.ViewHolder, and later
 * releases them. The constructor looks up each id in the source view and stores the view in the
 * matching holder field. unbind clears those same fields and the stored target. Each binding can
 * therefore be unbound only once; a second call throws IllegalStateException.
 */
package com.garmeria.pianyiwan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmeria.pianyiwan.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ReMarkAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, which is how a repeated unbind is detected.
   */
  private ReMarkAdapter.ViewHolder target;

  @UiThread
  public ReMarkAdapter$ViewHolder_ViewBinding(ReMarkAdapter.ViewHolder target, View source) {
    // Each lookup is required: findRequiredViewAsType throws if the id is missing from source or
    // the view has another type, and the quoted field name appears in the message. A layout that
    // drops or retypes any of these ids therefore fails when the row is created, not later when it
    // is bound.
    this.target = target;

    target.userImg = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'userImg'", CircleImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.replyRecycler = Utils.findRequiredViewAsType(source, R.id.reply_recycler, "field 'replyRecycler'", RecyclerView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    // top_line, reply_line and bottom_line are fetched as plain View, so no type check applies to
    // them, only the presence check.
    target.top_line = Utils.findRequiredView(source, R.id.top_line, "field 'top_line'");
    target.zanCount = Utils.findRequiredViewAsType(source, R.id.zan_count, "field 'zanCount'", TextView.class);
    target.zanIv = Utils.findRequiredViewAsType(source, R.id.zan_iv, "field 'zanIv'", ImageView.class);
    target.remakeCount = Utils.findRequiredViewAsType(source, R.id.remake_count, "field 'remakeCount'", TextView.class);
    target.tb_count = Utils.findRequiredViewAsType(source, R.id.tb_count, "field 'tb_count'", TextView.class);
    target.ll_tb_count = Utils.findRequiredViewAsType(source, R.id.ll_tb_count, "field 'll_tb_count'", LinearLayout.class);
    target.reply_line = Utils.findRequiredView(source, R.id.reply_line, "field 'reply_line'");
    target.ll_container_img = Utils.findRequiredViewAsType(source, R.id.ll_container_img, "field 'll_container_img'", LinearLayout.class);
    target.ll_reply = Utils.findRequiredViewAsType(source, R.id.ll_reply, "field 'll_reply'", LinearLayout.class);
    target.ll_more = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'll_more'", LinearLayout.class);
    target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
    target.replyIv = Utils.findRequiredViewAsType(source, R.id.reply_iv, "field 'replyIv'", ImageView.class);
    target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
    target.bottom_line = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottom_line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is kept because this.target is nulled just below, before the holder's fields
    // are cleared through this copy.
    ReMarkAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same nineteen fields assigned in the constructor. A field added there must also
    // be cleared here, or the holder keeps that view after unbind.
    target.userImg = null;
    target.userName = null;
    target.content = null;
    target.replyRecycler = null;
    target.time = null;
    target.top_line = null;
    target.zanCount = null;
    target.zanIv = null;
    target.remakeCount = null;
    target.tb_count = null;
    target.ll_tb_count = null;
    target.reply_line = null;
    target.ll_container_img = null;
    target.ll_reply = null;
    target.ll_more = null;
    target.tv_more = null;
    target.replyIv = null;
    target.iv_status = null;
    target.bottom_line = null;
  }
}
