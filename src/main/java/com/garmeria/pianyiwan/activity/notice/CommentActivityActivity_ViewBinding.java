/*
 * Binds CommentActivityActivity's back button, title, list, refresh layout, reply count, reply
 * entry bar, reply icon and remark container to its fields. The back button and the reply entry
 * bar both send clicks to onViewClicked(View), passing the clicked view, so that one method
 * handles both. Each clickable view is also kept in its own field so unbind() can detach its
 * listener. Every lookup is required and throws on a missing id or wrong type.
 */
package com.garmeria.pianyiwan.activity.notice;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmeria.pianyiwan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommentActivityActivity_ViewBinding implements Unbinder {
  private CommentActivityActivity target;

  private View backBtnView;

  private View etReplyView;

  @UiThread
  public CommentActivityActivity_ViewBinding(CommentActivityActivity target) {
    // Searches the whole decor view, so this needs an inflated content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentActivityActivity_ViewBinding(final CommentActivityActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes p0, the clicked view, unlike bindings whose handler takes no argument.
        target.onViewClicked(p0);
      }
    });
    target.right_text = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'right_text'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    // This refresh layout is looked up by R.id.refreshLayout, not the refreshview id the other
    // notice screens use.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.replyCount = Utils.findRequiredViewAsType(source, R.id.reply_count, "field 'replyCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_reply, "field 'etReply' and method 'onViewClicked'");
    // etReply is cast to a LinearLayout: it is a tappable bar that takes clicks, not a text field.
    target.etReply = Utils.castView(view, R.id.et_reply, "field 'etReply'", LinearLayout.class);
    etReplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.reply = Utils.findRequiredViewAsType(source, R.id.reply, "field 'reply'", ImageView.class);
    target.llRemark = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'llRemark'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentActivityActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.right_text = null;
    target.recycler = null;
    target.refreshLayout = null;
    target.replyCount = null;
    target.etReply = null;
    target.reply = null;
    target.llRemark = null;

    // Both clickable views are detached here, since each listener captured the activity.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    etReplyView.setOnClickListener(null);
    etReplyView = null;
  }
}
