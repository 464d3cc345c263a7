/*
 * Fills ActiveReplyAdapter.ViewHolder's eleven view fields from one inflated row and clears them
 * on unbind. No listeners are set here; the adapter attaches the like listener and the image taps
 * itself during binding.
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

/**
 * ButterKnife binding for the notice comment row.
 * Each view is looked up once per holder; a missing id or another view class throws.
 */
public class ActiveReplyAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder until unbind; it is cleared first, so a repeat call throws.
   */
  private ActiveReplyAdapter.ViewHolder target;

  @UiThread
  public ActiveReplyAdapter$ViewHolder_ViewBinding(ActiveReplyAdapter.ViewHolder target, View source) {
    this.target = target;

    // user_img must be a CircleImageView, not just any ImageView, or the cast fails.
    target.userImg = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'userImg'", CircleImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.ll_container_img = Utils.findRequiredViewAsType(source, R.id.ll_container_img, "field 'll_container_img'", LinearLayout.class);
    target.ll_reply = Utils.findRequiredViewAsType(source, R.id.ll_reply, "field 'll_reply'", LinearLayout.class);
    // reply_recycler must be a RecyclerView, since the adapter gives it a layout manager and a
    // nested adapter.
    target.replyRecycler = Utils.findRequiredViewAsType(source, R.id.reply_recycler, "field 'replyRecycler'", RecyclerView.class);
    target.zanIv = Utils.findRequiredViewAsType(source, R.id.zan_iv, "field 'zanIv'", ImageView.class);
    target.zanCount = Utils.findRequiredViewAsType(source, R.id.zan_count, "field 'zanCount'", TextView.class);
    // bottom_line is kept as a plain View, so any view class is accepted under that id.
    target.bottom_line = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottom_line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiveReplyAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // From here on the holder's fields are nulled in the order they were bound.
    this.target = null;

    target.userImg = null;
    target.userName = null;
    target.iv_status = null;
    target.time = null;
    target.content = null;
    target.ll_container_img = null;
    target.ll_reply = null;
    target.replyRecycler = null;
    target.zanIv = null;
    target.zanCount = null;
    target.bottom_line = null;
  }
}
