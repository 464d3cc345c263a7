/*
 * Wires ReplyInfoActivity's views to its fields and routes taps on four of them to one handler.
 * The constructor looks up each id under the given root view and assigns the typed view to the
 * activity field. For back_btn, iv_like, et_reply and reply, it also keeps the raw view here and
 * attaches a debouncing listener that calls onViewClicked with the tapped view. unbind reverses
 * this: it nulls the activity fields, detaches those four listeners and drops the kept views.
 */
package com.garmeria.pianyiwan.activity.remark;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmeria.pianyiwan.R;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ReplyInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it first, so a second unbind throws instead of touching
   * the views again.
   */
  private ReplyInfoActivity target;

  /**
   * Kept only so unbind can remove the click listener; the activity field holds the same view cast
   * to ImageView.
   */
  private View backBtnView;

  private View ivLikeView;

  private View etReplyView;

  private View replyView;

  @UiThread
  public ReplyInfoActivity_ViewBinding(ReplyInfoActivity target) {
    // Binds against the window's decor view, so each id is searched in the whole activity layout,
    // which must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReplyInfoActivity_ViewBinding(final ReplyInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and the
    // method in that error.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    // The listener passes the tapped view on, so the activity tells the four clickable views apart
    // by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llRemark = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'llRemark'", LinearLayout.class);
    target.right_text = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'right_text'", TextView.class);
    target.replyCount = Utils.findRequiredViewAsType(source, R.id.reply_count, "field 'replyCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_like, "field 'ivLike' and method 'onViewClicked'");
    target.ivLike = Utils.castView(view, R.id.iv_like, "field 'ivLike'", ImageView.class);
    ivLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.replyRecycler = Utils.findRequiredViewAsType(source, R.id.reply_recycler, "field 'replyRecycler'", SuperRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.et_reply, "field 'etReply' and method 'onViewClicked'");
    // castView throws if the view under et_reply is not a LinearLayout.
    target.etReply = Utils.castView(view, R.id.et_reply, "field 'etReply'", LinearLayout.class);
    etReplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reply, "field 'reply' and method 'onViewClicked'");
    target.reply = Utils.castView(view, R.id.reply, "field 'reply'", ImageView.class);
    replyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplyInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.llRemark = null;
    target.right_text = null;
    target.replyCount = null;
    target.ivLike = null;
    target.refreshLayout = null;
    target.replyRecycler = null;
    target.etReply = null;
    target.reply = null;

    // Listeners are removed so the views, if they outlive the activity, no longer reach it through
    // the anonymous classes.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    ivLikeView.setOnClickListener(null);
    ivLikeView = null;
    etReplyView.setOnClickListener(null);
    etReplyView = null;
    replyView.setOnClickListener(null);
    replyView = null;
  }
}
